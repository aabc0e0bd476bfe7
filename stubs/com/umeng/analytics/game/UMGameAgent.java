package com.umeng.analytics.game;

import android.util.Log;

/** Stand-in for Umeng's game analytics: each event is logged (tag "Umeng") with its values. */
public class UMGameAgent {
    private static void log(String what) {
        Log.i("Umeng", what);
    }

    public static void pay(double cash, double coin, int source) {
        log("pay " + cash + " coin " + coin + " source " + source);
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
        log("pay " + cash + " item " + item + " x" + amount + " price " + price + " source " + source);
    }

    public static void buy(String item, int amount, double price) {
        log("buy " + item + " x" + amount + " price " + price);
    }

    public static void use(String item, int amount, double price) {
        log("use " + item + " x" + amount + " price " + price);
    }

    public static void bonus(double coin, int source) {
        log("bonus coin " + coin + " source " + source);
    }

    public static void bonus(String item, int amount, double price, int source) {
        log("bonus " + item + " x" + amount + " price " + price + " source " + source);
    }

    public static void setPlayerLevel(int level) {
        log("player level " + level);
    }

    /**
     * Umeng times a level from this call to its finishLevel or failLevel; this stub keeps no start
     * time and only logs.
     */
    public static void startLevel(String level) {
        log("start level " + level);
    }

    public static void finishLevel(String level) {
        log("finish level " + level);
    }

    public static void failLevel(String level) {
        log("fail level " + level);
    }
}
