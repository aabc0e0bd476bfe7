/*
 * AdFeedLoader is a facade that passes Activity and Application lifecycle calls and feature
 * queries to ActivityTracker, and starts payments through PayBridge. A full order call builds a
 * string map of the order with buildOrderMap and keeps it in orderInfo. It then sends an analytics
 * event with device identifiers and registers a trade-id listener. When PayBridge reports an id,
 * that listener copies orderInfo into payMap, and the whole of payMap is saved through
 * AppContext.saveConfigs. Unshipped orders are read from AdManager into JSON, either blocking the
 * caller on a CountDownLatch or delivering the result through the Placeholder callback.
 * checkOrderId queries a server on its own thread and marks the order through handleOrder.
 */
package app.sdk.cache.sync;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfo;
import com.kb.module.PayModule;
import com.payment.PayBridge;
import com.y.lqi.AnalyticsDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.link.AppState;
import app.sdk.cache.dto.ConsumedOrder;
import app.cache.dto.PageRecord;
import app.sdk.internal.common.base.AdBase;
import app.sdk.internal.common.core.AppContext;
import app.sdk.internal.common.core.Logger;
import app.sdk.internal.common.core.RequestBuilder;
import app.sdk.internal.common.core.ThreadRunner;
import app.sdk.internal.common.net.Api;
import app.sdk.internal.common.ui.DialogHolder;
import app.sdk.internal.common.ui.dialog.ApproveDialog;
import app.sdk.internal.stats.event.EventInfo;

/**
 * 游戏的接口
 *
 */
public class AdFeedLoader extends AdBase {


    /**
     * Receives the result of getUnshippedOrderListInThread. onResult runs on that method's worker
     * thread, not on the thread that asked.
     */
    public interface Placeholder {

        /**
         * 返回结果
         *
         * @param status 1 有订单, 0 无订单, -1 出错
         * @param data   JSON 字符串
         */
        public void onResult(int status, String data);
    }


    /**
     * Order maps keyed by the trade id from PayBridge. The map is loaded from
     * AppContext.loadConfigs whenever it is null or empty, and is written back whole after each
     * put or removal.
     */
    private HashMap<String, HashMap<String, String>> payMap;
    /**
     * The order currently being placed. Each full orderPay call replaces it, clearOrderTempInfo
     * and getPayGiftParam empty it, and getOrderTempInfo hands out this same map, not a copy.
     */
    private HashMap<String, String> orderInfo;
    /**
     * Set by setUnshippedCallback. While it is null, results from getUnshippedOrderListInThread
     * are built and then dropped.
     */
    private Placeholder unshippedCallback = null;

    /**
     * Both maps start empty, so the first putPayMap or getPayGiftParam call loads payMap from
     * stored configs.
     */
    public AdFeedLoader() {
        super();
        this.payMap = new HashMap<String, HashMap<String, String>>();
        this.orderInfo = new HashMap<String, String>();
    }

    /**
     * Returns the instance AdBase holds for this class, cast back to AdFeedLoader.
     */
    public static AdFeedLoader getInstance() {
        return AdFeedLoader.class.cast(AdBase.getInstance(AdFeedLoader.class));
    }

