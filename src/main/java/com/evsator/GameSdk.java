/*
 * A singleton that the game's calls reach through GameActivity; initContext must run first, since
 * nearly every method reads the stored context and several need the live activity. Later results
 * go out on EventBus as EventMessage objects with numeric codes, such as 11 for pay results and 24
 * for certification. Game-server calls go through server(), which runs on TaskExecutor, merges the
 * answer's data object into serverConfig and posts the answer shaped for its code; value(), flag()
 * and number() read the settings first, then serverConfig. Delayed key-state posts carry keyToken,
 * which onStateChanged cancels when the stored activity is destroyed.
 */
package com.evsator;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.message.MessageActivity;
import com.qq.ad.comm.plugin.util.SignatureUtil;
import com.sdk.social.SocialManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.y.lqi.AnalyticsDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.TaskExecutor;
import app.link.AppState;
import app.sdk.bridge.CDKeyDialog;
import app.sdk.cache.sync.ActivityTracker;
import app.sdk.cache.sync.AdFeedLoader;
import app.sdk.cache.sync.FeeInfo;
import app.sdk.cache.sync.PayOrder;
import app.module.ui.base.AccountManager;
import app.sdk.internal.common.core.AppContext;
import app.sdk.core.common.util.Logger;
import app.sdk.core.core.config.ConfigValues;
import app.sdk.internal.common.core.RequestBuilder;
import app.sdk.internal.common.net.Api;
import common.util.id.random.impl.uuid.UuidGenerator;
import core.sdk.common.common.config.AppConfig;
import core.sdk.common.common.core.AgreementHolder;
import sdk.game.support.web.pages.AgreementManager;

/**
 * The game's SDK facade: every call that the game's scripts make through GameActivity lands here.
 * What the device or the app answers is done here; pay, ads, analytics, accounts, the game's server and the
 * pages go to their own parts.
 */
public class GameSdk implements LifecycleEventObserver {
    /**
     * Also names the preferences file that holds the UUID and the consume-order switch, and serves
     * as the notification channel's id.
     */
    private static final String TAG = "GameSdk";
    /** GameActivity.onRequestPermissionsResult answers this request code with the grant state. */
    private static final int PERMISSION_REQUEST = 1;
    /**
     * Vibration length in milliseconds for shockPhone.
     */
    private static final long SHOCK_MILLIS = 200;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before its
     * construction is visible.
     */
    private static volatile GameSdk instance;

    /**
     * Tags every delayed post from setKeyEnable, so removeCallbacksAndMessages(keyToken) cancels
     * only those and leaves the handler's other work alone.
     */
    private final Object keyToken = new Object();
    /**
     * Set by initContext and cleared when that activity is destroyed; requestPermissions, browse,
     * useCDKey, showPayFailDialog and the agreement pages use it directly, so call them only while
     * a screen is alive.
     */
    private Activity activity;
    /**
     * The application context, which outlives the activity; the device, app, pay and analytics
     * calls read it.
     */
    private Context context;
    private ExitCallBack exitCallBack;
    /**
     * Volatile because delayed posts write it on the main thread while the game may read it from
     * its own thread.
     */
    private volatile boolean keyEnable = true;
    /**
     * Read by GameLifecycleDelegate.tryShowAd; a value of 1 keeps the first-resume ad from
     * showing.
     */
    private volatile int hideAdFlag;
    /**
     * Replaced whole by setDeeplinkParams and read only by getLaunchOption.
     */
    private HashMap<String, String> deeplinkParams = new HashMap<>();
    /** What the game's server last sent, merged; the config getters read it. */
    private final JSONObject serverConfig = new JSONObject();

    /**
     * success tells the outcome; result carries JSON of the answer's values, or the account
     * server's message on that path.
     */
    public interface ResultCallback {
        void onResult(boolean success, String result);
    }

    /**
     * Runs inside applicationExit before the process is killed.
     */
    public interface ExitCallBack {
        void onExit();
    }

    public static GameSdk getInstance() {
        if (instance == null) {
            synchronized (GameSdk.class) {
                if (instance == null) {
                    instance = new GameSdk();
                }
            }
        }
        return instance;
    }

    public void initContext(Activity activity) {
        // The context is stored before initPay, since the pay front end's init reads it.
        this.activity = activity;
        this.context = activity.getApplicationContext();
        // Publishes the application context for code that reads it from AppState.
        AppState.appContext = context;
        initPay();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        Logger.debug(TAG, "lifecycle " + event);
        // Only the destroy of the activity stored here counts; if initContext already holds a
        // newer activity, an older one's destroy leaves it alone.
        if (event == Lifecycle.Event.ON_DESTROY && source == activity) {
            // Drops pending key changes so none lands after the screen is gone.
            AppState.mainHandler.removeCallbacksAndMessages(keyToken);
            activity = null;
        }
    }

    public void setExitCallBack(ExitCallBack callBack) {
        this.exitCallBack = callBack;
    }

