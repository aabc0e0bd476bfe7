package com.payment;

import android.util.Log;

import java.util.UUID;

import app.sdk.cache.sync.ActivityTracker;
import app.sdk.cache.sync.PayOrder;

/**
 * Stand-in for the pay channel's billing SDK (a billing service, not rebuilt here). It answers unpaid: each
 * order gets a trade id (TradeIdListener.onOrder) and then fails (the pay-result callback, status 1).
 * Its one pay type is 10 (online).
 */
public class PayBridge {
    private static final String TAG = "PayBridge";
    private static ActivityTracker.PayResultCallback payResultCallback;
    private static ActivityTracker.TradeIdListener tradeIdListener;

    public static int getDefaultPayType() {
        return 10;
    }

    public static int getMarketType() {
        return 0;
    }

    public static int getPayOperator() {
        return 0;
    }

    public static void setPayResultCallback(ActivityTracker.PayResultCallback callback) {
        payResultCallback = callback;
    }

    public static void setTradeIdListener(ActivityTracker.TradeIdListener listener) {
        tradeIdListener = listener;
    }

    public static void orderPay(int payIndex, int price, int type, String orderId, String title) {
        PayOrder order = new PayOrder();
        order.setId2(payIndex);
        order.setStatus2(price);
        order.setPayType(type);
        order.setSubtitle2(orderId);
        order.setTitle(title);
        unpaid(order);
    }

    public static void orderPayJson(String json) {
        PayOrder order = new PayOrder();
        order.setExtendData(json);
        unpaid(order);
    }

    private static void unpaid(PayOrder order) {
        order.setId(UUID.randomUUID().toString());
        if (tradeIdListener != null) {
            tradeIdListener.onOrder(order);
        }
        Log.i(TAG, "order " + order.getId() + " for pay point " + order.getId2() + ": unpaid (billing stand-in)");
        order.setStatus(1);
        if (payResultCallback != null) {
            payResultCallback.onResult(order);
        }
    }
}
