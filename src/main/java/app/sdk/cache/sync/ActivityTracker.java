package app.sdk.cache.sync;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import com.kb.module.PayModule;
import com.payment.PayBridge;

import app.sdk.internal.common.core.Logger;

/**
 * The channel manager: the pay channel's modules, its orders' outcome, and the channel's features
 * (certification, exit, more games, appraise, market). The channel has no pages of its own here, so
 * certification is refused, exit goes straight to the game's exit, and there are no more games.
 */
public class ActivityTracker {
    private static final String TAG = "PayChannel";
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final SparseArray<PayModule> payModules = new SparseArray<>();
    private Context context;
    private Activity activity;
    private PayResultCallback resultCallback;
    private CertificationListener certificationListener;
    private Runnable gameExitCallback;
    private Runnable openExitGameCallback;

    public interface CertificationListener {
        void onResult(boolean certified);
    }

    public interface PayResultCallback {
        void onResult(PayOrder order);
    }

    public interface TradeIdListener {
        void onFail();

        void onOrder(PayOrder order);
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** Loads the price list into the channel's pay module and takes the channel's pay results. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        try {
            payModules.put(PayBridge.getDefaultPayType(), new PayModule(FeeInfo.load(context)));
        } catch (Exception e) {
            Logger.warn(TAG, "no price list: " + e);
        }
        PayBridge.setPayResultCallback(this::notifyOrderDone);
    }

    public PayModule getPayModule(int type) {
        return payModules.get(type);
    }

    /** Where each finished order goes on to (the game). */
    public void setPayResultCallback(PayResultCallback callback) {
        this.resultCallback = callback;
    }

    /** An order's state changed (the server's check): it is kept. */
    public void updateOrder(PayOrder order) {
        AdManager.getInstance().save(order);
    }

    /** An order is finished (paid, failed or closed): it is kept and handed on. */
    public void notifyOrderDone(PayOrder order) {
        Logger.log(TAG, "order " + order.getId() + " done: " + order.getStatus());
        AdManager.getInstance().save(order);
        if (resultCallback != null) {
            resultCallback.onResult(order);
        }
    }

    public boolean isCertificationed() {
        return false;
    }

    public void openCertification(CertificationListener listener) {
        listener.onResult(isCertificationed());
    }

    public void setCCertificationListener(CertificationListener listener) {
        this.certificationListener = listener;
    }

    public boolean isExitGame() {
        return false;
    }

    public void openExitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        }
        if (gameExitCallback != null) {
            gameExitCallback.run();
        }
    }

    public void setGameExitCallback(Runnable callback) {
        this.gameExitCallback = callback;
    }

    public void setOpenExitGameCallback(Runnable callback) {
        this.openExitGameCallback = callback;
    }

    public boolean isMoreGame() {
        return false;
    }

    public void openMoreGame() {
        Logger.log(TAG, "the channel has no more games");
    }

    public boolean openAppraise() {
        return openMarket(context.getPackageName());
    }

    /** Opens the app store's page of the package. */
    public boolean openMarket(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void setvivoPrivilegeGame(Runnable callback) {
        Logger.log(TAG, "no privilege page on this channel");
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.context = application;
    }

    public void applicationOnCreate(Application application) {
        this.context = application;
    }

    public void activityOnCreate(Activity activity) {
        this.activity = activity;
    }

    public void activityOnStart(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        this.activity = activity;
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnDestroy(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
