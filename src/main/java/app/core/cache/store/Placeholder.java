/*
 * Main-thread Handler singleton that forwards each received Message to registered CacheEntry
 * listeners, walking the list from its end back to its start. The shared instance comes from the
 * nested holder class, and messages sent to it are handled on the main looper; with no listener
 * registered, handleMessage logs instead of dispatching.
 */
package app.core.cache.store;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Vector;

/*
 * 作用：运行在主线程的消息分发类，把收到的消息转发给已注册的监听
 */
public class Placeholder extends Handler {

    /** 日志前缀 **/
    public static final String TAG = Placeholder.class.getSimpleName();

    public static class AdManager {
        /**
         * Created when this holder class is first initialized, on the first getInstance call.
         */
        public static final Placeholder logPrefix = new Placeholder();

        public static Placeholder getInstance() {
            return logPrefix;
        }
    }

    /* 获取单例对象 */
    public static Placeholder getInstance() {
        return AdManager.getInstance();
    }

    public Placeholder() {
        // Binding to the main looper runs handleMessage on the UI thread, whichever thread sends.
        super(Looper.getMainLooper());
        Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{},
                0xfc));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getCount() > 0) {
            notifyListeners(msg);
        } else {
            Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0xa0));
        }

    }

    //获取当前的队列的长度
    public synchronized int getCount() {
        return listeners.size();
    }

    /****
     * 从数组尾部开始反向遍历通知
     *
     ****/
    public final void notifyListeners(Message msg) {
        // Dispatch uses an array copy, so a listener can add or remove listeners without
        // disturbing this loop.
        Object[] ads = listeners.toArray();
        for (int i = ads.length - 1; i >= 0; i--) {
            CacheEntry listener = (CacheEntry) ads[i];
            listener.handleMsg(msg);
        }
    }

    // 存放监听的集合
    public Vector<CacheEntry> listeners = new Vector<>();

    //消息监听接口
    public interface CacheEntry {
        void handleMsg(Message msg);
    }
}
