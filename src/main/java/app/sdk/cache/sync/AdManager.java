package app.sdk.cache.sync;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.cache.dto.PageRecord;
import app.link.AppState;
import app.sdk.cache.dto.ConsumedOrder;
import app.sdk.internal.common.core.AppContext;

/** The order store: each order under its trade id, and which paid orders the game has taken. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences orders() {
        return AppState.getAppContext().getSharedPreferences("pay_orders", Context.MODE_PRIVATE);
    }

    private static SharedPreferences consumed() {
        return AppState.getAppContext().getSharedPreferences("pay_consumed", Context.MODE_PRIVATE);
    }

    public synchronized void save(PayOrder order) {
        orders().edit().putString(order.getId(), new JSONObject(PayOrder.toMap(order)).toString()).apply();
    }

    public synchronized PayOrder findOrder(String id) {
        String saved = orders().getString(id, null);
        try {
            return saved == null ? null : new PayOrder(AppContext.parseJson(saved));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The paid orders that the game has not taken yet. */
    public synchronized List<PageRecord> getUnshippedList() {
        List<PageRecord> records = new ArrayList<>();
        for (String id : orders().getAll().keySet()) {
            PayOrder order = findOrder(id);
            if (order != null && order.getStatus() == 0 && !consumed().contains(id)) {
                records.add(new PageRecord(order));
            }
        }
        return records;
    }

    /** Hands a paid order to the game: it leaves the unshipped list. Null for an order that is not paid. */
    public synchronized ConsumedOrder findRecord(String id) {
        PayOrder order = findOrder(id);
        if (order == null || order.getStatus() != 0) {
            return null;
        }
        consumed().edit().putBoolean(id, true).apply();
        return new ConsumedOrder(order);
    }
}