    public void applicationExit() {
        if (exitCallBack != null) {
            // The callback runs first and must finish synchronously: killProcess below ends the
            // process at once, so work it posts elsewhere may never run.
            exitCallBack.onExit();
        }
        if (activity != null) {
            // finish is only requested here; the kill that follows does not wait for it.
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    // ---- keys: dropped while the screen is paused, back a moment after it resumes ----

    public boolean getKeyEnable() {
        return keyEnable;
    }

    /** The key state that a resumed screen gets back: keys on. */
    public boolean isKey() {
        return true;
    }

    public void setKeyEnable(final boolean enable, long delayMillis) {
        // Cancels any earlier pending change so the latest call wins: setKeyEnable(false, 0) then
        // setKeyEnable(true, 500) turns keys off now and back on 500 ms later unless another call
        // comes first.
        AppState.mainHandler.removeCallbacksAndMessages(keyToken);
        // A zero or negative delay sets the state at once, on the calling thread.
        if (delayMillis <= 0) {
            keyEnable = enable;
            return;
        }
        // The due time uses uptimeMillis, so time spent in deep sleep does not count towards the
        // delay.
        AppState.mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                keyEnable = enable;
            }
        }, keyToken, SystemClock.uptimeMillis() + delayMillis);
    }

    // ---- flags and launch parameters that the game and the launch intent set ----

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void setHideAdFlag(int flag) {
        this.hideAdFlag = flag;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        // Replaces the map rather than merging it into the earlier one.
        this.deeplinkParams = params;
    }

    public String getLaunchOption() {
        // Serializes the current map, e.g. {level=5} gives {"level":"5"}; before any deeplink it
        // gives {}.
        return new JSONObject(deeplinkParams).toString();
    }

    public String getConfigValue(String key) {
        // A missing setting comes back as an empty string, never null; value() relies on that when
        // it falls back to serverConfig.
        String value = ConfigValues.getInstance().getValue(key);
        return value == null ? "" : value;
    }

    // ---- what the app answers ----

    public String getPkgName() {
        return context.getPackageName();
    }

    public String getAppName() {
        // The label as the package manager resolves it, so a localized label follows the device
        // language.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getVerName() {
        try {
            // An unknown package name gives an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getSignature() {
        // A null signature from SignatureUtil becomes an empty string.
        String signature = SignatureUtil.getAppSignature(context);
        return signature == null ? "" : signature;
    }

    public String getAssetsFileData(String name) {
        // The stream closes through try-with-resources; the file is read in 4 KB chunks and
        // decoded as UTF-8, and a missing or unreadable asset gives an empty string with a
        // warning.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.warn(TAG, "no asset " + name);
            return "";
        }
    }

    /** A UUID made once for this installation and kept in its preferences. */
    public String getUuid() {
        // Shares the preferences file named by TAG with the consume-order switch.
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        // Only the first call generates an id; apply writes in the background, but the preferences
        // serve the new value to later calls at once.
        if (uuid == null) {
            uuid = UuidGenerator.generate();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    // ---- what the device answers ----

    public String getAndroidId() {
        // A null Android ID becomes an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The IMEI where the app holds the permission for it, else empty. */
    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // From API 26 the IMEI getter is used, before that the older device-id getter; a
            // missing permission throws SecurityException and gives an empty string.
            String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The IMSI where the app holds the permission for it, else empty. */
    public String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null subscriber id becomes an empty string.
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null interface list, is logged and gives an empty string.
            Logger.warn(TAG, "getIp: " + e);
        }
        return "";
    }

    public String getWifiSSID() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // Strips the quotes the system puts around a named network, e.g. "Home" becomes Home; no
        // Wi-Fi service or connection info gives an empty string.
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /** 0: no network, 1: Wi-Fi, 2: another network (mobile data). */
    public int getNetState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts the same as a network that is not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every connected type other than Wi-Fi, including Ethernet, gives 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public int getCurBatteryLev() {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The capacity property is the charge in percent, 0 to 100.
        return battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public int getMusicVolume() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The current step of the music stream, on the device's own scale, not a percent.
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** 1 on HarmonyOS, else 0. */
    public int getIsHarmonyOs() {
        try {
            // The class is looked up by reflection; where it or its method is missing the
            // exception gives 0, and the brand is compared case-insensitively.
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(null))) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getOpenGLVersion() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The GL ES version as a string such as 3.2.
        return am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public void shockPhone() {
        shockPhoneTime(SHOCK_MILLIS);
    }

    public void shockPhoneTime(long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Devices without a vibrator do nothing; the one-shot effect lasts millis at the
            // default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public boolean grantedPermission(String permission) {
        // Checks against the application context, so it answers for the app as a whole.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The answer reaches the game through GameActivity.onRequestPermissionsResult. */
    public void requestPermissions(String permission) {
        // Needs the stored activity, so it must not run after that screen's destroy.
        activity.requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
    }

    public void showToast(String message) {
        // Toast.show needs a thread with a Looper, so callers on the game's own thread need to hop
        // to the main thread first.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void openUrl(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openMarket(String packageName) {
        openMarketPlus(packageName, null);
    }

    public void openMarketPlus(String packageName, String marketPackage) {
        // A null marketPackage leaves the choice of store app to the system; a package name limits
        // the intent to that app, and if it is not installed start returns false.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).setPackage(marketPackage));
    }

    public boolean openNotificationSettings() {
        // True when a settings screen opened, false when no activity handles the intent.
        return start(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
    }

    private boolean start(Intent intent) {
        try {
            // Uses the activity while it is alive; from the application context a new task is
            // required to start an activity.
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return true;
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught; it is logged and reported as false.
            Logger.warn(TAG, "no activity for " + intent);
            return false;
        }
    }

    // ---- pay: through the pay front end (AdFeedLoader) and the channel manager to the pay channel ----

    /** The last order that the channel finished; the game's pay results come as code 11. */
    private PayOrder lastOrder;

    private static AdFeedLoader pay() {
        // The pay front end is a singleton, so every pay call in this class goes to the same
        // instance.
        return AdFeedLoader.getInstance();
    }

    private void initPay() {
        // The front end is initialised with the application context before any callback is
        // registered on it.
        pay().init(context);
        ActivityTracker.getInstance().setPayResultCallback(order -> {
            // lastOrder feeds getChargeStatus and showPayFailDialog; the post then carries the
            // status as text, id2, title and id, in that order.
            lastOrder = order;
            EventBus.getDefault().post(new EventMessage(11, String.valueOf(order.getStatus()), order.getId2(), order.getTitle(), order.getId()));
        });
        // Unshipped-order answers post code 26 with the status as text and the front end's data.
        pay().setUnshippedCallback((status, data) -> EventBus.getDefault().post(new EventMessage(26, String.valueOf(status), data)));
        // An exit that the pay front end asks for runs applicationExit, which kills the process.
        pay().setGameExitCallback(this::applicationExit);
    }

    public void checkOrderId(String orderId) {
        pay().checkOrderId(orderId);
    }

    public String getUnshippedOrderList() {
        return pay().getUnshippedOrderList();
    }

    /** The answer comes as code 26. */
    public void getUnshippedOrderListInThread() {
        pay().getUnshippedOrderListInThread();
    }

    public int getDefaultPayType() {
        return pay().getDefaultPayType();
    }

    public int getMarketType() {
        return pay().getMarketType();
    }

    public String getDefaultFeeInfo() {
        // String.valueOf turns a missing fee table into the text null, not an empty string.
        return String.valueOf(pay().getDefaultFeeInfo());
    }

    /** Takes a paid order for the game: its record as JSON, or empty. */
    public String consumePayOrder(String orderId) {
        // The same consuming call backs updateOrderState and updateOrderStateV3, which drop the
        // returned record.
        return pay().consumeOrderLocked(orderId);
    }

    public void updateOrderState(String order) {
        pay().consumeOrderLocked(order);
    }

    public void updateOrderStateV3(String order) {
        pay().consumeOrderLocked(order);
    }

    /** The status of the last finished order (0 paid, 1 failed, 2 closed), -1 before any. */
    public int getChargeStatus() {
        // -1 until the pay callback has delivered its first order.
        return lastOrder == null ? -1 : lastOrder.getStatus();
    }

    public boolean isPayReady() {
        // Ready means a default fee table is present.
        return pay().getDefaultFeeInfo() != null;
    }

    public void replenishmentPayOrder() {
        pay().getUnshippedOrderListInThread();
    }

    public String getFeeInfoByType(int type) {
        FeeInfo fee = pay().getFeeInfo(type);
        // A missing fee table for the type gives an empty string; a found one is returned as its
        // string form.
        return fee == null ? "" : String.valueOf(fee);
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        FeeInfo fee = pay().getFeeInfo(type);
        // A missing table gives an empty string, but a missing item in a found table gives the
        // text null through String.valueOf.
        return fee == null ? "" : String.valueOf(fee.getItem(id));
    }

    public String getDefaultFeeItem(int id) {
        return getFeeItemByTypeAndId(getDefaultPayType(), id);
    }

    public void orderPay(int id) {
        pay().orderPay(id);
    }

    public void orderPay(int id, int price) {
        pay().orderPay(id, price);
    }

    public void orderPay(int id, String title) {
        pay().orderPay(id, title);
    }

    public void orderPay(String json) {
        try {
            // parseJson's map is copied into a HashMap of objects; text that is not JSON is logged
            // and no order starts.
            pay().orderPay(new HashMap<String, Object>(AppContext.parseJson(json)));
        } catch (JSONException e) {
            Logger.warn(TAG, "orderPay: not JSON: " + json);
        }
    }

    public void orderPay(int id, int price, String orderId) {
        pay().orderPay(id, price, orderId);
    }

    public void orderPay(int id, int price, int type, String orderId) {
        pay().orderPay(id, price, type, orderId);
    }

    public void orderPay(int id, int price, String name, String desc, int type, String orderId, String userData, String extra) {
        // The front end's argument order differs from this one: id, price, type, orderId,
        // userData, a fixed 0, extra, desc, name and an empty role.
        pay().orderPay(id, price, type, orderId, userData, 0, extra, desc, name, "");
    }

    public void orderPay(int id, int price, String name, String desc, int type, String orderId, String userData, String extra, String role) {
        // Same order as above, with the role passed through.
        pay().orderPay(id, price, type, orderId, userData, 0, extra, desc, name, role);
    }

    public void orderPay(HashMap<String, String> params) {
        // Copies the string map into a map of objects, as the front end's map overload takes.
        pay().orderPay(new HashMap<String, Object>(params));
    }

    public void orderPay(int id, HashMap<String, String> params) {
        pay().orderPay(id, params);
    }

    public void orderPayWithType(int id, int price, int type, String orderId) {
        pay().orderPay(id, price, type, orderId);
    }

    public boolean isBillingPointExist(String point) {
        FeeInfo fee = pay().getDefaultFeeInfo();
        // Only a string of digits is parsed, so an empty or signed point gives false; without a
        // default fee table the answer is false too.
        return fee != null && point.matches("\\d+") && fee.getItem(Integer.parseInt(point)) != null;
    }

    /** The channel has one way to pay ({@link AdFeedLoader#getPayOperator}), so there is nothing to put first. */
    public void setPayZfbFirst() {
        Logger.debug(TAG, "setPayZfbFirst: one pay operator, " + pay().getPayOperator());
    }

    public void setPayWxFirst() {
        Logger.debug(TAG, "setPayWxFirst: one pay operator, " + pay().getPayOperator());
    }

    /** Offers to pay the last failed order again. */
    public void showPayFailDialog() {
        if (lastOrder != null) {
            // Without a finished order nothing shows; the dialog needs the stored activity.
            pay().showPayFailDialog(activity, lastOrder);
        }
    }

    public boolean getConsumeOrderSwitch() {
        // Defaults to false until setConsumeOrderSwitch writes it.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean("consumeOrder", false);
    }

    public void setConsumeOrderSwitch(boolean on) {
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putBoolean("consumeOrder", on).apply();
    }

    public void getProdouctData() {
        // Code 4 answers carry the data text, then the numeric status.
        server("getProdouctData", 4);
    }

    public void getProdouctDataV3() {
        server("getProdouctDataV3", 4);
    }

    public void getOrderData(String order) {
        server("getOrderData", 4, order);
    }

    public void getOrderDataV3(String order) {
        server("getOrderDataV3", 4, order);
    }

    public void getLostOrderData() {
        pay().getUnshippedOrderListInThread();
    }

    public void getLostOrderDataV3() {
        pay().getUnshippedOrderListInThread();
    }

    /** The pay point's gift flag from the game server's config (giftCtrlFlag<id>), 0 without one. */
    public int getGiftCtrlFlagUse(int id) {
        // 0 when the server never sent the key or sent a value that is not a number; the lock
        // matches the merge in server().
        synchronized (serverConfig) { return serverConfig.optInt("giftCtrlFlag" + id); }
    }

    public void cashMoney(int id, String name, String desc, float amount, int type) {
        // Code 5 answers carry the numeric status, a fixed 0, then the data text.
        server("cashMoney", 5, id, name, desc, amount, type);
    }

    // ---- ads: through the ad module (its platforms over the ad mediation); results come as AdEvents ----

    private static ad.agent.core.base.Action2 ads() {
        return ad.agent.core.base.Action2.getInstance();
    }

    /** A number from the settings or the game server's config, 0 without one. */
    private int number(String key) {
        String value = value(key);
        // Accepts an optional minus sign and digits only: 12 gives 12, -3 gives -3, and 1.5 or an
        // empty value gives 0.
        return value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    public String getAdPositionParam(String position, String param) {
        // The key joins position and parameter with an underscore: home and delay read home_delay.
        return value(position + "_" + param);
    }

    public void updateADCfg() {
        // Code -1 means the server's answer only updates serverConfig and reaches the game as no
        // message.
        server("updateADCfg", -1);
    }

    public int getVideoLimitOpenNum() {
        return number("videoLimitOpenNum");
    }

    public void showMsgAD(String position, String extra) {
        ads().openAd(position, "showMsgAD");
    }

    public void closeMSGAD(String position) {
        ads().closeAd(position);
    }

    public int getBannerHeight(String position) {
        // Reads bannerHeight_<position>, 0 when unset or not a number.
        return number("bannerHeight_" + position);
    }

    public int getButtonType(int id) {
        return number("buttonType" + id);
    }

    public boolean isAdTypeExist(String type) {
        // True only for a value of 1 or true, read through flag().
        return flag("adType_" + type);
    }

    public boolean isAdReady(String position) {
        return ads().isAdReady(position);
    }

    /** Whether the position's ads open from this level on (the config adLevel_<position>). */
    public boolean isAdBeOpenInLevel(String position, int level) {
        // Example: with adLevel_home set to 5, level 4 gives false and 5 gives true; with no
        // setting the threshold is 0, so any level from 0 up gives true.
        return level >= number("adLevel_" + position);
    }

    public void openAd(String position) {
        ads().openAd(position, "openAd");
    }

    public void openAd(String position, int index, int width, int height, int mais) {
        ads().openAd(position, "openAd");
    }

    public void closeAd(String position) {
        ads().closeAd(position);
    }

    public void openYsAd(String position, int x, int width, int height) {
        ads().openAd(position, "openYsAd");
    }

    public void openYsAdLimitSize(String position, int x, int y, int width, int height, int limit) {
        ads().openAd(position, "openYsAd");
    }

    public void openAutoPos(String position) {
        ads().openAd(position, "openAutoPos");
    }

    public void closeAutoPos(String position) {
        ads().closeAd(position);
    }

    public void xyxAdClickExposure(boolean click, String position) {
        // A click is counted as ad_click, anything else as ad_exposure.
        AnalyticsDispatcher.getInstance().event(context, click ? "ad_click" : "ad_exposure", position);
    }

    public void exposure(String position, String extra) {
        AnalyticsDispatcher.getInstance().event(context, "ad_exposure", position);
    }

    public void pvpAdReport(int type) {
        // Sent to the server with no message back to the game.
        server("pvpAdReport", -1, type);
    }

    public void inviteADReport(int type) {
        server("inviteADReport", -1, type);
    }


    // ---- analytics: through AnalyticsDispatcher to its agents ----

    public void use(String item, int count, double price) {
        AnalyticsDispatcher.getInstance().use(item, count, price);
    }

    public void buy(String item, int count, double price) {
        AnalyticsDispatcher.getInstance().buy(item, count, price);
    }

    public void bonus(double coin, int source) {
        AnalyticsDispatcher.getInstance().bonus(coin, source);
    }

    public void bonus(String item, int count, double price, int source) {
        AnalyticsDispatcher.getInstance().bonus(item, count, price, source);
    }

    public void TJPay(double cash, double coin, int source) {
        AnalyticsDispatcher.getInstance().pay(cash, coin, source);
    }

    public void TJPayAndBuy(double cash, String item, int count, double price, int source) {
        AnalyticsDispatcher.getInstance().pay(cash, item, count, price, source);
    }

    public void reportPayResult(String orderId, int payType, int price, int result) {
        // The four fields are joined with commas into one value, e.g. order A1, type 2, price 600,
        // result 0 gives A1,2,600,0.
        AnalyticsDispatcher.getInstance().event(context, "reportPayResult", orderId + "," + payType + "," + price + "," + result);
    }

    public void profileSignIn(String id, String provider) {
        // The dispatcher takes the provider first and the id second.
        AnalyticsDispatcher.getInstance().profileSignIn(provider, id);
    }

    public void profileSignOff() {
        AnalyticsDispatcher.getInstance().profileSignOff();
    }

    public void TJChargeResult(String result) {
        AnalyticsDispatcher.getInstance().event(context, "TJChargeResult", result);
    }

    public void TJCustomEvent(String event) {
        AnalyticsDispatcher.getInstance().event(context, event);
    }

    public void TJCustomEvent(String event, String value) {
        AnalyticsDispatcher.getInstance().event(context, event, value);
    }

    public void TJCustomEvent(String event, HashMap<String, String> params) {
        AnalyticsDispatcher.getInstance().event(context, event, params);
    }

    public void TJEventValue(String event, HashMap<String, String> params, int value) {
        AnalyticsDispatcher.getInstance().eventValue(context, event, params, value);
    }

    public void startLevel(String level) {
        AnalyticsDispatcher.getInstance().startLevel(level);
    }

    public void finishLevel(String level, String extra) {
        AnalyticsDispatcher.getInstance().finishLevel(level, extra);
    }

    public void failLevel(String level, String extra) {
        AnalyticsDispatcher.getInstance().failLevel(level, extra);
    }

    public void onPageStart(String page) {
        AnalyticsDispatcher.getInstance().onPageStart(page);
    }

    public void onPageEnd(String page) {
        AnalyticsDispatcher.getInstance().onPageEnd(page);
    }

    public void kafkaReport(int type, String data) {
        // Sent as one value, type and data joined by a comma.
        AnalyticsDispatcher.getInstance().event(context, "kafkaReport", type + "," + data);
    }

    public void reportAbTestAction(String action) {
        AnalyticsDispatcher.getInstance().event(context, "reportAbTestAction", action);
    }

    public void setTjParameter(String parameter) {
        AnalyticsDispatcher.getInstance().trackCustomParameter(parameter);
    }

    public void setCommonParameter(String parameter) {
        // Sent as a one-entry map under the key common.
        AnalyticsDispatcher.getInstance().trackCommonParameter(Collections.<String, Object>singletonMap("common", parameter));
    }

    public void setTrackArtifact(String artifact) {
        // Sent as a one-entry map under the key artifact.
        AnalyticsDispatcher.getInstance().trackCommonParameter(Collections.<String, Object>singletonMap("artifact", artifact));
    }

    public void setAccountId(String accountId) {
        AnalyticsDispatcher.getInstance().setAccountId(accountId);
    }

    public void setGameName(String name) {
        AnalyticsDispatcher.getInstance().trackCommonParameter(Collections.<String, Object>singletonMap("gameName", name));
    }

    public void setSceneName(String name) {
        AnalyticsDispatcher.getInstance().trackCommonParameter(Collections.<String, Object>singletonMap("sceneName", name));
    }

    /** The event tracker's detail log. */
    public void setLogFlag(boolean on) {
        // A static switch, so it turns the tracker's detail log on or off for the whole process.
        com.xiaomi.onetrack.util.Logger.debugEnabled = on;
    }

    /** The OAID, as the event tracker finds it; empty on the main thread, which must not wait for it. */
    public String getOaid() {
        return OaidManager.getInstance().getOaid(context);
    }

    /** The user id of the install's attribution (app.sdk.core.ads.manager.AdManager). */
    public String getBuyUserId() {
        return app.sdk.core.ads.manager.AdManager.application;
    }

    /** The channel of the install's attribution. */
    public String getBuyChannel() {
        return app.sdk.core.ads.manager.AdManager.dialog;
    }


    // ---- account: the sign-in plug-ins (SocialManager), else the account server; certification by the channel ----

    /** The ID-card check's answer for a valid card, as the check gives it. */
    private static final String ID_CARD_VALID = Base64DecryptUtils.decrypt(new byte[]{}, 152);

    private static String json(HashMap<String, String> values) {
        // Null gives an empty string rather than {}; a map with code 0 gives {"code":"0"}.
        return values == null ? "" : new JSONObject(values).toString();
    }

    /** A sign-in plug-in answers for its type; without one the account server does. */
    public void login(int type, ResultCallback callback) {
        SocialManager.getInstance().login(type, result -> {
            // Success from a plug-in is a code value of exactly the text 0; any other code, or
            // none, is a failure.
            if (result != null) {
                HashMap<String, String> values = result.toMap(new HashMap<>());
                callback.onResult("0".equals(values.get("code")), json(values));
            } else {
                // On the account server path, code 0 is success and the callback gets the message
                // text, not JSON.
                AccountManager.getInstance().login(type, (code, message, how) -> callback.onResult(code == 0, message));
            }
        });
    }

    public void getUserInfo(int type, ResultCallback callback) {
        HashMap<String, String> user = SocialManager.getInstance().getUserInfo(type);
        // A null user map gives false and an empty string.
        callback.onResult(user != null, json(user));
    }

    public void loginAndGetUserInfo(int type, ResultCallback callback) {
        login(type, (success, result) -> {
            if (success) {
                // Only after a successful login is the user info read; a failed login passes its
                // own result text on.
                getUserInfo(type, callback);
            } else {
                callback.onResult(false, result);
            }
        });
    }

    /** The WeChat user's info comes as code 1. */
    public void getWeChatInfo(int type) {
        // Code 1 carries whether a result came and its values as JSON, empty when none.
        SocialManager.getInstance().updateUserInfo(type, result -> EventBus.getDefault().post(
                new EventMessage(1, result != null, result == null ? "" : json(result.toMap(new HashMap<>())))));
    }

    public void openWxCustomer(String corpId, String url, ResultCallback callback) {
        // The callback gets true with the result's values as JSON, or false and an empty string
        // when no result came.
        SocialManager.getInstance().openWxCustomer(corpId, url,
                result -> callback.onResult(result != null, result == null ? "" : json(result.toMap(new HashMap<>()))));
    }

    public boolean isSupportSocialAgent(int type) {
        return SocialManager.getInstance().isSupportSocialAgent(type);
    }

    public void share(HashMap<String, String> params) {
        SocialManager.getInstance().share(params);
    }

    /** WeChat's mini program (WeChat is sign-in type 1). */
    public void openMiniProgram(String id, String path) {
        SocialManager.getInstance().launchMiniProgram(1, id, path);
    }

    /** The channel's certification; its answer comes as code 24. */
    public void openAuth() {
        // The certified answer is posted as its string form under code 24.
        pay().openCertification(certified -> EventBus.getDefault().post(new EventMessage(24, String.valueOf(certified))));
    }

    public int authState() {
        return pay().isCertificationed() ? 1 : 0;
    }

    /** The channel's certification has no page of its own here, so there is nothing to keep open or close. */
    public void setAuthForceClose(boolean on) {
        Logger.debug(TAG, "setAuthForceClose " + on + ": no certification page");
    }

    /** The ID-card check's answer comes as code 24. */
    public void certification(String name, String idCard) {
        // The check's answer is posted as it is, so the game compares it itself.
        EventBus.getDefault().post(new EventMessage(24, app.idcard.verify.DeviceInfoJson.verifyIdCard(idCard)));
    }

    public boolean identityCardVerification(String idCard) {
        // True only when the check's answer equals ID_CARD_VALID exactly.
        return ID_CARD_VALID.equals(app.idcard.verify.DeviceInfoJson.verifyIdCard(idCard));
    }

    /** Forgets the player's account on this device and signs out of WeChat. */
    public void closeAccount() {
        // Local user data is cleared before the sign-in type 1 session is logged out.
        core.core.DeviceInfoJson.getInstance(context).clearUser();
        SocialManager.getInstance().logout(1);
    }

    /** The game server's answer comes as code 28. */
    public void getAccountLevel() {
        server("getAccountLevel", 28);
    }


    // ---- the game's server: the setting game_server is its address ----

    /**
     * Sends a call's name and arguments to the game's server, off the main thread. A JSON object in its answer
     * ({"status":0,"data":...}) is kept for the getters below; the answer reaches the game as the EventMessage
     * of the given code (none when the code is below 0). Without an answer the status is -1.
     */
    private void server(final String method, final int code, Object... args) {
        // The arguments are wrapped as {"args":[...]} on the caller's thread, e.g.
        // server("getOrderData", 4, "A1") sends {"args":["A1"]}; a JSONObject argument stays a
        // nested object.
        final String request = new JSONObject(Collections.singletonMap("args", new JSONArray(Arrays.asList(args)))).toString();
        // The request runs on TaskExecutor, so callers on the main thread never block on the
        // network.
        TaskExecutor.executor.execute(() -> {
            // The game_server setting, the method name and the built body are joined into one
            // string for a synchronous post.
            String body = new Api().postSync(getConfigValue("game_server") + method + RequestBuilder.buildBody(request)).getBody();
            // These defaults stand when the body is not JSON: status -1 and empty data.
            int status = -1;
            String data = "";
            try {
                JSONObject answer = new JSONObject(body);
                status = answer.optInt("status", -1);
                // optString gives the data as text, an object's JSON text included, or empty when
                // missing.
                data = answer.optString("data");
                // Only an object under data is merged; a string or array under data merges
                // nothing.
                JSONObject config = answer.optJSONObject("data");
                synchronized (serverConfig) {
                    for (Iterator<String> keys = config == null ? Collections.<String>emptyIterator() : config.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Keys overwrite earlier ones and none is removed: having redeem 1, an
                        // answer with redeem 0 and words [...] leaves redeem 0 and adds words.
                        serverConfig.put(key, config.get(key));
                    }
                }
            } catch (JSONException e) {
                // A body that fails to parse only logs; the message below still goes out with
                // status -1.
                Logger.warn(TAG, method + ": no answer from the game server");
            }
            Logger.debug(TAG, method + " -> " + status + " " + data);
            Object[] values;
            // Each code gets its own shape: code 4 gives [data, status], 6, 13 and 16 give [status
            // as text, data], 17 and 28 give [data], 18 gives nothing, and 27 gives [true] only
            // for status 0.
            switch (code) {
                case 4: values = new Object[]{data, status}; break;
                case 5: values = new Object[]{status, 0, data}; break;
                case 6: case 13: case 16: values = new Object[]{String.valueOf(status), data}; break;
                case 14: values = new Object[]{String.valueOf(status), method, data}; break;
                case 17: case 28: values = new Object[]{data}; break;
                case 18: values = new Object[0]; break;
                case 23: values = new Object[]{method, status, data}; break;
                case 27: values = new Object[]{status == 0}; break;
                // Codes without a case, such as 7, 8, 12 and 15, get [status, method, data].
                default: values = new Object[]{status, method, data};
            }
            // Negative codes only update serverConfig; nothing is posted.
            if (code >= 0) {
                EventBus.getDefault().post(new EventMessage(code, values));
            }
        });
    }

    /** A value from the settings, else from what the game's server last sent. */
    private String value(String key) {
        String value = getConfigValue(key);
        // A non-empty setting wins; otherwise serverConfig's value is used, e.g. an empty channel
        // setting and a server-sent channel x give x, and a key known to neither gives an empty
        // string.
        synchronized (serverConfig) { return value.isEmpty() ? serverConfig.optString(key) : value; }
    }

    private boolean flag(String key) {
        String value = value(key);
        // True for 1 or true in any case; 0, yes or an empty value give false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** The text with each word of the server's list (words) masked. */
    public String wordFilter(String text) {
        JSONArray words;
        // No word list from the server leaves the text unchanged.
        synchronized (serverConfig) { words = serverConfig.optJSONArray("words"); }
        for (int i = 0; words != null && i < words.length(); i++) {
            String word = words.optString(i);
            // Each occurrence becomes as many asterisks as the word has characters: bad in so bad
            // gives so ***. Empty words are skipped, since replacing an empty string would insert
            // the mask between every character.
            text = word.isEmpty() ? text : text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return text;
    }

    public void wordFilterUpdate() {
        server("wordFilterUpdate", -1);
    }

    public boolean redeemEnable() {
        return flag("redeem");
    }

    /** A key goes to the server; without one the redeem-code dialog asks for it. Answers come as code 14. */
    public void useCDKey(String key) {
        if (key != null && !key.isEmpty()) {
            // A given key goes straight to the server; its answer arrives as code 14 with status
            // text, the method name and data.
            server("useCDKey", 14, key);
            return;
        }
        // The dialog is built on the UI thread, since this may be called from the game's own
        // thread; it needs the stored activity.
        activity.runOnUiThread(() -> {
            final CDKeyDialog dialog = new CDKeyDialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
            dialog.setListener(code -> {
                // Each entered code is sent before the dialog closes.
                server("useCDKey", 14, code);
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    public boolean CDKeyIsSupport() {
        // Reads the same redeem flag as redeemEnable.
        return flag("redeem");
    }

    public void hideUpdateWin() {
        server("hideUpdateWin", -1);
    }

    public void setForceUpdate(boolean on) {
        // The boolean goes into the args array as a JSON true or false.
        server("setForceUpdate", -1, on);
    }

    public void getVerForNet() {
        // Code 17 answers carry only the data text.
        server("getVerForNet", 17);
    }

    public String getUpdateInfo() {
        // Read from the settings first, then from serverConfig's updateInfo.
        return value("updateInfo");
    }

    public void downloadApp(String url) {
        server("downloadApp", 17, url);
    }

    public boolean getAuditSwitch() {
        return flag("auditSwitch");
    }

    public void pullLaunchAppList(String list) {
        server("pullLaunchAppList", -1, list);
    }

    public void getLoginNoticeConfig() {
        server("getLoginNoticeConfig", 4);
    }

    public void getGameNoticeConfig() {
        server("getGameNoticeConfig", 4);
    }

    public void getBlackConfig(String type) {
        server("getBlackConfig", 4, type);
    }

    public void getMailConfig(String type) {
        server("getMailConfig", 4, type);
    }

    public void initGameConfig(int type) {
        server("initGameConfig", 4, type);
    }

    public String nativeGetConfigString() {
        // The whole merged server config as JSON text, taken under the lock.
        synchronized (serverConfig) { return serverConfig.toString(); }
    }

    public String getNativeData(String key) {
        // Any key, with the same settings-then-server lookup as the named getters below.
        return value(key);
    }

    public String getAppid() {
        return value("appid");
    }

    public String getPrjid() {
        return value("prjid");
    }

    public String getAppKey() {
        return value("appkey");
    }

    public String getLsn() {
        return value("lsn");
    }

    public String getChannel() {
        return value("channel");
    }

    public String getCity() {
        return value("city");
    }

    public String getDnid() {
        return value("dnid");
    }

    public String getCustomSwitch(String name) {
        return value(name);
    }

    public String getRedPacketSwitch() {
        return value("redPacketSwitch");
    }

    public String getConfigVigameValue(String key) {
        return value(key);
    }

    public String getXyxConfigString() {
        return value("xyxConfig");
    }

    public void requestXyxConfig(String type) {
        server("requestXyxConfig", 4, type);
    }

    public String getAutoNodeInfo() {
        return value("nodeInfo");
    }

    public void setNodeInfo(String info) {
        // Code 18 posts an empty message, only a signal that the server answered or failed.
        server("setNodeInfo", 18, info);
    }

    public void setGameSystemUrl(String url, String extra) {
        server("setGameSystemUrl", -1, url, extra);
    }

    public void setALiYunUpData(String url) {
        server("setALiYunUpData", -1, url);
    }

    public void setDomainType(int type) {
        server("setDomainType", -1, type);
    }

    public void sumbitRankData(String name, int score, int level, int status, int gameTimes) {
        server("sumbitRankData", -1, name, score, level, status, gameTimes);
    }

    public void openRank() {
        server("openRank", -1);
    }

    public void reportUserData(String data) {
        // Code 23 answers carry the method name, the numeric status and the data.
        server("reportUserData", 23, data);
    }

    public void getReportUserData() {
        server("getReportUserData", 23);
    }

    public void reportBalance(int balance, int type) {
        server("reportBalance", -1, balance, type);
    }

    public void reportIntegral(String data) {
        server("reportIntegral", -1, data);
    }

    public void reportUserGameInfo(String a, String b, int c, String d, String e, String f, int g, int h, String i) {
        server("reportUserGameInfo", -1, a, b, c, d, e, f, g, h, i);
    }

    public void getIntegralData() {
        // Code 6 answers carry the status as text, then the data.
        server("getIntegralData", 6);
    }

    public void openIntegralActivity() {
        server("openIntegralActivity", 6);
    }

    public void openNewIntegralActivity(String extra) {
        server("openNewIntegralActivity", 6, extra);
    }

    public void openNewIntegralActivityV3(String extra) {
        server("openNewIntegralActivityV3", 6, extra);
    }

    public void getCashConfig() {
        server("getCashConfig", 5);
    }

    public void getDhmInfo(String info) {
        server("getDhmInfo", 14, info);
    }

    public void getUserSysInfo(String info) {
        server("getUserSysInfo", 4, info);
    }

    public void gameHolidays() {
        server("gameHolidays", 4);
    }

    public void gameSystemBind(String a, String b, String c, String d, String e, int f) {
        server("gameSystemBind", 4, a, b, c, d, e, f);
    }

    public void gameSystemLogin(int code, String a, String b, String c, String d, int e, int f, int g, int h, HashMap<String, String> map, String i, String j, String k) {
        // The map is wrapped as a JSONObject so it nests as an object inside args; the overload
        // below sends the map as text instead.
        server("gameSystemLogin", 4, code, a, b, c, d, e, f, g, h, new JSONObject(map), i, j, k);
    }

    public void gameSystemLogin(int code, String a, String b, String c, String d, int e, int f, int g, int h, String map, String i, String j, String k) {
        server("gameSystemLogin", 4, code, a, b, c, d, e, f, g, h, map, i, j, k);
    }

    public void gameSystemReport(int code, String a, int b, int c, int d, HashMap<String, String> map, String e, String f) {
        // Same map handling as gameSystemLogin.
        server("gameSystemReport", 4, code, a, b, c, d, new JSONObject(map), e, f);
    }

    public void gameSystemReport(int code, String a, int b, int c, int d, String map, String e, String f) {
        server("gameSystemReport", 4, code, a, b, c, d, map, e, f);
    }

    public void netCashLogin() {
        // The netCash calls all answer as code 7 in the default shape [status, method, data], so
        // the game tells them apart by method name.
        server("netCashLogin", 7);
    }

    public void netCashGetCoins() {
        server("netCashGetCoins", 7);
    }

    public void netCashEnterWallet() {
        server("netCashEnterWallet", 7);
    }

    public void netCashGetUserInfo(String a, String b) {
        server("netCashGetUserInfo", 7, a, b);
    }

    public void netCashGetWithDrawConfig() {
        server("netCashGetWithDrawConfig", 7);
    }

    public void netCashAwardCoins(int coins) {
        server("netCashAwardCoins", 7, coins);
    }

    public void netCashQuickAward(int a, String b, int c) {
        server("netCashQuickAward", 7, a, b, c);
    }

    public void netCashGetRequireWithDraw(String a, String b, int c) {
        server("netCashGetRequireWithDraw", 7, a, b, c);
    }

    public void netCashGetRequireWithDraw(String a, String b, float c) {
        // A float argument goes into the JSON array as a number.
        server("netCashGetRequireWithDraw", 7, a, b, c);
    }

    public void netCashGetNewWithDraw(String a, String b, float c) {
        server("netCashGetNewWithDraw", 7, a, b, c);
    }

    public void netCashCustomWithDraw(String a, float b) {
        server("netCashCustomWithDraw", 7, a, b);
    }

    public void netCashGetRecordRequire(String a) {
        server("netCashGetRecordRequire", 7, a);
    }

    public void netCashBindWX(String a, String b, String c, String d) {
        server("netCashBindWX", 7, a, b, c, d);
    }

    public void netCashGetPiggly() {
        server("netCashGetPiggly", 7);
    }

    public void netCashGetPigglyInfo() {
        server("netCashGetPigglyInfo", 7);
    }

    public void netCashBindAL(String a) {
        server("netCashBindAL", 7, a);
    }

    public void netCashWithdraw(String a, int b, float c) {
        server("netCashWithdraw", 7, a, b, c);
    }

    public void netCashLimitWithdraw(String a, int b, float c) {
        server("netCashLimitWithdraw", 7, a, b, c);
    }

    public void netCashWXLogin(String a, String b, String c, String d) {
        server("netCashWXLogin", 7, a, b, c, d);
    }

    public void netCashWithDrawCoins(String a, int b, float c) {
        server("netCashWithDrawCoins", 7, a, b, c);
    }

    public void pvpTicketReport(int a, int b) {
        // The pvp calls answer as code 15 in the default shape.
        server("pvpTicketReport", 15, a, b);
    }

    public void pvpGameStart(String a) {
        server("pvpGameStart", 15, a);
    }

    public void pvpLogin(String a, String b, String c) {
        server("pvpLogin", 15, a, b, c);
    }

    public void pvpBindWX(String a, String b, String c) {
        server("pvpBindWX", 15, a, b, c);
    }

    public void pvpWithDraw(String a) {
        server("pvpWithDraw", 15, a);
    }

    public void pvpWithDrawList(int a, int b) {
        server("pvpWithDrawList", 15, a, b);
    }

    public void pvpReceiveAward(String a) {
        server("pvpReceiveAward", 15, a);
    }

    public int getSurveyResState() {
        // 0 until the server sends surveyResState.
        synchronized (serverConfig) { return serverConfig.optInt("surveyResState"); }
    }

    public void getSurveyWinConfig() {
        server("getSurveyWinConfig", 16);
    }

    public void getSurveyVerForNet() {
        server("getSurveyVerForNet", 16);
    }

    public void openSurveyH5(String url) {
        server("openSurveyH5", 16, url);
    }

    public int getQuestionResState() {
        synchronized (serverConfig) { return serverConfig.optInt("questionResState"); }
    }

    public void getQuestionWinConfig() {
        server("getQuestionWinConfig", 13);
    }

    public void openQuestionH5(String url) {
        server("openQuestionH5", 13, url);
    }

    public void openQuestionnaire(String url) {
        // Code 27 carries only whether the status was 0.
        server("openQuestionnaire", 27, url);
    }

    public void inviteLogin() {
        // The invite calls answer as code 8 in the default shape, method name second.
        server("inviteLogin", 8);
    }

    public void inviteBindWX(String a, String b, String c, String d) {
        server("inviteBindWX", 8, a, b, c, d);
    }

    public void getInviteInfo() {
        server("getInviteInfo", 8);
    }

    public void inviteVisit() {
        server("inviteVisit", 8);
    }

    public void invitePassReport(int level) {
        server("invitePassReport", 8, level);
    }

    public void inviteShare() {
        server("inviteShare", 8);
    }

    public void inviteGetRankInfo() {
        server("inviteGetRankInfo", 8);
    }

    public void inviteWithDraw(int a, float b) {
        server("inviteWithDraw", 8, a, b);
    }

    public void getInviteDrawList(int a, int b) {
        server("getInviteDrawList", 8, a, b);
    }

    public void getInviteDevoteList(int a, int b) {
        server("getInviteDevoteList", 8, a, b);
    }

    public void getHbGroupMsg(int a, String b) {
        // Code 12 answers use the default shape.
        server("getHbGroupMsg", 12, a, b);
    }

    public void getChatList() {
        server("getChatList", 12);
    }

    /** Posts the game's notification under the app's name; a tap opens the game with its params as extras. */
    public void notifyNotification(int id, String text, long time, int type, HashMap<String, String> params) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add another; the channel's name
        // follows the app name.
        manager.createNotificationChannel(new NotificationChannel(TAG, getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Each param becomes a string extra on the launch intent; null params add none.
        for (Map.Entry<String, String> param : params == null ? Collections.<Map.Entry<String, String>>emptySet() : params.entrySet()) {
            launch.putExtra(param.getKey(), param.getValue());
        }
        // The request code is the notification id, so notifications with different ids keep
        // separate pending intents; a time of 0 or less shows the current time, and a tap removes
        // the notification.
        manager.notify(id, new Notification.Builder(context, TAG)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getAppName())
                .setContentText(text)
                .setWhen(time > 0 ? time : System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build());
    }


    // ---- pages: the game's browser (WebViewActivity), the message banner, the agreements and the channel ----

    /** The message banner's text extra, under the name that it reads it by. */
    private static final String MESSAGE_TEXT = Base64DecryptUtils.decrypt(new byte[]{}, 224);

    private void browse(String url) {
        // Every in-app page below goes through AppConfig.openLink with the stored activity.
        AppConfig.getInstance().openLink(activity, url);
    }

    public void openInnerUrl(String url) {
        browse(url);
    }

    public void openClientCenter(String url, String title, boolean fullscreen) {
        browse(url);
    }

    public boolean isMoreGameBtn() {
        return pay().isMoreGame();
    }

    public void openMoreGame() {
        pay().openMoreGame();
    }

    public void openAppraise() {
        pay().openAppraise();
    }

    public void openPrivacyPolicy() {
        // The last argument is 1 here and 0 in openUserAgreementNoCompany.
        AgreementHolder.getAdHolder().openPrivacyPolicy(activity, 1);
    }

    public void openUserAgreement() {
        AgreementHolder.getAdHolder().openUserAgreement(activity, 1);
    }

    public void openUserAgreementNoCompany() {
        AgreementHolder.getAdHolder().openUserAgreement(activity, 0);
    }

    public void openUserAgreementByWeb() {
        AgreementManager.getAgreementManager().openUserAgreement();
    }

    public void OpenWebGLGame(String url) {
        browse(url);
    }

    /** The feedback page is the setting feedback_url. */
    public void openFeedback() {
        // An unset feedback_url passes an empty string on.
        browse(getConfigValue("feedback_url"));
    }

    public void openFeedback(String extra) {
        openFeedback();
    }

    public void openFeedback(String a, String b) {
        openFeedback();
    }

    public void openExitGame() {
        pay().openExitGame();
    }

    public boolean isSupportExit() {
        return pay().isExitGame();
    }

    /** The notice that the game server last sent (activityNotice), in the message banner. */
    public void openActivityNotice() {
        // The notice text is read through value(), so a settings entry named activityNotice wins
        // over the server's.
        start(new Intent(context, MessageActivity.class).putExtra(MESSAGE_TEXT, value("activityNotice")));
    }

    /** The activity page is the setting activity_url. */
    public void openActivityPage() {
        browse(getConfigValue("activity_url"));
    }

    public void openActivityWeb(String url, String title) {
        browse(url);
    }

    public void openDialogWeb(String url, String extra) {
        browse(url);
    }

    public void openDB() {
        server("openDB", 4);
    }

    /** 1 when an app opened the link, else 0. */
    public int openDeepLink(String url) {
        // Returns 1 only when start found an app for the link.
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse(url))) ? 1 : 0;
    }

    /** Whether the app holds the class of that name. */
    public boolean isExistModule(String name) {
        try {
            // Class.forName also runs the class's static initializer when it loads.
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The activities of the app's tasks, top first, comma-separated. */
    public String getTasksActvitys() {
        StringBuilder names = new StringBuilder();
        for (ActivityManager.AppTask task : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks()) {
            ComponentName top = task.getTaskInfo().topActivity;
            // A comma goes before every name but the first; a task without a top activity leaves
            // an empty slot, e.g. a.Main,,b.Web.
            names.append(names.length() == 0 ? "" : ",").append(top == null ? "" : top.getClassName());
        }
        return names.toString();
    }
}
