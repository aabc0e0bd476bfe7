/*
 * Bridges a Unity game to the GameSdk singleton, and carries SDK results back into Unity scripts
 * through UnityPlayer.UnitySendMessage. Calls from Unity come in through the public methods. Most
 * forward straight to GameSdk.getInstance() on the calling thread; the ones that open pages, ads
 * or payments are handed to ThreadRunner.execute and return at once. SDK callbacks post
 * EventMessage, AdEvent or String objects on the default EventBus, and the subscriber methods, run
 * on the main thread, pass them to the matching *CallUnity method, which builds a text payload and
 * sends it to Unity. onCreate must register with EventBus and run init before anything is
 * delivered, and onDestroy unregisters. The three lists of failed payment records, and the tap
 * counters used by test, are state shared between methods.
 */
package com.evsator;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.bridge.AdEvent;
import com.evsator.EventMessage;
import com.evsator.GameLifecycleDelegate;
import com.evsator.GameSdk;
import app.sdk.bridge.util.Placeholder;
import app.sdk.core.common.display.DisplayUtils;
import app.sdk.core.common.util.ConfigDecoder;
import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.ThreadRunner;
import app.sdk.core.core.bridge.DeviceInfoJson;
import app.sdk.core.core.config.ConfigValues;

//Unity游戏界面
public class GameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Built during construction with this activity, so getLifecycle already has a Lifecycle when
     * init adds the SDK as an observer in onCreate; each lifecycle callback below is forwarded to
     * it.
     */
    public GameLifecycleDelegate gameLifecycle = new GameLifecycleDelegate(this);
    /**
     * Log tag shared by most log calls in this class; its text comes from the decrypt call and is
     * not otherwise used.
     */
    private String TAG = HexDecryptUtils.decrypt(new byte[0], 31);
    /**
     * Time in milliseconds of the first tap in the current tap window of the area built by test();
     * 0 means no window is open, so the next tap always starts a new one.
     */
    private long clickStartTime;
    /**
     * Number of taps counted in the current window; it reaches 5 at most before it is reset to 0.
     */
    private int clickTime;
    /**
     * 补单充值结果
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Filled in step with payList by PayResultCallUnity, each entry joining the order serial
     * (str3) and the amount code (i); GetLostTradeIdList reads it and ClearTradeIdList removes
     * from it.
     */
    public ArrayList<String> tradeList = new ArrayList<>();
    /**
     * Like tradeList, but each entry also carries str2; it is added to in the same call, yet the
     * Clear* methods remove from each list on its own, so list positions can drift apart after a
     * clear.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    /**
     * Null until init runs in onCreate; onKeyUp, onKeyDown, onPause, onResume and isExistModule
     * use this field directly rather than GameSdk.getInstance(), so they depend on init having
     * run.
     */
    public GameSdk gameManager;

    /**
     * Returns whatever GameSdk gives for the two keys, with no caching or default here.
     */
    public String getAdPositionParam(String str, String str2) {
        return GameSdk.getInstance().getAdPositionParam(str, str2);
    }

    /**
     * Sends Unity one JSON object holding the request code i, the outcome status i2 (0 to 3,
     * picked in onRequestPermissionsResult) and an array with one entry per permission; any
     * exception is printed and nothing reaches Unity.
     */
    private void requestPermissionsCallUnity(int i, String[] strArr, int[] iArr, int i2) {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            // Loops over strArr and indexes iArr with the same counter, so iArr must be at least
            // as long as strArr or the loop throws into the catch below.
            for (int i3 = 0; i3 < strArr.length; i3++) {
                // Each entry is parsed from text built by joining the decrypt-call strings with
                // the permission name and its grant code; a name that breaks the JSON syntax
                // throws a JSONException, and the whole report is dropped.
                JSONObject jSONObject2 = new JSONObject(Base64DecryptUtils.decrypt(new byte[0], 77) + strArr[i3] + HexDecryptUtils.decrypt(new byte[0], 93) + iArr[i3] + Base64DecryptUtils.decrypt(new byte[0], 167));
                jSONArray.put(jSONObject2);
            }
            // Top-level keys are set after the array is built, so a failure in the loop means none
            // of them is sent.
            jSONObject.put(HexDecryptUtils.decrypt(new byte[0], 52), i);
            jSONObject.put(HexDecryptUtils.decrypt(new byte[0], 39), i2);
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[0], 88), jSONArray);
            Logger.info(this.TAG, HexDecryptUtils.decrypt(new byte[0], 214) + jSONObject.toString());
            // The payload is sent as the text form of the object; Unity has to parse it as JSON.
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 176), HexDecryptUtils.decrypt(new byte[0], 117), jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells Unity an ad position was clicked, passing only the position name given by adevent.
     */
    public void AdClickedCall(String str) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 11), HexDecryptUtils.decrypt(new byte[0], 128), str);
    }

    /**
     * Sends two messages for one ad result: a summary built by String.format from eight values in
     * this order (position, success flag, status, agent, type, id, extra, open count), so the
     * format pattern has to use them in the same order.
     */
    public void AdResultCall(boolean z, AdEvent adEvent) {
        String str = String.format(HexDecryptUtils.decrypt(new byte[0], 139),
                adEvent.getPositionName(), Boolean.valueOf(z),
                Integer.valueOf(adEvent.getAdStatus()),
                adEvent.getAgentName(),
                adEvent.getAdType(),
                adEvent.getAdId(),
                adEvent.getExtra(),
                Integer.valueOf(adEvent.getOpenCount()));
        // The formatted summary goes first, and the full adEvent.toString() goes to a second Unity
        // target below.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 168), Base64DecryptUtils.decrypt(new byte[0], 95), str);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 62), HexDecryptUtils.decrypt(new byte[0], 44), adEvent.toString());
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, which is the thread UnitySendMessage is
     * called from here; events other than type 0 and type 3 are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(AdEvent adEvent) {
        if (adEvent != null) {
            String positionName = adEvent.getPositionName();
            String openType = adEvent.getOpenType();
            int resultCode = adEvent.getResultCode();
            Logger.info(Base64DecryptUtils.decrypt(new byte[0], 41), Base64DecryptUtils.decrypt(new byte[0], 156) + adEvent.getEventType() + HexDecryptUtils.decrypt(new byte[0], 239) + positionName);
            // Event type 0 is treated as a click and reported through AdClickedCall; none of the
            // result fields are read for it.
            if (adEvent.getEventType() == 0) {
                AdClickedCall(positionName);
            } else if (adEvent.getEventType() == 3 && !openType.equals(Base64DecryptUtils.decrypt(new byte[0], 62))) {
                // Reached only for type 3 events whose openType is not the excluded decrypt-call
                // string; openType must be non-null here because equals is called on it.
                Logger.info(HexDecryptUtils.decrypt(new byte[0], 118), Base64DecryptUtils.decrypt(new byte[0], 83) + resultCode);
                // Result code 0 is reported as success and any other code as failure, so a code of
                // 2, say, gives AdResultCall(false, adEvent).
                if (resultCode == 0) {
                    AdResultCall(true, adEvent);
                } else {
                    AdResultCall(false, adEvent);
                }
            }
        }
    }

    /**
     * The order matters: Placeholder gets this activity as its application object first, then the
     * SDK singleton gets its context, and only then is it added as an observer, so it already has
     * a context when lifecycle events start arriving.
     */
    public void init() {
        Placeholder.getInstance().setApplication(this);
        this.gameManager = GameSdk.getInstance();
        this.gameManager.initContext(this);
        // Adds the SDK as an observer of the delegate's Lifecycle (see getLifecycle), not of a
        // lifecycle owned by the activity itself.
        getLifecycle().addObserver(this.gameManager);
    }

    /**
     * Passes all five cash-out arguments to the SDK unchanged and in the same order, on the
     * calling thread.
     */
    public void cashMoney(int i, String str, String str2, float f, int i2) {
        GameSdk.getInstance().cashMoney(i, str, str2, f, i2);
    }

    public void requestPermissions(String str) {
        GameSdk.getInstance().requestPermissions(str);
    }

    public boolean grantedPermission(String str) {
        return GameSdk.getInstance().grantedPermission(str);
    }

    public String wordFilter(String str) {
        return GameSdk.getInstance().wordFilter(str);
    }

    public void wordFilterUpdate() {
        GameSdk.getInstance().wordFilterUpdate();
    }

    public void updateADCfg() {
        GameSdk.getInstance().updateADCfg();
    }


    public void openWxCustomer(String str, String str2) {
        // The callback's success flag is ignored: two string fields are read from the result JSON,
        // and event code 22 is posted either way, so event() calls openWxCustomerResultCallUnity
        // on the main thread.
        GameSdk.getInstance().openWxCustomer(str, str2, new GameSdk.ResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                // Both values start empty, so if the result is not valid JSON or lacks a field,
                // Unity still gets a message built from empty strings (or from the first field
                // alone, if only the second fails).
                String str2 = "";
                String str3 = "";
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    str3 = jSONObject.getString(HexDecryptUtils.decrypt(new byte[0], 90));
                    str2 = jSONObject.getString(HexDecryptUtils.decrypt(new byte[0], 10));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The value read first at str3 goes into slot 0 and the one read second into slot
                // 1, which is the order openWxCustomerResultCallUnity takes them in.
                EventBus.getDefault().post(new EventMessage(22, str3, str2));
            }
        });
    }

    /**
     * Reached through event code 28; the level text is logged at debug level and then sent.
     */
    public void accountLevelUnity(String str) {
        Logger.debug(this.TAG, Base64DecryptUtils.decrypt(new byte[0], 89) + str);
        // Appending "" turns a null level into the text "null" rather than passing null to Unity.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 88), Base64DecryptUtils.decrypt(new byte[0], 60), str + "");
    }

    /**
     * Builds the payload str, then the decrypt-call joining string, then str2, so Unity splits on
     * that joining string to get the two values back.
     */
    public void openWxCustomerResultCallUnity(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(Base64DecryptUtils.decrypt(new byte[0], 70));
        sb.append(str2);
        Logger.warn(Base64DecryptUtils.decrypt(new byte[0], 4), Base64DecryptUtils.decrypt(new byte[0], 166) + sb.toString());
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 31), HexDecryptUtils.decrypt(new byte[0], 124), sb.toString());
    }

    /**
     * Has no return value; the level reaches Unity later through event code 28 and
     * accountLevelUnity.
     */
    public void getAccountLevel() {
        GameSdk.getInstance().getAccountLevel();
    }

    public boolean redeemEnable() {
        return GameSdk.getInstance().redeemEnable();
    }

    public void hideUpdateWin() {
        GameSdk.getInstance().hideUpdateWin();
    }

    /**
     * The duration is passed to the SDK as given; this class does not check its range.
     */
    public void shockPhoneTime(long j) {
        GameSdk.getInstance().shockPhoneTime(j);
    }

    /**
     * Result comes straight from the SDK on the calling thread.
     */
    public boolean getAuditSwitch() {
        return GameSdk.getInstance().getAuditSwitch();
    }

    public void pullLaunchAppList(String str) {
        GameSdk.getInstance().pullLaunchAppList(str);
    }

    public void getLoginNoticeConfig() {
        GameSdk.getInstance().getLoginNoticeConfig();
    }

    public void getGameNoticeConfig() {
        GameSdk.getInstance().getGameNoticeConfig();
    }

    public void getBlackConfig(String str) {
        GameSdk.getInstance().getBlackConfig(str);
    }

    public void getMailConfig(String str) {
        GameSdk.getInstance().getMailConfig(str);
    }

    /**
     * Passes the SDK's count back unchanged.
     */
    public int getVideoLimitOpenNum() {
        return GameSdk.getInstance().getVideoLimitOpenNum();
    }

    public void showMsgAD(String str, String str2) {
        GameSdk.getInstance().showMsgAD(str, str2);
    }

    public void closeMSGAD(String str) {
        GameSdk.getInstance().closeMSGAD(str);
    }

    public int getCurBatteryLev() {
        return GameSdk.getInstance().getCurBatteryLev();
    }

    public void shockPhone() {
        GameSdk.getInstance().shockPhone();
    }

    public void initGameConfig(int i) {
        GameSdk.getInstance().initGameConfig(i);
    }

    /**
     * Returns the SDK's int flag as is, with no mapping to a boolean here.
     */
    public int getIsHarmonyOs() {
        return GameSdk.getInstance().getIsHarmonyOs();
    }

    /**
     * Returns the SDK's config text unchanged; callers get exactly what the SDK returns.
     */
    public String nativeGetConfigString() {
        return GameSdk.getInstance().nativeGetConfigString();
    }

    public String getNativeData(String str) {
        return GameSdk.getInstance().getNativeData(str);
    }

    public String getPkgName() {
        return GameSdk.getInstance().getPkgName();
    }

    public String getAppid() {
        return GameSdk.getInstance().getAppid();
    }

    public String getUuid() {
        return GameSdk.getInstance().getUuid();
    }

    public String getSignature() {
        return GameSdk.getInstance().getSignature();
    }

    public String getPrjid() {
        return GameSdk.getInstance().getPrjid();
    }

    public String getAppKey() {
        return GameSdk.getInstance().getAppKey();
    }

    public String getWifiSSID() {
        return GameSdk.getInstance().getWifiSSID();
    }

    public String getIp() {
        return GameSdk.getInstance().getIp();
    }

    public String getLsn() {
        return GameSdk.getInstance().getLsn();
    }

    public String getLaunchOption() {
        return GameSdk.getInstance().getLaunchOption();
    }

    /**
     * Looks up one switch by key in the SDK and returns its text unchanged.
     */
    public String getCustomSwitch(String str) {
        return GameSdk.getInstance().getCustomSwitch(str);
    }

    public String getRedPacketSwitch() {
        return GameSdk.getInstance().getRedPacketSwitch();
    }

    public String getUpdateInfo() {
        return GameSdk.getInstance().getUpdateInfo();
    }


    /**
     * Sends one of two decrypt-call strings depending on the login flag; the login result text
     * itself is not forwarded.
     */
    public void loginResultCallUnity(boolean z) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 7), HexDecryptUtils.decrypt(new byte[0], 137),

                (z ? HexDecryptUtils.decrypt(new byte[0], 172) : HexDecryptUtils.decrypt(new byte[0], 217)));
    }

    /**
     * The callback keeps only the success flag and posts it as event code 0; the result string
     * passed to onResult is dropped.
     */
    public void login(int i) {
        GameSdk.getInstance().login(i, new GameSdk.ResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                // Posting through EventBus moves delivery to the main thread via event(), whatever
                // thread the SDK calls back on.
                EventBus.getDefault().post(new EventMessage(0, z));
            }
        });
    }

    /**
     * Order state updates are passed on synchronously; updateOrderStateV3 below is a separate SDK
     * entry point, not an alias.
     */
    public void updateOrderState(String str) {
        GameSdk.getInstance().updateOrderState(str);
    }
    public void updateOrderStateV3(String str) {
        GameSdk.getInstance().updateOrderStateV3(str);
    }

    /**
     * Captured parameters are effectively final, so the lambda-style Runnable can use them; the
     * call returns before the rank data is submitted.
     */
    public void sumbitRankData(String str, int score, int level, int status, int gameTimes) {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().sumbitRankData(str, score, level, status, gameTimes);
            }
        });
    }

    /**
     * Runs on ThreadRunner so the Unity call returns at once.
     */
    public void openRank() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openRank();
            }
        });
    }



    /**
     * Attaches one of two decrypt-call suffixes to the user info text, choosing by the success
     * flag; event codes 1 and 2 both end here.
     */
    public void getUserInfoResultCallUnity(boolean z, String str) {
        String str2;
        if (z) {
            str2 = str + Base64DecryptUtils.decrypt(new byte[0], 232);
        } else {
            str2 = str + HexDecryptUtils.decrypt(new byte[0], 132);
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[0], 204), HexDecryptUtils.decrypt(new byte[0], 234) + str2);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 108), Base64DecryptUtils.decrypt(new byte[0], 69), str2);
    }

    /**
     * The callback posts code 1 with the flag and the info text, which event() passes to
     * getUserInfoResultCallUnity.
     */
    public void getUserInfo(int i) {
        GameSdk.getInstance().getUserInfo(i, new GameSdk.ResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                EventBus.getDefault().post(new EventMessage(1, z, str));
            }
        });
    }

    /**
     * Uses code 2, which event() handles in the same way as code 1, so Unity cannot tell the two
     * requests apart from the message.
     */
    public void loginAndGetUserInfo(int i) {
        GameSdk.getInstance().loginAndGetUserInfo(i, new GameSdk.ResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                EventBus.getDefault().post(new EventMessage(2, z, str));
            }
        });
    }

    public void getWeChatInfo(int i) {
        GameSdk.getInstance().getWeChatInfo(i);
    }

    /**
     * Order check runs synchronously; any reply reaches Unity through the SDK, not through a
     * return value here.
     */
    public void checkOrderId(String str) {
        GameSdk.getInstance().checkOrderId(str);
    }

    public void exposure(String str, String str2) {
        GameSdk.getInstance().exposure(str, str2);
    }

    /**
     * The same flag is read by onKeyUp and onKeyDown through gameManager to decide whether key
     * events reach Unity.
     */
    public boolean getKeyEnable() {
        return GameSdk.getInstance().getKeyEnable();
    }

    /**
     * Device identifiers here and below come straight from the SDK, with no caching or permission
     * check in this class.
     */
    public String getImei() {
        return GameSdk.getInstance().getImei();
    }

    public String getImsi() {
        return GameSdk.getInstance().getImsi();
    }

    public String getAndroidId() {
        return GameSdk.getInstance().getAndroidId();
    }

    public String getOaid() {
        return GameSdk.getInstance().getOaid();
    }

    public String getAppName() {
        return GameSdk.getInstance().getAppName();
    }

    public String getVerName() {
        return GameSdk.getInstance().getVerName();
    }

    public void openAuth() {
        GameSdk.getInstance().openAuth();
    }

    /**
     * Returns the SDK's auth state code unchanged.
     */
    public int authState() {
        return GameSdk.getInstance().authState();
    }

    /**
     * Forwards the flag without storing it locally.
     */
    public void setAuthForceClose(boolean z) {
        GameSdk.getInstance().setAuthForceClose(z);
    }

    public int getChargeStatus() {
        return GameSdk.getInstance().getChargeStatus();
    }

    /**
     * Reports a payment result to Unity; the first result kind also records the order in the three
     * lost-order lists. For example kind one, i=5, str2="A", str3="T1" adds 5 to payList,
     * "T1"+j+"5" to tradeList and "T1"+j+"5"+k+"A" to tradeInfoList, where j and k are the
     * decrypt-call joining strings.
     */
    public void PayResultCallUnity(String str, int i, String str2, String str3) {
        // Default payload, kept when str matches none of the three known kinds; the order serial
        // is still appended below.
        String str4 = Base64DecryptUtils.decrypt(new byte[0], 121);
        // str must be non-null because equals is called on it; the three kinds are checked in
        // order and only the first match applies.
        if (str.equals(Base64DecryptUtils.decrypt(new byte[0], 148))) {
            this.payList.add(Integer.valueOf(i));
            ArrayList<String> arrayList = this.tradeList;
            StringBuilder sb = new StringBuilder();
            sb.append(str3);
            sb.append(Base64DecryptUtils.decrypt(new byte[0], 238));
            sb.append(i);
            arrayList.add(sb.toString());
            ArrayList<String> arrayList2 = this.tradeInfoList;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(str3);
            sb2.append(Base64DecryptUtils.decrypt(new byte[0], 41));
            sb2.append(i);
            sb2.append(Base64DecryptUtils.decrypt(new byte[0], 109));
            sb2.append(str2);
            arrayList2.add(sb2.toString());
            Log.e(this.TAG, Base64DecryptUtils.decrypt(new byte[0], 177) + str3 + Base64DecryptUtils.decrypt(new byte[0], 97) + i + HexDecryptUtils.decrypt(new byte[0], 212) + str2);
            // The payload for this kind is the amount code and str2, joined by its own
            // decrypt-call string.
            str4 = i + Base64DecryptUtils.decrypt(new byte[0], 150) + str2;
        } else if (str.equals(Base64DecryptUtils.decrypt(new byte[0], 23))) {
            str4 = i + Base64DecryptUtils.decrypt(new byte[0], 177) + str2;
        } else if (str.equals(Base64DecryptUtils.decrypt(new byte[0], 153))) {
            str4 = i + Base64DecryptUtils.decrypt(new byte[0], 41) + str2;
        }
        // Every branch, including the default, ends with the joining string and the order serial
        // str3.
        String str5 = str4 + Base64DecryptUtils.decrypt(new byte[0], 137) + str3;
        Log.e(this.TAG, Base64DecryptUtils.decrypt(new byte[0], 226) + str5);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 180), HexDecryptUtils.decrypt(new byte[0], 253), str5);
    }

    public void useCDKey(String str) {
        GameSdk.getInstance().useCDKey(str);
    }

    /**
     * Joins the three CD key result values in order with the decrypt-call strings; reached through
     * event code 14.
     */
    public void requestCDKeyCallUnity(String str, String str2, String str3) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 201), Base64DecryptUtils.decrypt(new byte[0], 33), str + Base64DecryptUtils.decrypt(new byte[0], 161) + str2 + HexDecryptUtils.decrypt(new byte[0], 192) + str3);
    }

    public boolean CDKeyIsSupport() {
        return GameSdk.getInstance().CDKeyIsSupport();
    }

    /**
     * Reached through event code 23; the data text is logged and then sent as the third field.
     */
    public void reportUserDataCallUnity(String str, int i, String str2) {
        Logger.debug(this.TAG, str2);
        // A status of 0 maps to one decrypt-call string and any other value to the other, so only
        // zero versus non-zero reaches Unity.
        String decrypt = i == 0 ? HexDecryptUtils.decrypt(new byte[0], 116) : HexDecryptUtils.decrypt(new byte[0], 19);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 114), HexDecryptUtils.decrypt(new byte[0], 103), str + "#" + decrypt + "#" + str2);
    }

    public void reportUserData(String str) {
        GameSdk.getInstance().reportUserData(str);
    }

    public void getReportUserData() {
        GameSdk.getInstance().getReportUserData();
    }

    public void reportAbTestAction(String str) {
        GameSdk.getInstance().reportAbTestAction(str);
    }

    public String getDefaultFeeInfo() {
        return GameSdk.getInstance().getDefaultFeeInfo();
    }

    /**
     * Returns the SDK's reply for the consumed order synchronously.
     */
    public String consumePayOrder(String str) {
        return GameSdk.getInstance().consumePayOrder(str);
    }

    /**
     * The TJ* methods pass analytics values to differently named SDK methods (use, buy, bonus,
     * profileSignIn and so on) without changing them.
     */
    public void TJUse(String str, int i, double d) {
        GameSdk.getInstance().use(str, i, d);
    }

    public void TJBuy(String str, int i, double d) {
        GameSdk.getInstance().buy(str, i, d);
    }

    public void TJBonus(double d, int i) {
        GameSdk.getInstance().bonus(d, i);
    }

    public void TJPay(double d, double d2, int i) {
        GameSdk.getInstance().TJPay(d, d2, i);
    }

    public void TJPayAndBuy(double d, String str, int i, double d2, int i2) {
        GameSdk.getInstance().TJPayAndBuy(d, str, i, d2, i2);
    }

    /**
     * Adds the SDK's default pay type, read at call time, as the second argument of
     * reportPayResult.
     */
    public void TJPayCharge(String str, int i, int i2) {
        GameSdk.getInstance().reportPayResult(str, GameSdk.getInstance().getDefaultPayType(), i, i2);
    }

    public void TJProfileSignIn(String str, String str2) {
        GameSdk.getInstance().profileSignIn(str, str2);
    }

    public void TJProfileSignOff() {
        GameSdk.getInstance().profileSignOff();
    }

    public void TJChargeResult(String str) {
        GameSdk.getInstance().TJChargeResult(str);
    }


    /**
     * Main-thread dispatcher for EventMessage: the code picks a *CallUnity method, and each case
     * casts the values array by position, so whoever posts a code must put values of exactly those
     * types in that order, or a ClassCastException or index error is thrown on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage eventMessage) {
        // A null message is skipped; a message whose values array is null would fail at the first
        // cast in any handled case.
        if (eventMessage != null) {
            Object[] values = eventMessage.getValues();
            switch (eventMessage.getCode()) {
                case 0:
                    loginResultCallUnity(((Boolean) values[0]).booleanValue());
                    return;
                // Codes 1 and 2 share one handler, which reads a Boolean at slot 0 and a String at
                // slot 1.
                case 1:
                case 2:
                    getUserInfoResultCallUnity(((Boolean) values[0]).booleanValue(), (String) values[1]);
                    return;
                case 3:
                    requestPushInfoCallUnity(((Boolean) values[0]).booleanValue());
                    return;
                case 4:
                    requestGameParamCallUnity((String) values[0], ((Integer) values[1]).intValue());
                    return;
                case 5:
                    requestCashInfoCallUnity(((Integer) values[0]).intValue(), ((Integer) values[1]).intValue(), (String) values[2]);
                    return;
                case 6:
                    requestIntegralDataCallUnity((String) values[0], (String) values[1]);
                    return;
                case 7:
                    requestNetCashInfoCallUnity(((Integer) values[0]).intValue(), (String) values[1], (String) values[2]);
                    return;
                case 8:
                    requestInviteInfoCallUnity(((Integer) values[0]).intValue(), (String) values[1], (String) values[2]);
                    return;
                case 9:
                    requestGetSceneNameCallUnity();
                    return;
                // Code 10 has no case and falls to default, so such a message is dropped silently.
                case 11:
                    PayResultCallUnity((String) values[0], ((Integer) values[1]).intValue(), (String) values[2], (String) values[3]);
                    return;
                case 12:
                    requestHbGroupInfoCallUnity(((Integer) values[0]).intValue(), (String) values[1], (String) values[2]);
                    return;
                case 13:
                    requestQuestionCallUnity((String) values[0], (String) values[1]);
                    return;
                case 14:
                    requestCDKeyCallUnity((String) values[0], (String) values[1], (String) values[2]);
                    return;
                case 15:
                    requestPvpInfoCallUnity(((Integer) values[0]).intValue(), (String) values[1], (String) values[2]);
                    return;
                case 16:
                    requestSurveyCallUnity((String) values[0], (String) values[1]);
                    return;
                case 17:
                    requestApkUpdateCallUnity((String) values[0]);
                    return;
                case 18:
                    requestGetNodeInfoCallUnity();
                    return;
                // Code 19 likewise has no case; handled codes run from 0 to 28 with 10 and 19 left
                // out.
                case 20:
                    onAdStart(((Boolean) values[0]).booleanValue(), (String) values[1]);
                    return;
                case 21:
                    msgAdResultCall((String) values[0]);
                    return;
                case 22:
                    openWxCustomerResultCallUnity((String) values[0], (String) values[1]);
                    return;
                case 23:
                    reportUserDataCallUnity((String) values[0], ((Integer) values[1]).intValue(), (String) values[2]);
                    return;
                case 24:
                    authCertifyCallUnity((String) values[0]);
                    return;
                case 25:
                    coolSplashCallUnity((String) values[0], (String) values[1]);
                    return;
                case 26:
                    unshippedCallUnity((String) values[0], (String) values[1]);
                    return;
                case 27:
                    questionnaireUnity(((Boolean) values[0]).booleanValue());
                    return;
                case 28:
                    accountLevelUnity((String) values[0]);
                    return;
                // Unknown codes are ignored rather than reported, so a new code needs a case here
                // before Unity sees it.
                default:
                    return;
            }
        }
    }

    /**
     * Main-thread handler for plain String events: the three markers are tested in order and only
     * the first one found is acted on; strings with none of them are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String str) {
        if (!TextUtils.isEmpty(str) && str.contains(HexDecryptUtils.decrypt(new byte[0], 105))) {
            // Takes the part after the first split piece, so a string holding the marker but with
            // nothing after the split separator throws ArrayIndexOutOfBoundsException; split also
            // drops trailing empty pieces.
            String str2 = str.split(Base64DecryptUtils.decrypt(new byte[0], 56))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 238), Base64DecryptUtils.decrypt(new byte[0], 90), str2);
        } else if (!TextUtils.isEmpty(str) && str.contains(Base64DecryptUtils.decrypt(new byte[0], 91))) {
            String str2 = str.split(Base64DecryptUtils.decrypt(new byte[0], 1))[1];
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 51), Base64DecryptUtils.decrypt(new byte[0], 108), Base64DecryptUtils.decrypt(new byte[0], 15) + str2);
        } else if (!TextUtils.isEmpty(str) && str.contains(HexDecryptUtils.decrypt(new byte[0], 93))) {
            // This branch splits on a string separate from the marker it tested for, so the text
            // must contain that separator too.
            String str2 = str.split(HexDecryptUtils.decrypt(new byte[0], 106))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 18), HexDecryptUtils.decrypt(new byte[0], 189), Base64DecryptUtils.decrypt(new byte[0], 90) + str2);
        }
    }

    /**
     * Reached through event code 4; only the int is sent, as text, and the string argument is not
     * used.
     */
    public void requestGameParamCallUnity(String str, int i) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 88), Base64DecryptUtils.decrypt(new byte[0], 100), i + "");
    }

    /**
     * Reached through event code 3; sends one of two decrypt-call strings for the boolean.
     */
    public void requestPushInfoCallUnity(boolean z) {
        String str;
        if (z) {
            str = Base64DecryptUtils.decrypt(new byte[0], 117);
        } else {
            str = Base64DecryptUtils.decrypt(new byte[0], 125);
        }
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 195), HexDecryptUtils.decrypt(new byte[0], 4), str);
    }

    public void getVerForNet() {
        GameSdk.getInstance().getVerForNet();
    }

    /**
     * Returns the SDK's unshipped order list at once; getUnshippedOrderListInThread below has no
     * return value.
     */
    public String getUnshippedOrderList() {
        return GameSdk.getInstance().getUnshippedOrderList();
    }

    /**
     * Any result from this variant has to come back through an event such as code 26 rather than a
     * return value.
     */
    public void getUnshippedOrderListInThread() {
        GameSdk.getInstance().getUnshippedOrderListInThread();
    }

    /**
     * Reached through event code 26; the payload is a leading decrypt-call string, then str, a
     * joining string and str2.
     */
    public void unshippedCallUnity(String str, String str2) {
        Logger.debug(this.TAG, HexDecryptUtils.decrypt(new byte[0], 163) + str + Base64DecryptUtils.decrypt(new byte[0], 144) + str2);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 241), HexDecryptUtils.decrypt(new byte[0], 111), HexDecryptUtils.decrypt(new byte[0], 120) + str + Base64DecryptUtils.decrypt(new byte[0], 210) + str2);
    }

    public void setGameName(String str) {
        GameSdk.getInstance().setGameName(str);
    }

    public void setSceneName(String str) {
        GameSdk.getInstance().setSceneName(str);
    }

    /**
     * Reached through event code 16; joins the two values with a decrypt-call string.
     */
    public void requestSurveyCallUnity(String str, String str2) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 208), HexDecryptUtils.decrypt(new byte[0], 46), str + Base64DecryptUtils.decrypt(new byte[0], 22) + str2);
    }

    /**
     * Reached through event code 27; the boolean is sent as the text "true" or "false".
     */
    public void questionnaireUnity(boolean z) {
        Logger.debug(this.TAG, Base64DecryptUtils.decrypt(new byte[0], 145) + z);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 181), HexDecryptUtils.decrypt(new byte[0], 115), z + "");
    }

    public void requestQuestionCallUnity(String str, String str2) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 206), Base64DecryptUtils.decrypt(new byte[0], 18), str + Base64DecryptUtils.decrypt(new byte[0], 42) + str2);
    }

    public void openQuestionnaire(String str) {
        GameSdk.getInstance().openQuestionnaire(str);
    }

    /**
     * Config lookups return the SDK's text unchanged; absent keys give whatever the SDK returns.
     */
    public String getConfigValue(String str) {
        return GameSdk.getInstance().getConfigValue(str);
    }

    public String getConfigVigameValue(String str) {
        return GameSdk.getInstance().getConfigVigameValue(str);
    }

    public int getBannerHeight(String str) {
        return GameSdk.getInstance().getBannerHeight(str);
    }

    public int getButtonType(int i) {
        return GameSdk.getInstance().getButtonType(i);
    }

    public boolean isAdTypeExist(String str) {
        return GameSdk.getInstance().isAdTypeExist(str);
    }

    public boolean isAdReady(String str) {
        return GameSdk.getInstance().isAdReady(str);
    }

    public boolean isAdBeOpenInLevel(String str, int i) {
        return GameSdk.getInstance().isAdBeOpenInLevel(str, i);
    }

    /**
     * Enables or disables keys with a delay argument of 0, while onResume passes 600 to the same
     * SDK method.
     */
    public void setKeyEnable(boolean z) {
        GameSdk.getInstance().setKeyEnable(z, 0L);
    }

    /**
     * Readiness comes from the SDK; orderPay does not check it before queueing.
     */
    public boolean isPayReady() {
        return GameSdk.getInstance().isPayReady();
    }

    /**
     * Runs synchronously, unlike the orderPay overloads, which go through ThreadRunner.
     */
    public void replenishmentPayOrder() {
        GameSdk.getInstance().replenishmentPayOrder();
    }

    public int getNetState() {
        return GameSdk.getInstance().getNetState();
    }

    /**
     * Reached through event code 20; the payload is the flag as text, a joining string, then str.
     */
    public void onAdStart(boolean z, String str) {
        String str2 = Boolean.toString(z) + Base64DecryptUtils.decrypt(new byte[0], 73) + str;
        Log.e(HexDecryptUtils.decrypt(new byte[0], 205), HexDecryptUtils.decrypt(new byte[0], 17) + str2);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 3), HexDecryptUtils.decrypt(new byte[0], 140), str2);
    }

    public int getMusicVolume() {
        return GameSdk.getInstance().getMusicVolume();
    }

    public String getFeeInfoByType(int i) {
        return GameSdk.getInstance().getFeeInfoByType(i);
    }

    public String getFeeItemByTypeAndId(int i, int i2) {
        return GameSdk.getInstance().getFeeItemByTypeAndId(i, i2);
    }

    public String getDefaultFeeItem(int i) {
        return GameSdk.getInstance().getDefaultFeeItem(i);
    }

    public void reportBalance(int i, int i2) {
        GameSdk.getInstance().reportBalance(i, i2);
    }

    public void reportIntegral(String str) {
        GameSdk.getInstance().reportIntegral(str);
    }

    /**
     * Like the other orderPay overloads, it copies the arguments into finals for the Runnable and
     * returns at once; the payment result comes back later through event code 11, which
     * PayResultCallUnity handles.
     */
    public void orderPay(int i) {
        final int i2 = i;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(i2);
            }
        });

    }

    /**
     * Arguments keep their order when passed to the SDK; the overload is picked by Java's argument
     * types, so a Unity caller must match one signature exactly.
     */
    public void orderPay(int i, int i2) {
        final int i3 = i;
        final int i4 = i2;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(i3, i4);
            }
        });
    }

    public void orderPay(int i, String str) {
        final int i2 = i;
        final String str2 = str;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(i2, str2);
            }
        });

    }

    public void orderPay(int i, int i2, String str) {
        final int i3 = i;
        final String str2 = str;
        final int i4 = i2;

        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(i3, i4, str2);
            }
        });
    }

    public void orderPay(int i, int i2, int i3, String str) {
        final int i4 = i;
        final String str2 = str;
        final int i5 = i2;
        final int i6 = i3;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(i4, i5, i6, str2);
            }
        });

    }

    /**
     * Eight-argument form; the captured values are passed to the SDK in the same order they were
     * received.
     */
    public void orderPay(int i, int i2, String str, String str2, int i3, String str3, String str4, String str5) {
        int i4 = i;
        final int i5 = i4;
        final int i6 = i2;
        final String str6 = str;
        final String str7 = str2;
        final int i7 = i3;
        final String str8 = str3;
        final String str9 = str4;
        final String str10 = str5;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(i5, i6, str6, str7, i7, str8, str9, str10);
            }
        });

    }

    public void orderPay(int i, int i2, String str, String str2, int i3, String str3, String str4, String str5, String str6) {
        final int i4 = i;
        final int i5 = i2;
        final String str7 = str;
        final String str8 = str2;
        final int i6 = i3;
        final String str9 = str3;
        final String str10 = str4;
        final String str11 = str5;
        final String str12 = str6;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(i4, i5, str7, str8, i6, str9, str10, str11, str12);
            }
        });
    }

    /**
     * The map is not copied, so changes made by the caller before the Runnable runs are seen by
     * the SDK.
     */
    public void orderPay(HashMap<String, String> hashMap) {
             final HashMap<String, String> hashMap2 = hashMap;
             ThreadRunner.execute(new Runnable() {
                 @Override
                 public void run() {
                     GameSdk.getInstance().orderPay(hashMap2);
                 }
             });
    }

    public void orderPay(int i, HashMap<String, String> hashMap) {
         final int i2 = i;
          final HashMap<String, String> hashMap2 = hashMap;
           ThreadRunner.execute(new Runnable() {
               @Override
               public void run() {
                   GameSdk.getInstance().orderPay(i2, hashMap2);
               }
           });
    }

    /**
     * String form of orderPay, also queued on ThreadRunner.
     */
    public void orderPay(String str) {
        final String str2 = str;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPay(str2);
            }
        });
    }

    /**
     * The TJCustomEvent overloads forward synchronously, with no JSON handling;
     * TJEventValue(String, String, int) below does the parsing for string input.
     */
    public void TJCustomEvent(String str) {
        GameSdk.getInstance().TJCustomEvent(str);
    }

    public void TJCustomEvent(String str, String str2) {
        GameSdk.getInstance().TJCustomEvent(str, str2);
    }

    public void TJCustomEvent(String str, HashMap<String, String> hashMap) {
        GameSdk.getInstance().TJCustomEvent(str, hashMap);
    }

    public void TJEventValue(String str, HashMap<String, String> hashMap, int i) {
        GameSdk.getInstance().TJEventValue(str, hashMap, i);
    }

    /**
     * Turns a JSON object string into a map and sends it as a custom event (when i is -1) or as a
     * valued event; any parsing exception is printed and nothing is sent.
     */
    public void TJEventValue(String str, String str2, int i) {
        try {
            // An empty or null str2 sends nothing at all, not even an event without attributes.
            if (!TextUtils.isEmpty(str2)) {
                HashMap<String, String> hashMap = new HashMap<>();
                JSONObject jSONObject = new JSONObject(str2);
                Iterator keys = jSONObject.keys();
                while (keys.hasNext()) {
                    // getString below turns non-string values into their text, so {"lv":3} becomes
                    // the entry "lv" to "3", and nested objects become their JSON text.
                    String obj = keys.next().toString();
                    String string = jSONObject.getString(obj);
                    if (!TextUtils.isEmpty(obj)) {
                        hashMap.put(obj, string);
                    }
                }
                // -1 marks a plain custom event without a value
                if (i == -1) {
                    // Goes to the map form of TJCustomEvent, so the value i never reaches the SDK
                    // on this path.
                    GameSdk.getInstance().TJCustomEvent(str, hashMap);
                } else {
                    GameSdk.getInstance().TJEventValue(str, hashMap, i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attribution values come from the SDK unchanged.
     */
    public String getBuyUserId() {
        return GameSdk.getInstance().getBuyUserId();
    }

    public String getBuyChannel() {
        return GameSdk.getInstance().getBuyChannel();
    }

    /**
     * Passes both strings and the flag to the SDK synchronously.
     */
    public void openClientCenter(String str, String str2, boolean z) {
        GameSdk.getInstance().openClientCenter(str, str2, z);
    }

    public void getIntegralData() {
        GameSdk.getInstance().getIntegralData();
    }

    public void openIntegralActivity() {
        GameSdk.getInstance().openIntegralActivity();
    }

    public void getProdouctData() {
        GameSdk.getInstance().getProdouctData();
    }

    public void requestIntegralDataCallUnity(String str, String str2) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 102), Base64DecryptUtils.decrypt(new byte[0], 23), str + HexDecryptUtils.decrypt(new byte[0], 183) + str2);
    }

    /**
     * Nine game-info values pass to the SDK in their given order.
     */
    public void reportUserGameInfo(String str, String str2, int i, String str3, String str4, String str5, int i2, int i3, String str6) {
        GameSdk.getInstance().reportUserGameInfo(str, str2, i, str3, str4, str5, i2, i3, str6);
    }

    /**
     * Reached through event code 7; the payload is i, str and str2 joined by two decrypt-call
     * strings.
     */
    public void requestNetCashInfoCallUnity(int i, String str, String str2) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 67), HexDecryptUtils.decrypt(new byte[0], 6), i + HexDecryptUtils.decrypt(new byte[0], 9) + str + Base64DecryptUtils.decrypt(new byte[0], 17) + str2);
    }

    /**
     * Shows the dialog through Placeholder rather than GameSdk, so it needs Placeholder to have
     * been set up in init.
     */
    public void showYXDebugDialog() {
        Placeholder.getInstance().showDialog();
    }

    public void netCashLogin() {
        GameSdk.getInstance().netCashLogin();
    }

    public void netCashGetCoins() {
        GameSdk.getInstance().netCashGetCoins();
    }

    public void netCashEnterWallet() {
        GameSdk.getInstance().netCashEnterWallet();
    }

    /**
     * The netCash* methods forward synchronously with their arguments unchanged; results reach
     * Unity through events such as code 7.
     */
    public void netCashGetUserInfo(String str, String str2) {
        GameSdk.getInstance().netCashGetUserInfo(str, str2);
    }

    public void netCashGetWithDrawConfig() {
        GameSdk.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashAwardCoins(int i) {
        GameSdk.getInstance().netCashAwardCoins(i);
    }

    /**
     * The two ints and the string keep their order.
     */
    public void netCashQuickAward(int i, String str, int i2) {
        GameSdk.getInstance().netCashQuickAward(i, str, i2);
    }

    public void netCashGetRequireWithDraw(String str, String str2, int i) {
        GameSdk.getInstance().netCashGetRequireWithDraw(str, str2, i);
    }

    /**
     * Java overload choice between the int and float forms depends on the caller's argument type.
     */
    public void netCashGetRequireWithDraw(String str, String str2, float f) {
        GameSdk.getInstance().netCashGetRequireWithDraw(str, str2, f);
    }

    public void netCashGetNewWithDraw(String str, String str2, float f) {
        GameSdk.getInstance().netCashGetNewWithDraw(str, str2, f);
    }

    public void netCashCustomWithDraw(String str, float f) {
        GameSdk.getInstance().netCashCustomWithDraw(str, f);
    }

    public void netCashGetRecordRequire(String str) {
        GameSdk.getInstance().netCashGetRecordRequire(str);
    }

    public void netCashBindWX(String str, String str2, String str3, String str4) {
        GameSdk.getInstance().netCashBindWX(str, str2, str3, str4);
    }

    public void netCashGetPiggly() {
        GameSdk.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        GameSdk.getInstance().netCashGetPigglyInfo();
    }

    public void netCashBindAL(String str) {
        GameSdk.getInstance().netCashBindAL(str);
    }

    /**
     * Returns the SDK's answer for the given billing point key.
     */
    public boolean isBillingPointExist(String str) {
        return GameSdk.getInstance().isBillingPointExist(str);
    }

    public void setPayZfbFirst() {
        GameSdk.getInstance().setPayZfbFirst();
    }

    public void setPayWxFirst() {
        GameSdk.getInstance().setPayWxFirst();
    }

    /**
     * Queued on ThreadRunner so the call returns before the page opens.
     */
    public void openMoreGame() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openMoreGame();
            }
        });
    }

    /**
     * Reads the SDK's hide-ad flag; setHideAdFlag further down writes it.
     */
    public int getHideAdFlag() {
        return GameSdk.getInstance().getHideAdFlag();
    }

    public void getProdouctDataV3() {
        GameSdk.getInstance().getProdouctDataV3();
    }

    public void getOrderData(String str) {
        GameSdk.getInstance().getOrderData(str);
    }

    public void getOrderDataV3(String str) {
        GameSdk.getInstance().getOrderDataV3(str);
    }

    public void getLostOrderData() {
        GameSdk.getInstance().getLostOrderData();
    }

    public void getLostOrderDataV3() {
        GameSdk.getInstance().getLostOrderDataV3();
    }

    /**
     * PVP calls forward synchronously; results reach Unity through event code 15.
     */
    public void pvpAdReport(int i) {
        GameSdk.getInstance().pvpAdReport(i);
    }

    public void pvpTicketReport(int i, int i2) {
        GameSdk.getInstance().pvpTicketReport(i, i2);
    }

    public void pvpGameStart(String str) {
        GameSdk.getInstance().pvpGameStart(str);
    }

    public void pvpLogin(String str, String str2, String str3) {
        GameSdk.getInstance().pvpLogin(str, str2, str3);
    }

    public void pvpBindWX(String str, String str2, String str3) {
        GameSdk.getInstance().pvpBindWX(str, str2, str3);
    }

    public void pvpWithDraw(String str) {
        GameSdk.getInstance().pvpWithDraw(str);
    }

    public void pvpWithDrawList(int i, int i2) {
        GameSdk.getInstance().pvpWithDrawList(i, i2);
    }

    public void pvpReceiveAward(String str) {
        GameSdk.getInstance().pvpReceiveAward(str);
    }

    /**
     * Reached through event code 15; joins i, str and str2 with decrypt-call strings.
     */
    public void requestPvpInfoCallUnity(int i, String str, String str2) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 99), HexDecryptUtils.decrypt(new byte[0], 120), i + Base64DecryptUtils.decrypt(new byte[0], 218) + str + HexDecryptUtils.decrypt(new byte[0], 224) + str2);
    }

    public boolean isMoreGameBtn() {
        return GameSdk.getInstance().isMoreGameBtn();
    }

    public String getDnid() {
        return GameSdk.getInstance().getDnid();
    }

    /**
     * Runs on ThreadRunner; openUrl below does the same for the SDK's external URL method.
     */
    public void openInnerUrl(String str) {
        final String str2 = str;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openInnerUrl(str2);
            }
        });
    }

    public void openUrl(String str) {
        final String str2 = str;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openUrl(str2);
            }
        });
    }

    /**
     * Parses both amounts with Double.parseDouble, which throws NumberFormatException on bad text;
     * that exception is not caught here and goes back to the caller.
     */
    public void TJPay(String str, String str2, int i) {
        GameSdk.getInstance().TJPay(Double.parseDouble(str), Double.parseDouble(str2), i);
    }

    /**
     * String overload of TJBonus, forwarded to the SDK's four-argument bonus without parsing.
     */
    public void TJBonus(String str, int i, double d, int i2) {
        GameSdk.getInstance().bonus(str, i, d, i2);
    }

    /**
     * Parses the first and fourth arguments as doubles, with the same NumberFormatException rule
     * as TJPay(String, String, int).
     */
    public void TJPayAndBuy(String str, String str2, int i, String str3, int i2) {
        GameSdk.getInstance().TJPayAndBuy(Double.parseDouble(str), str2, i, Double.parseDouble(str3), i2);
    }

    /**
     * Forwards six values to the SDK's bind call.
     */
    public void gameSystemBind(String str, String str2, String str3, String str4, String str5, int i) {
        GameSdk.getInstance().gameSystemBind(str, str2, str3, str4, str5, i);
    }

    /**
     * Login calls gameSystemLogin with action code 1001; the following overloads without a leading
     * string pass "" in that slot.
     */
    public void gameSystemLogin(String str, String str2, String str3, String str4, int i, int i2, int i3, int i4, HashMap<String, String> hashMap, String str5, String str6, String str7) {
        GameSdk.getInstance().gameSystemLogin(1001, str, str2, str3, str4, i, i2, i3, i4, hashMap, str5, str6, str7);
    }

    /**
     * Same as the first overload with an empty first string.
     */
    public void gameSystemLogin(String str, String str2, String str3, int i, int i2, int i3, int i4, HashMap<String, String> hashMap, String str4, String str5, String str6) {
        GameSdk.getInstance().gameSystemLogin(1001, "", str, str2, str3, i, i2, i3, i4, hashMap, str4, str5, str6);
    }

    /**
     * String-extras form of the 1001 call, passing four trailing strings where the others pass a
     * map and three strings.
     */
    public void gameSystemLogin(String str, String str2, String str3, int i, int i2, int i3, int i4, String str4, String str5, String str6, String str7) {
        GameSdk.getInstance().gameSystemLogin(1001, "", str, str2, str3, i, i2, i3, i4, str4, str5, str6, str7);
    }

    /**
     * Register goes through gameSystemLogin with the same 1001 code and an empty first string, so
     * it is indistinguishable from the login overload at 1184.
     */
    public void gameSystemRegister(String str, String str2, String str3, int i, int i2, int i3, int i4, HashMap<String, String> hashMap, String str5, String str6, String str7) {
        GameSdk.getInstance().gameSystemLogin(1001, "", str, str2, str3, i, i2, i3, i4, hashMap, str5, str6, str7);
    }

    /**
     * Query uses action code 1002 on the same SDK method as login.
     */
    public void gameSystemQuery(String str, String str2, String str3, String str4, int i, int i2, int i3, int i4, HashMap<String, String> hashMap, String str5, String str6, String str7) {
        GameSdk.getInstance().gameSystemLogin(1002, str, str2, str3, str4, i, i2, i3, i4, hashMap, str5, str6, str7);
    }

    /**
     * String-extras form of the 1002 query.
     */
    public void gameSystemQuery(String str, String str2, String str3, String str4, int i, int i2, int i3, int i4, String str5, String str6, String str7, String str8) {
        GameSdk.getInstance().gameSystemLogin(1002, str, str2, str3, str4, i, i2, i3, i4, str5, str6, str7, str8);
    }

    /**
     * Report uses the SDK's gameSystemReport with action code 2001.
     */
    public void gameSystemReport(String str, int i, int i2, int i3, HashMap<String, String> hashMap, String str2, String str3) {
        GameSdk.getInstance().gameSystemReport(2001, str, i, i2, i3, hashMap, str2, str3);
    }

    public void gameSystemReport(String str, int i, int i2, int i3, String str2, String str3, String str4) {
        GameSdk.getInstance().gameSystemReport(2001, str, i, i2, i3, str2, str3, str4);
    }

    /**
     * Uses a decrypt-call string as the second argument when Unity gives only the URL.
     */
    public void setGameSystemUrl(String str) {
        GameSdk.getInstance().setGameSystemUrl(str, Base64DecryptUtils.decrypt(new byte[0], 199));
    }

    /**
     * Two-argument form, passed on as given.
     */
    public void setGameSystemUrl(String str, String str2) {
        GameSdk.getInstance().setGameSystemUrl(str, str2);
    }

    public int getSurveyResState() {
        return GameSdk.getInstance().getSurveyResState();
    }

    public void inviteLogin() {
        GameSdk.getInstance().inviteLogin();
    }

    public void inviteBindWX(String str, String str2, String str3, String str4) {
        GameSdk.getInstance().inviteBindWX(str, str2, str3, str4);
    }

    public void getInviteInfo() {
        GameSdk.getInstance().getInviteInfo();
    }

    public void inviteVisit() {
        GameSdk.getInstance().inviteVisit();
    }

    public void inviteADReport(int i) {
        GameSdk.getInstance().inviteADReport(i);
    }

    public void invitePassReport(int i) {
        GameSdk.getInstance().invitePassReport(i);
    }

    public void inviteShare() {
        GameSdk.getInstance().inviteShare();
    }

    public void inviteGetRankInfo() {
        GameSdk.getInstance().inviteGetRankInfo();
    }

    public void inviteWithDraw(int i, float f) {
        GameSdk.getInstance().inviteWithDraw(i, f);
    }

    public void getInviteDrawList(int i, int i2) {
        GameSdk.getInstance().getInviteDrawList(i, i2);
    }

    public void getInviteDevoteList(int i, int i2) {
        GameSdk.getInstance().getInviteDevoteList(i, i2);
    }

    /**
     * Reached through event code 8; joins i, str and str2 with decrypt-call strings.
     */
    public void requestInviteInfoCallUnity(int i, String str, String str2) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 249), Base64DecryptUtils.decrypt(new byte[0], 33), i + HexDecryptUtils.decrypt(new byte[0], 154) + str + HexDecryptUtils.decrypt(new byte[0], 158) + str2);
    }

    /**
     * Returns the SDK's int result for the link; openZfbDp uses the same call.
     */
    public int openDeepLink(String str) {
        return GameSdk.getInstance().openDeepLink(str);
    }

    public String getXyxConfigString() {
        return GameSdk.getInstance().getXyxConfigString();
    }

    public void requestXyxConfig(String str) {
        GameSdk.getInstance().requestXyxConfig(str);
    }

    /**
     * Reached through event code 18; sends an empty payload, so Unity only learns that the request
     * happened.
     */
    public void requestGetNodeInfoCallUnity() {
        Logger.info(HexDecryptUtils.decrypt(new byte[0], 16), Base64DecryptUtils.decrypt(new byte[0], 197));
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 217), HexDecryptUtils.decrypt(new byte[0], 6), "");
    }

    public int getGiftCtrlFlagUse(int i) {
        return GameSdk.getInstance().getGiftCtrlFlagUse(i);
    }

    public boolean getConsumeOrderSwitch() {
        return GameSdk.getInstance().getConsumeOrderSwitch();
    }

    /**
     * Reached through event code 9, also with an empty payload.
     */
    public void requestGetSceneNameCallUnity() {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 232), HexDecryptUtils.decrypt(new byte[0], 24), "");
    }

    public int getMarketType() {
        return GameSdk.getInstance().getMarketType();
    }

    public String getCity() {
        return GameSdk.getInstance().getCity();
    }

    public String getChannel() {
        return GameSdk.getInstance().getChannel();
    }

    /**
     * Reached through event code 12; joins i, str and str2 with decrypt-call strings.
     */
    public void requestHbGroupInfoCallUnity(int i, String str, String str2) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 84), Base64DecryptUtils.decrypt(new byte[0], 125), i + HexDecryptUtils.decrypt(new byte[0], 66) + str + Base64DecryptUtils.decrypt(new byte[0], 84) + str2);
    }

    public void getHbGroupMsg(int i, String str) {
        GameSdk.getInstance().getHbGroupMsg(i, str);
    }

    public void getChatList() {
        GameSdk.getInstance().getChatList();
    }

    public void requestApkUpdateCallUnity(String str) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 181), HexDecryptUtils.decrypt(new byte[0], 20), str);
    }

    public void downloadApp(String str) {
        GameSdk.getInstance().downloadApp(str);
    }

    public int getDefaultPayType() {
        return GameSdk.getInstance().getDefaultPayType();
    }

    /**
     * Time value passes through from the SDK unchanged.
     */
    public long getElapsedRealtime() {
        return GameSdk.getInstance().getElapsedRealtime();
    }

    /**
     * Queued on ThreadRunner like the other page-opening calls.
     */
    public void openAppraise() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openAppraise();
            }
        });
    }

    /**
     * The int and string are passed to the SDK's report as given.
     */
    public void kafkaReport(int i, String str) {
        GameSdk.getInstance().kafkaReport(i, str);
    }

    /**
     * Reached through event code 5; the order differs from the arguments: str comes first, then i,
     * then i2, each after a decrypt-call string.
     */
    public void requestCashInfoCallUnity(int i, int i2, String str) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 202), Base64DecryptUtils.decrypt(new byte[0], 172), str + Base64DecryptUtils.decrypt(new byte[0], 85) + i + HexDecryptUtils.decrypt(new byte[0], 101) + i2);
    }

    public void openPrivacyPolicy() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openUserAgreement() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    /**
     * Returns the SDK's boolean directly on the calling thread.
     */
    public boolean openNotificationSettings() {
        return GameSdk.getInstance().openNotificationSettings();
    }

    public void xyxAdClickExposure(boolean z, String str) {
        GameSdk.getInstance().xyxAdClickExposure(z, str);
    }

    public boolean isSupportSocialAgent(int i) {
        return GameSdk.getInstance().isSupportSocialAgent(i);
    }

    public void OpenWebGLGame(String str) {
        GameSdk.getInstance().OpenWebGLGame(str);
    }

    public void openSurveyH5(String str) {
        GameSdk.getInstance().openSurveyH5(str);
    }

    public String getOpenGLVersion() {
        return GameSdk.getInstance().getOpenGLVersion();
    }

    /**
     * Uses gameManager rather than GameSdk.getInstance(), so it throws NullPointerException if
     * called before init in onCreate.
     */
    public boolean isExistModule(String str) {
        return this.gameManager.isExistModule(str);
    }

    public void getSurveyWinConfig() {
        GameSdk.getInstance().getSurveyWinConfig();
    }

    public void getSurveyVerForNet() {
        GameSdk.getInstance().getSurveyVerForNet();
    }

    public int getQuestionResState() {
        return GameSdk.getInstance().getQuestionResState();
    }

    public void getQuestionWinConfig() {
        GameSdk.getInstance().getQuestionWinConfig();
    }

    public void openQuestionH5(String str) {
        GameSdk.getInstance().openQuestionH5(str);
    }

    public void openFeedback() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openFeedback();
            }
        });
    }

    public void openExitGame() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openExitGame();
            }
        });
    }

    public boolean isSupportExit() {
        return GameSdk.getInstance().isSupportExit();
    }

    public void openMarket(String str) {
        final String str2 = str;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openMarket(str2);
            }
        });
    }

    public void openMarketPlus(String str, String str2) {
        final String str3 = str;
        final String str4 = str2;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openMarketPlus(str3, str4);
            }
        });
    }

    public void openMiniProgram(String str, String str2) {
        final String str3 = str;
        final String str4 = str2;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openMiniProgram(str3, str4);
            }
        });
    }

    public void openActivityNotice() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityWeb(String str, String str2) {
        final String str3 = str;
        final String str4 = str2;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openActivityWeb(str3, str4);
            }
        });
    }

    public void openUserAgreementByWeb() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openUserAgreementByWeb();
            }
        });
    }

    /**
     * Passes str, i, i3 and i4 to the four-argument openYsAd on ThreadRunner.
     */
    public void openYsAd(String str, int i, int i2, int i3, int i4) {
        final String str6 = str;
        final int i7 = i;
        final int i9 = i3;
        final int i10 = i4;
        // the third argument is not passed on
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openYsAd(str6, i7, i9, i10);
            }
        });
    }

    /**
     * Six-argument form, passed in full to openYsAdLimitSize.
     */
    public void openYsAd(String str, int i, int i2, int i3, int i4, int i5) {
        final String str2 = str;
        final int i6 = i;
        final int i7 = i2;
        final int i8 = i3;
        final int i9 = i4;
        final int i10 = i5;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openYsAdLimitSize(str2, i6, i7, i8, i9, i10);
            }
        });
    }

    /**
     * Reached through event code 25; logs and sends str and str2 joined by a decrypt-call string.
     */
    public void coolSplashCallUnity(String str, String str2) {
        Logger.debug(this.TAG, HexDecryptUtils.decrypt(new byte[0], 205) + str + Base64DecryptUtils.decrypt(new byte[0], 97) + str2);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 147), Base64DecryptUtils.decrypt(new byte[0], 220), str + HexDecryptUtils.decrypt(new byte[0], 57) + str2);
    }

    /**
     * Reached through event code 24; it reads a status and, when the status is 0, a value nested
     * in a ConfigDecoder-decoded inner JSON string, then sends Unity status, raw text and value.
     * For example status 0 with an inner value of 1 gives i=0 and i2=1.
     */
    public void authCertifyCallUnity(String str) {
        Logger.debug(this.TAG, str);
        if (!TextUtils.isEmpty(str)) {
            // Defaults used when fields are absent: status 1 and value 0, so a JSON object without
            // the status field reports 1 and 0.
            int i = 1;
            int i2 = 0;
            // Records a JSONException so the message after the try can use its own separators and
            // target.
            boolean parseFailed = false;
            try {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // The key checked with has() and the one read with getInt() come from separate
                    // decrypt calls.
                    if (jSONObject.has(Base64DecryptUtils.decrypt(new byte[0], 203))) {
                        i = jSONObject.getInt(HexDecryptUtils.decrypt(new byte[0], 156));
                        // The inner data is read only when the status is 0, so any other status
                        // keeps i2 at 0.
                        if (i == 0 && jSONObject.has(HexDecryptUtils.decrypt(new byte[0], 58))) {
                            // The field's text is decoded by ConfigDecoder first and then parsed
                            // as JSON; a RuntimeException thrown from there skips the
                            // JSONException catch and is caught by the outer Throwable handler.
                            String str2 = ConfigDecoder.decode(jSONObject.getString(HexDecryptUtils.decrypt(new byte[0], 240)));
                            JSONObject jSONObject2 = new JSONObject(str2);
                            if (jSONObject2.has(Base64DecryptUtils.decrypt(new byte[0], 25))) {
                                i2 = jSONObject2.getInt(HexDecryptUtils.decrypt(new byte[0], 24));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a JSON error, i and i2 keep whatever was read before the failure, so a
                    // valid status with a bad inner object still sends that status.
                    Logger.debug(this.TAG, Base64DecryptUtils.decrypt(new byte[0], 136));
                    parseFailed = true;
                }
            } catch (Throwable th) {
                // Unity still gets a result before the error is passed on
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 164), Base64DecryptUtils.decrypt(new byte[0], 144), i + Base64DecryptUtils.decrypt(new byte[0], 52) + str + HexDecryptUtils.decrypt(new byte[0], 57) + "0");
                throw th;
            }
            // Failed and successful parses send the same three values but with different
            // decrypt-call targets and separators, which is how Unity tells them apart.
            if (parseFailed) {
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 240), Base64DecryptUtils.decrypt(new byte[0], 99), i + Base64DecryptUtils.decrypt(new byte[0], 177) + str + HexDecryptUtils.decrypt(new byte[0], 34) + i2);
            } else {
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 19), HexDecryptUtils.decrypt(new byte[0], 73), i + Base64DecryptUtils.decrypt(new byte[0], 124) + str + Base64DecryptUtils.decrypt(new byte[0], 39) + i2);
            }
        } else {
            // Empty or null input sends a separate message that wraps str between two decrypt-call
            // strings, with no status or value.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[0], 172), Base64DecryptUtils.decrypt(new byte[0], 83), HexDecryptUtils.decrypt(new byte[0], 240) + str + HexDecryptUtils.decrypt(new byte[0], 50));
        }
    }

    /**
     * Returns the SDK's node info text synchronously.
     */
    public String getAutoNodeInfo() {
        return GameSdk.getInstance().getAutoNodeInfo();
    }

    /**
     * Reached through event code 21; the result text is logged and sent to Unity as received.
     */
    public void msgAdResultCall(String str) {
        Log.e(Base64DecryptUtils.decrypt(new byte[0], 230), Base64DecryptUtils.decrypt(new byte[0], 96) + str);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[0], 141), Base64DecryptUtils.decrypt(new byte[0], 13), str);
    }

    public String getAssetsFileData(String str) {
        return GameSdk.getInstance().getAssetsFileData(str);
    }

    /**
     * Reads an assets file named by a decrypt-call string and uses its content as the deep link,
     * returning the SDK's result code.
     */
    public int openZfbDp() {
        return GameSdk.getInstance().openDeepLink(getAssetsFileData(Base64DecryptUtils.decrypt(new byte[0], 91)));
    }

    /**
     * Cash config and the calls below forward synchronously, with no result returned here.
     */
    public void getCashConfig() {
        GameSdk.getInstance().getCashConfig();
    }

    public void getDhmInfo(String str) {
        GameSdk.getInstance().getDhmInfo(str);
    }

    public void getUserSysInfo(String str) {
        GameSdk.getInstance().getUserSysInfo(str);
    }

    public void setLogFlag(boolean b) {
        GameSdk.getInstance().setLogFlag(b);
    }

    public void setDomainType(int i) {
        GameSdk.getInstance().setDomainType(i);
    }

    public void setAccountId(String str) {
        GameSdk.getInstance().setAccountId(str);
    }

    public void setTrackArtifact(String str) {
        GameSdk.getInstance().setTrackArtifact(str);
    }

    public void openAd(String str) {
        final String str2 = str;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openAd(str2);
            }
        });
    }

    /**
     * Returns the SDK's check result for the given text.
     */
    public boolean identityCardVerification(String str) {
        return GameSdk.getInstance().identityCardVerification(str);
    }

    public void certification(String str, String str2) {
        GameSdk.getInstance().certification(str, str2);
    }

    public void closeAd(String str) {
        final String str2 = str;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().closeAd(str2);
            }
        });
    }

    public String getTasksActvitys() {
        return GameSdk.getInstance().getTasksActvitys();
    }

    /**
     * The two-argument withdraw form adds a decrypt-call string as the first argument; the
     * three-argument form lets the caller supply it.
     */
    public void netCashWithdraw(int i, float f) {
        GameSdk.getInstance().netCashWithdraw(HexDecryptUtils.decrypt(new byte[0], 32), i, f);
    }

    public void netCashWithdraw(String str, int i, float f) {
        GameSdk.getInstance().netCashWithdraw(str, i, f);
    }

    /**
     * Same pattern for the limited withdraw, with its own decrypt-call string.
     */
    public void netCashLimitWithdraw(int i, float f) {
        GameSdk.getInstance().netCashLimitWithdraw(HexDecryptUtils.decrypt(new byte[0], 210), i, f);
    }

    public void netCashLimitWithdraw(String str, int i, float f) {
        GameSdk.getInstance().netCashLimitWithdraw(str, i, f);
    }

    public void netCashWXLogin(String str, String str2, String str3, String str4) {
        GameSdk.getInstance().netCashWXLogin(str, str2, str3, str4);
    }

    public void netCashWithDrawCoins(String str, int i, float f) {
        GameSdk.getInstance().netCashWithDrawCoins(str, i, f);
    }

    /**
     * Sets up the activity in a fixed order: orientation before super.onCreate, so the Unity
     * player starts in it; then super.onCreate; then EventBus registration, init and the lifecycle
     * delegate; then update flags and the exit callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Any failure reading the orientation is swallowed, leaving the activity with its
            // declared default orientation.
            setRequestedOrientation(DeviceInfoJson.screenshotFlagsOf().getOrientation());
        } catch (Exception e) {
        }
        // Clears the tap counters so the hidden tap area starts fresh for this instance.
        this.clickStartTime = 0;
        this.clickTime = 0;
        // Creates the Unity player that the exit callback below destroys through mUnityPlayer.
        super.onCreate(savedInstanceState);
        // Registered before init, so events posted from the main thread during SDK setup are
        // delivered straight to the subscribers.
        EventBus.getDefault().register(this);
        // Must come before gameLifecycle.onCreate so the SDK is already observing the delegate's
        // Lifecycle.
        init();
        gameLifecycle.onCreate(savedInstanceState, this);
        try {
            // Both update flags are applied only when true; a false flag leaves the SDK's current
            // state alone, and any exception here is ignored.
            if (DeviceInfoJson.screenshotFlagsOf().isHideUpdate()) {
                hideUpdateWin();
            }
            boolean forceUpdate = DeviceInfoJson.screenshotFlagsOf().isForceUpdate();
            if (forceUpdate) {
                GameSdk.getInstance().setForceUpdate(forceUpdate);
            }
        } catch (Exception e2) {
        }
        // On SDK exit the Unity player is destroyed; the activity itself is not finished here.
        GameSdk.getInstance().setExitCallBack(new GameSdk.ExitCallBack() {
            @Override
            public void onExit() {
                Logger.info(GameActivity.this.TAG, HexDecryptUtils.decrypt(new byte[0], 225));
                GameActivity.this.mUnityPlayer.destroy();
            }
        });
    }

    /**
     * Unregistering after super.onDestroy stops all three subscribers, so events posted after this
     * point are not delivered to this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    /**
     * While the SDK's key flag is off, key-up events return false without reaching Unity;
     * onKeyDown applies the same rule.
     */
    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (!this.gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (!this.gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Back presses go only to the delegate; super.onBackPressed is not called, so the activity
     * closes on back only if the delegate does so.
     */
    @Override
    public void onBackPressed() {
        this.gameLifecycle.onBackPressed();
    }

    /**
     * Keys are disabled at once on pause, with a delay argument of 0, before the delegate is told.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.gameManager.setKeyEnable(false, 0);
        this.gameLifecycle.onPause(this);
    }

    /**
     * Resume restores the SDK's stored key setting with a delay argument of 600, calls
     * onWindowFocusChanged(true) itself, and runs test(), which adds a new tap view on each
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        GameSdk gameSdk = this.gameManager;
        gameSdk.setKeyEnable(gameSdk.isKey(), 600);
        this.gameLifecycle.onResume(this);
        onWindowFocusChanged(true);
        test();
    }

    /**
     * Maps a permission result to a status for Unity: request codes other than 1 get status 3 and
     * return early without calling super; for code 1 on API 23 and up, 0 means all granted, 1
     * means something was denied and no rationale should be shown for the first permission, and 2
     * means something was denied and a rationale should be shown.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 1) {
            requestPermissionsCallUnity(i, strArr, iArr, 3);
            return;
        }
        // Below API 23, request code 1 sends nothing to Unity and only reaches super.
        if (i == 1 && Build.VERSION.SDK_INT >= 23) {
            int denied = 0;
            for (int i2 = 0; i2 < strArr.length; i2++) {
                // A result of -1 is PackageManager.PERMISSION_DENIED; one denial anywhere in the
                // array is enough to set the flag.
                if (iArr[i2] == -1) {
                    denied = 1;
                }
            }
            // An empty permission array leaves the flag at 0 and reports status 0.
            if (denied == 0) {
                requestPermissionsCallUnity(i, strArr, iArr, 0);
            } else if (!shouldShowRequestPermissionRationale(strArr[0])) {
                // Only strArr[0] is checked for a rationale, even if a different permission was
                // the one denied.
                requestPermissionsCallUnity(i, strArr, iArr, 1);
            } else {
                requestPermissionsCallUnity(i, strArr, iArr, 2);
            }
        }
        // Reached only for request code 1, after any report to Unity.
        super.onRequestPermissionsResult(i, strArr, iArr);
    }


    /**
     * The superclass handles the result first, then the delegate gets it.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        this.gameLifecycle.onActivityResult(this, i, i2, intent);
    }

    /**
     * The delegate sees the new intent after the superclass has handled it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.gameLifecycle.onNewIntent(this, intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.gameLifecycle.onStop();
    }

    /**
     * Also called by onResume with true; each call passes the focus state to the delegate and
     * logs.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        this.gameLifecycle.onWindowFocusChanged(z);
        Logger.info(this.TAG, HexDecryptUtils.decrypt(new byte[0], 160));
    }

    /**
     * LifecycleOwner is served from the delegate, so observers such as the SDK follow the
     * delegate's state rather than a lifecycle kept by this activity.
     */
    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return this.gameLifecycle.getLifecycle();
    }



    /**
     * Single-argument feedback call, queued on ThreadRunner.
     */
    public void openFeedback(final String extern) {
      final String extern2 = extern;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openFeedback(extern2);
            }
        });
    }

    public void openFeedback(String str, String str2) {
        final String str3 = str;
        final String str4 = str2;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openFeedback(str3, str4);
            }
        });
    }

    /**
     * Writes the flag that getConsumeOrderSwitch reads back from the SDK.
     */
    public void setConsumeOrderSwitch(boolean z) {
        GameSdk.getInstance().setConsumeOrderSwitch(z);
    }



    /**
     * Copies each top-level JSON field into a map as text and shares it on ThreadRunner; invalid
     * JSON is printed and nothing is shared.
     */
    public void share(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            // A raw HashMap is used; every value put into it comes from getString, so all of them
            // are strings.
            final HashMap hashMap = new HashMap();
            while (keys.hasNext()) {
                String str2 = keys.next();
                hashMap.put(str2, jSONObject.getString(str2));
            }
            // Parsing runs on the calling thread, and only the SDK share call is queued.
            ThreadRunner.execute(new Runnable() {
                @Override
                public void run() {
                    GameSdk.getInstance().share(hashMap);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Map form; the caller's map itself is passed on, not a copy.
     */
    public void share(HashMap<String, String> hashMap) {
     final HashMap<String, String> map2 = hashMap;
     ThreadRunner.execute(new Runnable() {
         @Override
         public void run() {
             GameSdk.getInstance().share(map2);
         }
     });
    }

    /**
     * One-argument query: action code 1002 with str first and empty strings or zeros in every
     * other slot.
     */
    public void gameSystemQuery(String str) {
        GameSdk.getInstance().gameSystemLogin(1002, str, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    /**
     * The toast request is queued on ThreadRunner, so the call returns before it shows.
     */
    public void showToast(String message) {
       final String showToast = message;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().showToast(showToast);
            }
        });
    }

    /**
     * 获取补单失败订单 序列号
     */
    public String[] GetLostTradeIdList() {
        // Copies tradeList into a new array in order, logging each serial; an empty list gives an
        // empty array.
        String[] strArr = new String[this.tradeList.size()];
        for (int i = 0; i < this.tradeList.size(); i++) {
            Log.e(this.TAG, Base64DecryptUtils.decrypt(new byte[0], 34) + this.tradeList.get(i));
            strArr[i] = this.tradeList.get(i);
        }
        return strArr;
    }

    /**
     * 获取补单失败订单 序列号+商户订单+计费点
     */
    public String[] GetLostTradeInfoList() {
        // Copies tradeInfoList in order; the positions may not match GetLostTradeIdList once
        // entries have been cleared.
        String[] Strids = new String[this.tradeInfoList.size()];
        for (int i = 0; i < this.tradeInfoList.size(); i++) {
            Strids[i] = this.tradeInfoList.get(i);
        }
        return Strids;
    }

    /**
     * Unboxes payList into a new int array in order.
     */
    public int[] GetPayList() {
        int[] iArr = new int[this.payList.size()];
        for (int i = 0; i < this.payList.size(); i++) {
            iArr[i] = this.payList.get(i).intValue();
        }
        return iArr;
    }

    /**
     * 清除补单某个ID的失败订单整数
     */
    public void ClearPayList(int ids) {
        // Removes only the first entry equal to ids and returns, so with payList [5, 7, 5],
        // ClearPayList(5) leaves [7, 5]; no match changes nothing.
        for (int i = 0; i < this.payList.size(); i++) {
            if (((int) this.payList.get(i).intValue()) == ids) {
                this.payList.remove(i);
                return;
            }
        }
    }

    /**
     * 清除补单某个ID的失败订单序列号
     */
    public void ClearTradeIdList(String id) {
        // Matches by substring, so since entries join the serial and amount code, an id of "1"
        // removes the first entry that has "1" anywhere in it; only one entry is removed per call.
        for (int i = 0; i < this.tradeList.size(); i++) {
            if (this.tradeList.get(i).contains(id)) {
                this.tradeList.remove(i);
                return;
            }
        }
    }

    /**
     * 清除补单某个ID的失败订单 序列号+商户订单+计费点
     */
    public void ClearTradeInfoList(String id) {
        // Same first-substring-match removal as ClearTradeIdList, applied to tradeInfoList alone.
        for (int i = 0; i < this.tradeInfoList.size(); i++) {
            if (this.tradeInfoList.get(i).contains(id)) {
                this.tradeInfoList.remove(i);
                return;
            }
        }
    }

    /**
     * 直接退出游戏
     */
    public void applicationExit() {
        // Exit is queued on ThreadRunner.
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().applicationExit();
            }
        });

    }

    /**
     * Account closing is queued on ThreadRunner and returns at once.
     */
    public void closeAccount() {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().closeAccount();
            }
        });
    }

    /**
     * Auto positions open and close synchronously, unlike openAd and closeAd, which are queued.
     */
    public void openAutoPos(String str) {
        GameSdk.getInstance().openAutoPos(str);
    }

    public void closeAutoPos(String str) {
        GameSdk.getInstance().closeAutoPos(str);
    }

    public void openDB() {
        GameSdk.getInstance().openDB();
    }

    /**
     * URL and extra text are captured and sent to the SDK from ThreadRunner.
     */
    public void openDialogWeb(String url, String exten) {
        final String url_ = url;
        final  String exten2 = exten;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openDialogWeb(url_, exten2);
            }
        });
    }

    /**
     * Five-argument ad form, queued with the values in the given order.
     */
    public void openAd(String common, int index, int width, int height, int mais) {
       final String common_ = common;
      final int index_ = index;
      final int width_ = width;
       final  int height_ = height;
       final int mais_ = mais;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().openAd(common_, index_, width_, height_, mais_);
            }
        });
    }

    public void showPayFailDialog() {
        GameSdk.getInstance().showPayFailDialog();
    }

    /**
     * Parameters are declared final so the Runnable captures them directly.
     */
    public void notifyNotification(final  int id, final String str2, final long time, final int type, final HashMap<String, String> map2) {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().notifyNotification(id, str2, time, type, map2);
            }
        });
    }

    public void setTjParameter(String tjParameter) {
        GameSdk.getInstance().setTjParameter(tjParameter);
    }

    public void setALiYunUpData(String url) {
        GameSdk.getInstance().setALiYunUpData(url);

    }

    public void setCommonParameter(String str) {
        GameSdk.getInstance().setCommonParameter(str);
    }

    /**
     * Level start, finish and fail reports are all queued on ThreadRunner.
     */
    public void startLevel(String str) {
        final String str2 = str;
         ThreadRunner.execute(new Runnable() {
              @Override
             public void run() {
                 GameSdk.getInstance().startLevel(str2);
             }
          });
    }

    public void finishLevel(String str, String str2) {
        final String str3 = str;
        final String str4 = str2;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().finishLevel(str3, str4);
            }
        });
    }

    public void failLevel(String str, String str2) {
        final String str3 = str;
        final String str4 = str2;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().failLevel(str3, str4);
            }
        });
    }

    public void gameHolidays() {
        GameSdk.getInstance().gameHolidays();
    }

    public void setNodeInfo(String str) {
        GameSdk.getInstance().setNodeInfo(str);
    }

    public void setHideAdFlag(int i) {
        GameSdk.getInstance().setHideAdFlag(i);
    }

    public void openNewIntegralActivity(String str) {
        GameSdk.getInstance().openNewIntegralActivity(str);
    }

    public void openNewIntegralActivityV3(String str) {
        GameSdk.getInstance().openNewIntegralActivityV3(str);
    }

    /**
     * Four values are captured and passed in the given order to orderPayWithType.
     */
    public void orderPayWithType(int i, int i2, int i3, String str) {
        final int i4 = i;
        final  int i5 = i2;
         final int i6 = i3;
          final String str5 = str;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().orderPayWithType(i4, i5, i6, str5);
            }
        });
    }

    /**
     * Page end and start reports are queued on ThreadRunner with the page name.
     */
    public void onPageEnd(final String pageName) {
        final String pageName2 = pageName;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().onPageEnd(pageName2);
            }
        });
    }

    public void onPageStart(final String pageName) {
        final String pageName2 = pageName;
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                GameSdk.getInstance().onPageStart(pageName2);
            }
        });
    }

    // Hidden tap area in the top right corner: five taps within two seconds open a configured class by reflection.
    public void test() {
        // Transparent overlay, so the tap area can't be seen over the Unity view.
        FrameLayout host = new FrameLayout(this);
        host.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Click handler that counts taps in time windows and, on the fifth tap, calls a method on
        // a configured class.
        host.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps less than 2000 ms after the window start add one; a later tap starts a new
                // window with a count of 1. Taps at 0, 400, 900, 1500 and 1900 ms reach 5 and
                // fire, while a fifth tap at 2100 ms restarts the count.
                long startTime = System.currentTimeMillis();
                // With clickStartTime at 0 the gap is the whole clock value, so the first tap
                // always opens a new window.
                if (startTime - GameActivity.this.clickStartTime < 2000) {
                    GameActivity.this.clickTime++;
                    // Both counters reset before the call, so a failure below still needs five new
                    // taps to try again.
                    if (GameActivity.this.clickTime >= 5) {
                        GameActivity.this.clickTime = 0;
                        GameActivity.this.clickStartTime = 0;
                        Logger.info(GameActivity.this.TAG, HexDecryptUtils.decrypt(new byte[0], 215));
                        // Class name read from ConfigValues; a null or unknown name fails in
                        // Class.forName and is caught below.
                        String act_name = ConfigValues.getInstance().getValue(HexDecryptUtils.decrypt(new byte[0], 43));
                        Logger.info(GameActivity.this.TAG, Base64DecryptUtils.decrypt(new byte[0], 52) + act_name);
                        try {
                            Class<?> actClass = Class.forName(act_name);
                            // newInstance needs an accessible no-argument constructor, otherwise
                            // the call lands in the catch.
                            Object instance = actClass.newInstance();
                            Class<?>[] paramTypes = {Activity.class};
                            Object[] params = {GameActivity.this};
                            // Method name from ConfigValues with a default; if the result is
                            // empty, another decrypt-call string is used instead.
                            String main_name = ConfigValues.getInstance().getValueWithDefault(Base64DecryptUtils.decrypt(new byte[0], 184), HexDecryptUtils.decrypt(new byte[0], 76));
                            if (TextUtils.isEmpty(main_name)) {
                                main_name = HexDecryptUtils.decrypt(new byte[0], 61);
                            }
                            // getMethod finds only public methods that take exactly one Activity
                            // parameter; the call gets this activity.
                            actClass.getMethod(main_name, paramTypes).invoke(instance, params);
                        } catch (Exception e) {
                            Logger.info(GameActivity.this.TAG, Base64DecryptUtils.decrypt(new byte[0], 81) + e.toString());
                        }
                    }
                } else {
                    // Starts a new window at this tap's time with a count of 1.
                    GameActivity.this.clickTime = 1;
                    GameActivity.this.clickStartTime = startTime;
                }
                // Logs the count after every tap, including the reset 0 after firing.
                Logger.info(GameActivity.this.TAG, HexDecryptUtils.decrypt(new byte[0], 102) + GameActivity.this.clickTime);
            }
        });

        // Sized 10 by 60 dp through DisplayUtils.dp, so it covers only a thin strip.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp(this, 10.0f), DisplayUtils.dp(this, 60.0f));
        // Placed in the top right corner of the content frame.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // Added over the existing content each time test() runs, without removing earlier
        // overlays.
        addContentView(host, layoutParams);
    }

}
