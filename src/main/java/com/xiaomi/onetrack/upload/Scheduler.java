/*
 * Paces uploads of cached events through one singleton whose TaskHandler runs on its own
 * HandlerThread. Messages are keyed by an int code. Code 10 checks the network and, when
 * connected, queues code 0 after one second. Any other code calls CacheUploader.uploadCachedEvents
 * on that thread. schedule and postDelayed each keep at most one queued message per code. A
 * receiver for one broadcast action is registered at construction when AppContext supplies a
 * context.
 */
package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger;

/**
 * 服务类，控制事件的上传节奏
 */
public class Scheduler {

    private static final String TAG = null;

    // 由handler发出消息，通知检查一次上传队列
    private static final int MSG_CHECK = 10;

    private static volatile Scheduler instance;
    /**
     * Field initializers run before the constructor body, so the receiver already exists when
     * registerReceiver uses it.
     */
    private BroadcastReceiver receiver = new NetworkChangeReceiver(this);
    private TaskHandler handler;

    private Scheduler() {
        HandlerThread thread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 90));
        thread.start();
        handler = new TaskHandler(thread.getLooper());
        registerReceiver(AppContext.getContext());
    }

    public static TaskHandler getHandler(Scheduler scheduler) {
        return scheduler.handler;
    }

    /**
     * 立即执行一次事件检查
     */
    public void scheduleNow() {
        // The delay is whatever TrackConfig.getInterval(0) returns, not a fixed zero.
        handler.schedule(0);
    }

    /**
     * 返回该类的实例
     *
     * @return 该类的实例
     */
    public static Scheduler getInstance() {
        if (instance == null) {
            synchronized (Scheduler.class) {
                if (instance == null) {
                    instance = new Scheduler();
                }
            }
        }
        return instance;
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver(Context context) {
        // With no context, no receiver is registered and no error is raised.
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 231));
            context.registerReceiver(this.receiver, intentFilter);
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 115) + e);
        }
    }

    /**
     * 事件检查消息的handler
     */
    public static final class TaskHandler extends Handler {

        public TaskHandler(Looper looper) {
            super(looper);
        }

        /**
         * 安排一次事件上传
         *
         * @param action 当前检查的标识
         */
        public void schedule(int action) {
            // 不重复发送上传请求
            if (!hasMessages(action)) {
                long interval = TrackConfig.getInterval(action);
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 55) + action + Base64DecryptUtils.decrypt(new byte[]{}, 254) + interval);
                postDelayed(action, interval);
            } else {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 75) + action);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 112) + msg.what);
            if (msg.what == MSG_CHECK) {
                boolean isConn = NetworkUtils.isNetworkConnected();
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 201) + isConn);
                if (isConn) {
                    // This call goes through postDelayed directly, so it replaces any queued code
                    // 0 message with one due in 1000 ms.
                    postDelayed(0, 1000L);
                }
            } else {
                CacheUploader.uploadCachedEvents();
            }
        }

        /**
         * 清除全部消息
         */
        public void cancelAll() {
            // Passing null removes every pending message and callback, including queued uploads.
            removeCallbacksAndMessages(null);
        }

        /**
         * An overload that takes a message code rather than a Runnable; removing first keeps one
         * pending message per code, and the new delay wins.
         */
        private void postDelayed(int action, long delayMills) {
            removeMessages(action);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 85) + action + HexDecryptUtils.decrypt(new byte[]{}, 179) + delayMills);
            sendEmptyMessageDelayed(action, delayMills);
        }
    }
}
