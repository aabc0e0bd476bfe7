package com.yyxx.infa;

import com.evsator.GameSdk;

/** The game's side for Java helpers: a toast on the game's screen. */
public class u2jgame {
    public static void toast(String msg) {
        GameSdk.getInstance().showToast(msg);
    }
}