    /**
     * Returns at once and does its work on a new thread; the outcome shows only through
     * handleOrder. An empty id does nothing, while a null id throws NullPointerException on
     * length().
     */
    public void checkOrderId(final String orderId) {
        if ((orderId.length() <= 0)) {
            return;
        }

        (new Thread() {
            @Override
            public void run() {
                // Builds the endpoint from DeviceInfo.encryptValue. The JSON body holding the
                // order id is then appended to it through RequestBuilder.buildBody.
                String api = DeviceInfo.encryptValue(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 4));
                JSONObject object = new JSONObject();
                String kID_STR = HexDecryptUtils.decrypt(new byte[]{}, 165);
                try {
                    object.put(kID_STR, orderId);
                    String kBody = object.toString();
                    String kTarget = api + RequestBuilder.buildBody(kBody);
                    // postSync blocks only this worker thread. An empty response body skips every
                    // branch, so handleOrder is not called and the order keeps its current state.
                    String sbody = new Api().postSync(kTarget).getBody();
                    if (!TextUtils.isEmpty(sbody)) {
                        JSONObject noti = new JSONObject(sbody);

                        String kStatus = HexDecryptUtils.decrypt(new byte[]{}, 152);
                        String kResult = HexDecryptUtils.decrypt(new byte[]{}, 15);
                        String kReason = HexDecryptUtils.decrypt(new byte[]{}, 235);
                        // The reply must carry the status key, have its result field equal to the
                        // expected value, and carry the reason key; otherwise the order is marked
                        // with 1. If the result key is missing, getString throws JSONException,
                        // which goes to the catch below instead.
                        if (!noti.has(kStatus) ||
                                !noti.getString(kResult).equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 148)) ||
                                !noti.has(kReason)) {
                            Logger.print(HexDecryptUtils.decrypt(new byte[]{}, 110), sbody);
                            handleOrder(orderId, 1);
                            return;
                        }

                        String RStatus = HexDecryptUtils.decrypt(new byte[]{}, 237);
                        String RResult = HexDecryptUtils.decrypt(new byte[]{}, 68);
                        // One field of the reply holds a second JSON document as a string, and it
                        // is parsed and checked the same way. Only when both levels pass is
                        // handleOrder called with 0.
                        JSONObject dict = new JSONObject(noti.getString(HexDecryptUtils.decrypt(new byte[]{}, 38)));
                        if (!dict.has(RStatus) ||
                                !dict.getString(RResult).equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 169))) {
                            handleOrder(orderId, 1);
                            return;
                        }

                        handleOrder(orderId, 0);
                    }
                } catch (JSONException e) {
                    // Malformed JSON at either level is only printed, and the order's status is
                    // left untouched.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Blocks the caller until the worker thread has read AdManager's unshipped list and built the
     * JSON. The result is null if building failed or the wait was interrupted.
     */
    public String getUnshippedOrderList() {
        final CountDownLatch handle = new CountDownLatch(1);
        final String[] result = new String[1];
        (new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                List<PageRecord> records = AdManager.getInstance().getUnshippedList();
                try {
                    // A null or empty list gives -1 and an empty array. Otherwise the status is
                    // 200 and each record becomes one object, so three records fill array indexes
                    // 0 to 2.
                    if (records == null || records.size() == 0) {
                        object.put(HexDecryptUtils.decrypt(new byte[]{}, 135), -1);
                        object.put(HexDecryptUtils.decrypt(new byte[]{}, 24), new JSONArray());
                    } else {
                        JSONArray array = new JSONArray();
                        // The size is read once before the loop, and each record contributes seven
                        // fields taken from its getters.
                        for (int index = 0, length = records.size(); index < length; index++) {
                            String kTitle = Base64DecryptUtils.decrypt(new byte[]{}, 127);
                            String kUrl = HexDecryptUtils.decrypt(new byte[]{}, 106);
                            String kSubtitle = HexDecryptUtils.decrypt(new byte[]{}, 136);
                            String kStatus = HexDecryptUtils.decrypt(new byte[]{}, 37);
                            String kBody = Base64DecryptUtils.decrypt(new byte[]{}, 65);
                            String kFooter = Base64DecryptUtils.decrypt(new byte[]{}, 13);
                            String kLink = Base64DecryptUtils.decrypt(new byte[]{}, 113);

                            JSONObject dict = new JSONObject();
                            dict.put(kTitle, records.get(index).getTitle());
                            dict.put(kUrl, records.get(index).getUrl());
                            dict.put(kSubtitle, records.get(index).getSubtitle());
                            dict.put(kStatus, records.get(index).getStatus());
                            dict.put(kBody, records.get(index).getBody());
                            dict.put(kFooter, records.get(index).getFooter());
                            dict.put(kLink, records.get(index).getLink());
                            array.put(index, dict);
                        }
                        String kResult = HexDecryptUtils.decrypt(new byte[]{120, 10, 110, 11, 121, 10}, 23);
                        String kResultStatus = Base64DecryptUtils.decrypt(new byte[]{}, 95);
                        object.put(kResultStatus, 200);
                        object.put(kResult, array);
                    }
                    result[0] = object.toString();
                } catch (JSONException e) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 235) + e.toString());
                } finally {
                    // Counting down in finally releases the waiting caller even when a
                    // JSONException ends the worker early.
                    handle.countDown();
                }
            }
        })).start();
        try {
            // If the wait is interrupted, the stack trace is printed and result[0] is returned as
            // it stands, which may still be null.
            handle.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 8) + result[0]);
        return result[0];
    }

    /**
     * Asynchronous form of getUnshippedOrderList that reports through unshippedCallback. It passes
     * status 1 when records exist, 0 when the list is null or empty, and -1 when building the JSON
     * failed.
     */
    public void getUnshippedOrderListInThread() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                List<PageRecord> records = AdManager.getInstance().getUnshippedList();
                int status;
                try {
                    if (records == null || records.size() == 0) {
                        object.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), -1);
                        object.put(Base64DecryptUtils.decrypt(new byte[]{}, 187), new JSONArray());
                        status = 0;
                    } else {
                        JSONArray array = new JSONArray();
                        for (int index = 0; index < records.size(); index++) {
                            JSONObject dict = new JSONObject();
                            dict.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), records.get(index).getTitle());
                            dict.put(Base64DecryptUtils.decrypt(new byte[]{}, 158), records.get(index).getUrl());
                            dict.put(HexDecryptUtils.decrypt(new byte[]{}, 54), records.get(index).getSubtitle());
                            dict.put(Base64DecryptUtils.decrypt(new byte[]{}, 91), records.get(index).getStatus());
                            dict.put(Base64DecryptUtils.decrypt(new byte[]{}, 206), records.get(index).getBody());
                            dict.put(HexDecryptUtils.decrypt(new byte[]{}, 198), records.get(index).getFooter());
                            dict.put(Base64DecryptUtils.decrypt(new byte[]{}, 8), records.get(index).getLink());
                            array.put(index, dict);
                        }
                        object.put(Base64DecryptUtils.decrypt(new byte[]{}, 25), 200);
                        object.put(Base64DecryptUtils.decrypt(new byte[]{}, 141), array);
                        status = 1;
                    }
                } catch (JSONException e) {
                    // 构建失败时回调空列表
                    try {
                        // On a build failure a fallback object with -1 and an empty array is sent
                        // instead. If even that cannot be built, the callback is not called at
                        // all.
                        JSONObject failure = new JSONObject();
                        failure.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), -1);
                        failure.put(Base64DecryptUtils.decrypt(new byte[]{}, 123), new JSONArray());
                        if (unshippedCallback != null) {
                            unshippedCallback.onResult(-1, failure.toString());
                        }
                    } catch (JSONException ignored) {
                        // 忽略
                    }
                    return;
                }
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 190) + object.toString());
                // The callback runs on this worker thread, so anything it touches must allow a
                // call from a background thread.
                if (unshippedCallback != null) {
                    unshippedCallback.onResult(status, object.toString());
                }
            }
        })).start();
    }

    /**
     * Blocks until the worker thread has looked up the ConsumedOrder for orderId. It returns that
     * record's five fields as JSON, an empty string when there is no record, or null when building
     * the JSON failed.
     */
    public String consumeOrderLocked(final String orderId) {
        final CountDownLatch handle = new CountDownLatch(1);
        final String[] result = new String[1];
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ConsumedOrder record = AdManager.getInstance().findRecord(orderId);
                    if (record == null) {
                        result[0] = "";
                        // The finally block still runs on this early return, so the latch is
                        // released and the caller gets the empty string.
                        return;
                    }
                    JSONObject object = new JSONObject();
                    object.put(Base64DecryptUtils.decrypt(new byte[]{}, 167), record.getTitle());
                    object.put(Base64DecryptUtils.decrypt(new byte[]{}, 178), record.getContent());
                    object.put(HexDecryptUtils.decrypt(new byte[]{}, 59), record.getUrl());
                    object.put(Base64DecryptUtils.decrypt(new byte[]{}, 206), record.getPageNumber());
                    object.put(Base64DecryptUtils.decrypt(new byte[]{}, 43), record.getImage());
                    result[0] = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    handle.countDown();
                }
            }
        })).start();
        try {
            handle.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 190) + result[0]);
        return result[0];
    }

    /**
     * This and the lifecycle methods that follow pass their arguments unchanged to the
     * ActivityTracker singleton. They add no state of their own here.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityTracker.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    public void activityOnCreate(Activity activity) {
        ActivityTracker.getInstance().activityOnCreate(activity);
    }

    public void activityOnDestroy(Activity activity) {
        ActivityTracker.getInstance().activityOnDestroy(activity);
    }

    public void activityOnNewIntent(Intent intent) {
        ActivityTracker.getInstance().activityOnNewIntent(intent);
    }

    public void activityOnPause(Activity activity) {
        ActivityTracker.getInstance().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        ActivityTracker.getInstance().activityOnResume(activity);
    }

    public void activityOnStart(Activity activity) {
        ActivityTracker.getInstance().activityOnStart(activity);
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        ActivityTracker.getInstance().applicationAttachBaseContext(application, context);
    }

    public void applicationOnCreate(Application application) {
        ActivityTracker.getInstance().applicationOnCreate(application);
    }

    /**
     * The map is cleared in place, so any reference returned earlier by getOrderTempInfo becomes
     * empty too. The trade-id listener then skips saving.
     */
    public void clearOrderTempInfo() {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 149));
        this.orderInfo.clear();
    }

    /**
     * Returns null when ActivityTracker has no PayModule for the default pay type.
     */
    public FeeInfo getDefaultFeeInfo() {
        return getFeeInfo(this.getDefaultPayType());
    }

    public int getDefaultPayType() {
        return PayBridge.getDefaultPayType();
    }

    /**
     * The FeeInfo comes from the PayModule's provider for the given type, or null when no module
     * is registered for that type.
     */
    public FeeInfo getFeeInfo(int type) {
        PayModule payModule = ActivityTracker.getInstance().getPayModule(type);
        if (payModule != null) {
            return payModule.getProvider();
        } else {
            return null;
        }
    }

    public int getMarketType() {
        return PayBridge.getMarketType();
    }

    /**
     * Returns the live orderInfo map. Changes made by the caller change what the trade-id listener
     * will store.
     */
    public HashMap<String, String> getOrderTempInfo() {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 200));
        return this.orderInfo;
    }

    /**
     * Looks up the stored order map for a trade id, and with remove set also deletes it from
     * storage. It always clears orderInfo first, even when the lookup then fails.
     */
    public HashMap<String, String> getPayGiftParam(String orderId, boolean remove) {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 208) + orderId);
        this.orderInfo.clear();
        // The check comes down to null or empty. A null from loadConfigs leaves payMap null and
        // returns null, so the next call tries to load again.
        if (this.payMap == null || (this.payMap != null && this.payMap.isEmpty())) {
            this.payMap = AppContext.loadConfigs(Base64DecryptUtils.decrypt(new byte[]{}, 244));
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 210));
            if (this.payMap == null) {
                return null;
            }
        }
        // Returns null when the id is not stored. With remove set, the rest of the map is still
        // saved in full, even if it is now empty.
        HashMap<String, String> gift = this.payMap.get(orderId);
        if (remove) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 88) + orderId);
            this.payMap.remove(orderId);
            HashMap payloads = new HashMap<String, JSONObject>();
            for (String key : this.payMap.keySet()) {
                HashMap<String, String> model = this.payMap.get(key);
                payloads.put(key, new JSONObject(model));
            }
            AppContext.saveConfigs(HexDecryptUtils.decrypt(new byte[]{}, 39), payloads);
        }
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 63) + this.payMap.size());
        return gift;
    }

    public int getPayOperator() {
        return PayBridge.getPayOperator();
    }

    public void init(Context context) {
        ActivityTracker.getInstance().init(context);
    }

    public boolean isCertificationed() {
        return ActivityTracker.getInstance().isCertificationed();
    }

    public boolean isExitGame() {
        return ActivityTracker.getInstance().isExitGame();
    }

    public boolean isMoreGame() {
        return ActivityTracker.getInstance().isMoreGame();
    }

    public boolean openAppraise() {
        return ActivityTracker.getInstance().openAppraise();
    }

    public void openCertification(ActivityTracker.CertificationListener listener) {
        ActivityTracker.getInstance().openCertification(listener);
    }

    public void openExitGame() {
        ActivityTracker.getInstance().openExitGame();
    }

    public boolean openMarket(String tid) {
        return ActivityTracker.getInstance().openMarket(tid);
    }

    public void openMoreGame() {
        ActivityTracker.getInstance().openMoreGame();
    }

    /**
     * Chain: an empty title is passed to orderPay(int, String), which takes the price from the
     * default FeeInfo item.
     */
    public void orderPay(int payIndex) {
        this.orderPay(payIndex, "");
    }

    /**
     * Uses the default pay type and an empty order id.
     */
    public void orderPay(int payIndex, int paySet) {
        int type = this.getDefaultPayType();
        this.orderPay(payIndex, paySet, type, "");
    }

    /**
     * Passes an empty title straight to PayBridge.orderPay.
     */
    public void orderPay(int payIndex, int paySet, int type, String orderId) {
        PayBridge.orderPay(payIndex, paySet, type, orderId, "");
    }

    public void orderPay(int payIndex, int paySet, int type, String orderId, String title) {
        PayBridge.orderPay(payIndex, paySet, type, orderId, title);
    }

    /**
     * Records the order in orderInfo, sends an analytics event, and registers the trade-id
     * listener before starting payment. The bridge call goes through orderPay(payIndex, title), so
     * PayBridge gets the price and type from the default FeeInfo item and an empty order id. The
     * orderId given here reaches only orderInfo and the analytics map.
     */
    public void orderPay(int payIndex, int paySet, int type, String orderId, String extendData, int status, String orderEUID, String subtitle, String title, String roleInfo) {
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 198));
        // orderInfo is replaced before the listener is registered, so an id reported for this
        // payment is saved with this order's map.
        this.orderInfo = this.buildOrderMap(payIndex, paySet, type, orderId, extendData, status, orderEUID, subtitle);
        HashMap<String, String> kData = new HashMap<String, String>();
        String kDeviceMakerOne = HexDecryptUtils.decrypt(new byte[]{}, 151);
        kData.put(kDeviceMakerOne, DeviceInfo.getDeviceMarkerOne());
        String kDeviceFingerprintB = Base64DecryptUtils.decrypt(new byte[]{}, 30);
        kData.put(kDeviceFingerprintB, DeviceInfo.getDeviceFingerprintB());
        String kOrderId = Base64DecryptUtils.decrypt(new byte[]{}, 183);
        kData.put(kOrderId, orderId);
        String kExtData = Base64DecryptUtils.decrypt(new byte[]{}, 162);
        kData.put(kExtData, extendData);
        String kPaySet = Base64DecryptUtils.decrypt(new byte[]{}, 9);
        kData.put(kPaySet, paySet + "");
        String kStatus = HexDecryptUtils.decrypt(new byte[]{}, 199);
        kData.put(kStatus, status + "");
        String kSubtitle = HexDecryptUtils.decrypt(new byte[]{}, 32);
        kData.put(kSubtitle, subtitle);
        String kType = Base64DecryptUtils.decrypt(new byte[]{}, 150);
        kData.put(kType, type + "");
        String kOrderEUID = Base64DecryptUtils.decrypt(new byte[]{}, 189);
        kData.put(kOrderEUID, orderEUID);
        String kRole = HexDecryptUtils.decrypt(new byte[]{}, 208);
        kData.put(kRole, roleInfo);
        String kCreate = String.valueOf(System.currentTimeMillis());
        // The creation time is stored only in orderInfo, not in the analytics map.
        this.orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), kCreate);
        String kEvent = EventInfo.getInstance().getName();
        String kName = HexDecryptUtils.decrypt(new byte[]{}, 136);
        AnalyticsDispatcher.getInstance().event(AppState.getAppContext(), kName, kData);

        // The listener reads orderInfo when it fires, not when it is registered. Another full
        // orderPay call in between would make it save that later order's map instead.
        this.setTradeIdListener(new ActivityTracker.TradeIdListener() {
            @Override
            public void onFail() {
            }

            @Override
            public void onOrder(PayOrder order) {
                String kId = order.getId();
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 117) + kId);
                // Ids of length 0 or 1 are ignored. An empty orderInfo, for example after
                // clearOrderTempInfo, is not saved.
                if (kId != null && kId.length() > 1) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 26));
                    if (orderInfo != null && !orderInfo.isEmpty()) {
                        orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), kId);
                        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 21) + kId);
                        putPayMap(kId, orderInfo);
                    }
                }
            }
        });

        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 105));
        // Payment starts only after the listener is set, so an id that PayBridge reports while
        // this call runs is still caught.
        this.orderPay(payIndex, title);
    }

    public void orderPay(int payIndex, int paySet, String orderId) {
        int type = this.getDefaultPayType();
        this.orderPay(payIndex, paySet, type, orderId);
    }

    /**
     * Does nothing, with no log or callback, when there is no default FeeInfo or no item at
     * payIndex.
     */
    public void orderPay(int payIndex, String title) {
        FeeInfo feeInfo = this.getDefaultFeeInfo();
        if (feeInfo != null) {
            FeeInfo.Item item = feeInfo.getItem(payIndex);
            if (item != null) {
                int type = this.getDefaultPayType();
                this.orderPay(payIndex, item.getPrice(), type, "", title);
            }
        }
    }

    /**
     * Map-driven order path. It parses the fields from data with defaults, fills in price and
     * title from FeeInfo, records orderInfo and analytics, sets the trade-id listener, and finally
     * submits the map as JSON.
     */
    public void orderPay(int payIndex, HashMap<String, String> data) {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 163));
//      1.parse
        String kPayIndex = HexDecryptUtils.decrypt(new byte[]{}, 95);
        // Numeric fields fall back to a default string when their key is missing. Integer.parseInt
        // throws NumberFormatException for any value that is not a whole number, and that aborts
        // the whole order.
        String iValue = data.get(kPayIndex) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 29) : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 206));
        int index = Integer.parseInt(iValue);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 251) + index);

        String kPayCoin = Base64DecryptUtils.decrypt(new byte[]{}, 189);
        String cVal = data.get(kPayCoin) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 37) : data.get(HexDecryptUtils.decrypt(new byte[]{}, 229));
        int paySet = Integer.parseInt(cVal);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 78) + paySet);

        String kPayChannel = HexDecryptUtils.decrypt(new byte[]{}, 239);
        // The pay channel defaults to getDefaultPayType, so a map without it uses the same type as
        // the simpler overloads.
        String hVal = data.get(kPayChannel) == null ? String.valueOf(this.getDefaultPayType()) : data.get(HexDecryptUtils.decrypt(new byte[]{}, 112));
        int type = Integer.parseInt(hVal);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 186) + type);

        String kOrderId = Base64DecryptUtils.decrypt(new byte[]{}, 156);
        // Text fields such as the order id default to an empty string, never null, so later puts
        // store "" rather than null.
        String orderId = data.get(kOrderId) == null ? "" : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 60));
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 175) + orderId);

        String kExtData = Base64DecryptUtils.decrypt(new byte[]{}, 96);
        String extendData = data.get(kExtData) == null ? "" : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 164));

        String kPayType = HexDecryptUtils.decrypt(new byte[]{}, 3);
        String sPayType = data.get(kPayType) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 173) : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 93));
        int status = Integer.parseInt(sPayType);
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 236) + status);

        String kPayEUID = Base64DecryptUtils.decrypt(new byte[]{}, 73);
        String orderEUID = data.get(kPayEUID) == null ? "" : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 31));
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 108) + orderEUID);

        String kSubtitle = HexDecryptUtils.decrypt(new byte[]{}, 177);
        String subtitle = data.get(kSubtitle) == null ? "" : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 34));
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{}, 171) + subtitle);

        String kTitle = HexDecryptUtils.decrypt(new byte[]{}, 28);
        String title = data.get(kTitle) == null ? "" : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 40));
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 30) + title);

        String kPartner = HexDecryptUtils.decrypt(new byte[]{}, 108);
        String partner = data.get(kPartner) == null ? "" : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 180));
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 85) + partner);

        String kLotus = HexDecryptUtils.decrypt(new byte[]{}, 181);
        String lotus = data.get(kLotus) == null ? "" : data.get(HexDecryptUtils.decrypt(new byte[]{}, 159));
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 75), HexDecryptUtils.decrypt(new byte[]{}, 213) + lotus);

        String kPlatform = Base64DecryptUtils.decrypt(new byte[]{}, 228);
        String platform = data.get(kPlatform) == null ? "" : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 82));
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 184) + platform);

        String kRole = Base64DecryptUtils.decrypt(new byte[]{}, 81);
        String roleInfo = data.get(kRole) == null ? HexDecryptUtils.decrypt(new byte[]{}, 155) : data.get(HexDecryptUtils.decrypt(new byte[]{}, 73));
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 119) + roleInfo);

        String kExtJson = HexDecryptUtils.decrypt(new byte[]{}, 128);
        String extJson = data.get(kExtJson) == null ? "" : data.get(Base64DecryptUtils.decrypt(new byte[]{}, 230));
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 89) + extJson);

//      2.getPrice&title
        if (payIndex == 0) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 199) + payIndex);
        } else {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 5) + payIndex);
            FeeInfo feeInfo = this.getDefaultFeeInfo();
            if (feeInfo != null) {
                // The item is looked up with the index parsed from data. If it is missing, the
                // order is abandoned before orderInfo or the listener are touched.
                FeeInfo.Item item = feeInfo.getItem(index);
                if (item == null) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 6), HexDecryptUtils.decrypt(new byte[]{}, 193));
                    return;
                }
                // The item's price replaces the parsed paySet and is written back into data,
                // together with the item title, so the JSON sent to PayBridge carries them. This
                // changes the caller's map.
                paySet = item.getPrice();
                String kText = item.getTitle();
                String sField = Integer.toString(paySet);
                String kScale = HexDecryptUtils.decrypt(new byte[]{}, 234);
                String kItemTitle = HexDecryptUtils.decrypt(new byte[]{}, 47);
                data.put(kScale, sField);
                data.put(kItemTitle, kText);

                // The item subtitle is added only when no partner value was given.
                if (partner == null || partner.length() <= 0) {
                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 127), item.getSubtitle());
                }
            }
        }

//      3.count&submit
        orderInfo = this.buildOrderMap(index, paySet, type, orderId, extendData, status, orderEUID, subtitle);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 31), DeviceInfo.getDeviceMarkerOne());
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 132), DeviceInfo.getDeviceFingerprintB());
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), orderId);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 30), extendData);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), paySet + "");
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 31), status + "");
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 240), subtitle);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 125), type + "");
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 193), orderEUID);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), roleInfo);

        // Extra JSON fields are merged into the analytics params and kept raw in orderInfo. A
        // parse error is only logged, and the order still goes ahead.
        if (extJson != null && extJson.length() > 0) {
            try {
                params.putAll(AppContext.parseJson(extJson));
                String kExtension = Base64DecryptUtils.decrypt(new byte[]{}, 177);
                orderInfo.put(kExtension, extJson);
            } catch (Exception e) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 121) + e.toString());
            }
        }

        String kCreate = String.valueOf(System.currentTimeMillis());
        String kCreateTime = HexDecryptUtils.decrypt(new byte[]{}, 13);
        this.orderInfo.put(kCreateTime, kCreate);
        String kEvent = EventInfo.getInstance().getName();
        String kName = Base64DecryptUtils.decrypt(new byte[]{}, 172);
        AnalyticsDispatcher.getInstance().event(AppState.getAppContext(), kName, params);

        // Same saving rule as the other listener: ids shorter than two characters and an empty
        // orderInfo are skipped.
        this.setTradeIdListener(new ActivityTracker.TradeIdListener() {
            @Override
            public void onFail() {
            }

            @Override
            public void onOrder(PayOrder order) {
                String kId = order.getId();
                if (kId == null || kId.length() <= 1) {
                    return;
                }
                if (orderInfo != null && !orderInfo.isEmpty()) {
                    orderInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), kId);
                    putPayMap(kId, orderInfo);
                }
            }
        });

        // data is copied into an Object map because orderPay(Map) may add the type key. The copy
        // keeps that addition out of the caller's map.
        this.orderPay(new HashMap<String, Object>(data));

    }

    /**
     * Ignores null. When the type key is absent it adds the default pay type to the given map,
     * changing it, then serializes the map to JSON for PayBridge.orderPayJson.
     */
    public void orderPay(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        String kType = HexDecryptUtils.decrypt(new byte[]{}, 35);
        if (!params.containsKey(kType)) {
            int type = this.getDefaultPayType();
            String kType2 = Base64DecryptUtils.decrypt(new byte[]{}, 210);
            params.put(kType2, type);
        }
        String content = new JSONObject(params).toString();
        PayBridge.orderPayJson(content);
    }

    /**
     * Stores a copy of order under orderId and saves the whole payMap. It loads stored configs
     * first when payMap is null or empty, and starts a new map if nothing was stored.
     */
    public void putPayMap(String orderId, HashMap<String, String> order) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 146));
        if (this.payMap == null || (this.payMap != null && this.payMap.isEmpty())) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 224));
            String kPayload = HexDecryptUtils.decrypt(new byte[]{}, 159);
            this.payMap = AppContext.loadConfigs(kPayload);
            if (this.payMap == null) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 244));
                this.payMap = new HashMap<String, HashMap<String, String>>();
            } else {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 55), Base64DecryptUtils.decrypt(new byte[]{}, 97));
            }
        }
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 246));
        // A shallow clone, so later changes to orderInfo do not reach the stored entry.
        HashMap<String, String> kOrder = (HashMap) order.clone();
        this.payMap.put(orderId, kOrder);
        HashMap payloads = new HashMap<String, JSONObject>();
        for (String key : this.payMap.keySet()) {
            HashMap<String, String> model = this.payMap.get(key);
            JSONObject d = new JSONObject(model);
            payloads.put(key, d);
        }
        // payloads always holds at least the entry just added, so the save always happens here.
        if (!payloads.isEmpty()) {
            String kPayMap = HexDecryptUtils.decrypt(new byte[]{}, 19);
            AppContext.saveConfigs(kPayMap, payloads);
        }
    }

    public void setCCertificationListener(ActivityTracker.CertificationListener cb) {
        ActivityTracker.getInstance().setCCertificationListener(cb);
    }

    public void setGameExitCallback(Runnable cb) {
        ActivityTracker.getInstance().setGameExitCallback(cb);
    }

    public void setOpenExitGameCallback(Runnable cb) {
        ActivityTracker.getInstance().setOpenExitGameCallback(cb);
    }

    public void setPayResultCallback(ActivityTracker.PayResultCallback cb) {
        PayBridge.setPayResultCallback(cb);
    }

    /**
     * Hands the listener to PayBridge. The orderPay overloads call this before each payment.
     */
    public void setTradeIdListener(ActivityTracker.TradeIdListener cb) {
        PayBridge.setTradeIdListener(cb);
    }

    public void setUnshippedCallback(Placeholder c) {
        this.unshippedCallback = c;
    }

    /**
     * The ActivityTracker call is passed to ThreadRunner.run rather than made directly on the
     * calling thread.
     */
    public void setvivoPrivilegeGame(final Runnable callback) {
        ThreadRunner.run(new Runnable() {
            @Override
            public void run() {
                ActivityTracker.getInstance().setvivoPrivilegeGame(callback);
            }
        });
    }

    /**
     * Only dismisses DialogHolder.dialog when one is held; it never shows a dialog.
     */
    public void showApproveCommonDialog() {
        ApproveDialog dialog = DialogHolder.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Offers a retry after a failed payment through pay types 11 and 10, checked in that order,
     * counting only modules that report isReady. If both are ready the dialog is shown. If only
     * type 11 is ready, payType becomes 11 and the order is resubmitted without a dialog; if only
     * type 10 is ready, offlineType is 0 and payType stays 10. If neither is ready, nothing is
     * shown or sent.
     */
    public void showPayFailDialog(Context ctx, final PayOrder order) {
        final PayFailDialog dialog = new PayFailDialog(ctx);
        ActivityTracker instance = ActivityTracker.getInstance();
        int offlineType = 11;
        final PayModule offline = instance.getPayModule(11);
        int payType = 10;
        final PayModule online = ActivityTracker.getInstance().getPayModule(10);
        final String dialogTitle = order.getTitle();
        final HashMap<String, String> orderMap = PayOrder.toMap(order);
        dialog.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reports an analytics event from the current orderInfo when it has data.
                // It then marks the order with status 2, notifies ActivityTracker and dismisses
                // the dialog, in that order.
                HashMap<String, String> params = getOrderTempInfo();
                if (params != null && !params.isEmpty()) {
                    HashMap kData = new HashMap<String, Object>();
                    String kDeviceMakerOne = HexDecryptUtils.decrypt(new byte[]{}, 47);
                    kData.put(kDeviceMakerOne, DeviceInfo.getDeviceMarkerOne());
                    String kDeviceFingerprintB = HexDecryptUtils.decrypt(new byte[]{}, 139);
                    kData.put(kDeviceFingerprintB, DeviceInfo.getDeviceFingerprintB());
                    String kOrderId = Base64DecryptUtils.decrypt(new byte[]{}, 171);
                    kData.put(kOrderId, params.get(Base64DecryptUtils.decrypt(new byte[]{}, 145)));
                    String kOrderEUID = Base64DecryptUtils.decrypt(new byte[]{}, 132);
                    kData.put(kOrderEUID, params.get(Base64DecryptUtils.decrypt(new byte[]{}, 130)));
                    String kPayTitle = Base64DecryptUtils.decrypt(new byte[]{}, 89);
                    kData.put(kPayTitle, params.get(HexDecryptUtils.decrypt(new byte[]{}, 228)));
                    String kRole = HexDecryptUtils.decrypt(new byte[]{}, 100);
                    kData.put(kRole, params.get(HexDecryptUtils.decrypt(new byte[]{}, 87)));
                    String kPattern = HexDecryptUtils.decrypt(new byte[]{}, 129);
                    kData.put(kPattern, params.get(Base64DecryptUtils.decrypt(new byte[]{}, 250)));
                    String kPaySet = Base64DecryptUtils.decrypt(new byte[]{}, 28);
                    kData.put(kPaySet, params.get(Base64DecryptUtils.decrypt(new byte[]{}, 132)));

                    String kExtJson = HexDecryptUtils.decrypt(new byte[]{}, 78);
                    String extJson = params.get(kExtJson);
                    if (extJson != null && extJson.length() > 0) {
                        try {
                            kData.putAll(AppContext.parseJson(extJson));
                        } catch (Exception e) {
                            String eContent = Base64DecryptUtils.decrypt(new byte[]{}, 85) + e.toString();
                            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 185), eContent);
                        }
                    }

                    String kEvent = EventInfo.getInstance().getName();
                    String kName = HexDecryptUtils.decrypt(new byte[]{}, 247);
                    AnalyticsDispatcher.getInstance().event(AppState.getAppContext(), kName, kData);
                }

                order.setStatus(2);
                ActivityTracker.getInstance().notifyOrderDone(order);
                dialog.dismiss();
            }
        });

        int interval = 0;
        if (offline != null && offline.isReady()) {
            // Each button gets its own PayOrder copy built from orderMap, with pay state 2 and its
            // own pay type. Clicking dismisses the dialog and resubmits the copied fields through
            // orderPay(Map).
            final PayOrder data = new PayOrder(orderMap);
            data.setPayState(2);
            data.setPayType(11);
            dialog.setOnOfflinePayListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    Map<String, Object> params = new HashMap<String, Object>();
                    String kOrderId = HexDecryptUtils.decrypt(new byte[]{}, 96);
                    params.put(kOrderId, data.getId2());
                    String kOrderStatus = HexDecryptUtils.decrypt(new byte[]{}, 80);
                    params.put(kOrderStatus, data.getStatus2());
                    String kDialogTitle = Base64DecryptUtils.decrypt(new byte[]{}, 53);
                    params.put(kDialogTitle, dialogTitle);
                    String kOrderType = HexDecryptUtils.decrypt(new byte[]{}, 50);
                    params.put(kOrderType, data.getType2());
                    String kOrderSubtitle = HexDecryptUtils.decrypt(new byte[]{}, 103);
                    params.put(kOrderSubtitle, data.getSubtitle2());
                    orderPay(params);
                }
            });
            // interval counts the ready modules: the offline branch sets it to 1 and the online
            // branch adds 1. That gives 0, 1 or 2 for the decision below.
            interval = 1;
        } else {
            offlineType = 0;
        }
        if (online != null && online.isReady()) {
            final PayOrder data = new PayOrder(orderMap);
            data.setPayState(2);
            data.setPayType(10);
            dialog.setOnOnlinePayListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    Map<String, Object> params = new HashMap<String, Object>();
                    String kOrderId = HexDecryptUtils.decrypt(new byte[]{}, 229);
                    params.put(kOrderId, data.getId2());
                    String kOrderStatus = Base64DecryptUtils.decrypt(new byte[]{}, 73);
                    params.put(kOrderStatus, data.getStatus2());
                    String kDialogTitle = HexDecryptUtils.decrypt(new byte[]{}, 60);
                    params.put(kDialogTitle, dialogTitle);
                    String kOrderType = Base64DecryptUtils.decrypt(new byte[]{}, 152);
                    params.put(kOrderType, data.getType2());
                    String kOrderSubtitle = HexDecryptUtils.decrypt(new byte[]{}, 250);
                    params.put(kOrderSubtitle, data.getSubtitle2());
                    orderPay(params);
                }
            });
            interval++;
        } else {
            payType = offlineType;
        }

        if (interval > 1) {
            dialog.show();
        } else if (interval == 1) {
            // With a single ready module the dialog is skipped. The original order's fields are
            // sent straight to PayBridge with the type chosen above.
            PayBridge.orderPay(order.getId2(), order.getStatus2(), payType, order.getSubtitle2(), order.getExtendData());
        }
    }

    /**
     * Builds the string map stored as orderInfo and saved in payMap. Numbers become decimal
     * strings, and a null subtitle becomes the text "null" through the concatenation.
     */
    private HashMap<String, String> buildOrderMap(int payIndex, int paySet, int type, String orderId, String extendData, int status, String orderEUID, String subtitle) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 163));
        HashMap<String, String> model = new HashMap<String, String>();
        model.put(HexDecryptUtils.decrypt(new byte[]{}, 34), payIndex + "");
        model.put(HexDecryptUtils.decrypt(new byte[]{}, 248), paySet + "");
        model.put(Base64DecryptUtils.decrypt(new byte[]{}, 210), orderEUID);
        model.put(HexDecryptUtils.decrypt(new byte[]{}, 161), type + "");
        model.put(HexDecryptUtils.decrypt(new byte[]{}, 14), orderId);
        model.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), extendData);
        String price;
        String key;
        // A nonzero status divides paySet by it with integer division and stores the result under
        // one key: 600 and 3 give "200", and 599 and 2 give "299". A zero status stores paySet
        // whole under a different key, which avoids dividing by zero.
        if (status != 0) {
            price = (paySet / status) + "";
            key = Base64DecryptUtils.decrypt(new byte[]{}, 16);
        } else {
            price = paySet + "";
            key = Base64DecryptUtils.decrypt(new byte[]{}, 168);
        }
        model.put(key, price);
        String kStatus = HexDecryptUtils.decrypt(new byte[]{}, 208);
        model.put(kStatus, status + "");
        String kOrder = HexDecryptUtils.decrypt(new byte[]{}, 176);
        model.put(kOrder, subtitle + "");
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 197));
        return model;
    }

    /**
     * checkOrderId calls this with st 0 on a passing reply and 1 otherwise, and any nonzero st is
     * treated as 1. A known order only has its status updated. An unknown id gets a new PayOrder
     * with a fixed type, which is passed to ActivityTracker.updateOrder and then logged.
     */
    public void handleOrder(String orderId, int st) {
        PayOrder order;
        if (st == 0) {
            order = AdManager.getInstance().findOrder(orderId);
            if (order != null) {
                order.setStatus(0);
                ActivityTracker.getInstance().updateOrder(order);
                return;
            }

            order = new PayOrder();
            order.setType(HexDecryptUtils.decrypt(new byte[]{}, 195));
            order.setId(orderId);
            order.setStatus(0);
            ActivityTracker.getInstance().updateOrder(order);

            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 253);
            String content = Base64DecryptUtils.decrypt(new byte[]{}, 174);
            Logger.print(tag, content);
        } else {
            order = AdManager.getInstance().findOrder(orderId);
            if (order != null) {
                order.setStatus(1);
                ActivityTracker.getInstance().updateOrder(order);
                return;
            }

            order = new PayOrder();
            order.setType(Base64DecryptUtils.decrypt(new byte[]{}, 55));
            order.setId(orderId);
            order.setStatus(1);
            ActivityTracker.getInstance().updateOrder(order);

            String tag = HexDecryptUtils.decrypt(new byte[]{}, 231);
            String content = HexDecryptUtils.decrypt(new byte[]{}, 149);
            Logger.print(tag, content);
        }
    }
}
