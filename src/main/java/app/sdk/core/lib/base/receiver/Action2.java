/*
 * Turns download and install status broadcasts into calls on one DeviceInfoJson callback.
 * onReceive drops intents whose action differs from a decoded constant, or whose string extra
 * differs from the application field. For the rest it reads three int extras (type, progress and
 * install status) on TaskExecutor.executor and switches on type to one of the on* methods. Each
 * on* method logs, copies the callback field to a local and calls it only if that local is
 * non-null, so a clearCallback between the check and the call cannot cause a null dereference.
 */
package app.sdk.core.lib.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.common.util.Logger;
import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.TaskExecutor;

public class Action2 extends BroadcastReceiver {

    /**
     * 用于匹配广播附带值的标识
     */
    public String application;

    /**
     * 构造函数
     *
     * @param application 用于匹配的标识
     */
    public Action2(String application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 空事件，不做任何处理
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        // Only one action is accepted; any other returns before work is queued, so unrelated
        // broadcasts cost nothing beyond this check.
        if (!HexDecryptUtils.decrypt(new byte[]{}, 112).equals(action)) {
            return;
        }

        // 附带值与当前标识不一致
        String packageName = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 86));
        // TextUtils.equals treats two nulls as equal, so a null application accepts only
        // broadcasts that lack this extra.
        if (!TextUtils.equals(application, packageName)) {
            return;
        }

        // The extras are read and the callbacks run on TaskExecutor.executor rather than on the
        // thread that called onReceive; the captured intent is effectively final, as the anonymous
        // Runnable requires.
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Integer.MIN_VALUE marks a missing extra; as a type it matches no case, so such a
                // broadcast is logged and then ignored.
                int type = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 23), Integer.MIN_VALUE);
                int download = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 142), Integer.MIN_VALUE);

                // The same install extra is the failure status for type -3, the dispatched code
                // for -2 and the sub-state for type 5.
                int install = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 253), Integer.MIN_VALUE);
                Logger.logFormat(
                        HexDecryptUtils.decrypt(new byte[]{}, 66),
                        new Object[]{}
                );
                switch (type) {
                    case -8:
                        onInstallComplete();
                        break;
                    case -3:
                        onInstallFail(install);
                        break;
                    case -2:
                        onDispatchCode(install);
                        break;
                    case 1:
                        onDownloadStart();
                        break;
                    case 2:
                        onDownloadError();
                        break;
                    case 4:
                        onInstallSuccess();
                        // 没有 break，随后也通知开始安装
                    case 3:
                        onInstallStart();
                        break;
                    case 5:
                        // For type 5, install selects the event: -3 reports a pause, -2 forwards
                        // download as progress, and any other value, including a missing extra,
                        // does nothing.
                        if (install == -3) {
                            onDownloadPause();
                        } else if (install == -2) {
                            onProgress(download);
                        }
                        break;
                }
            }
        });

    }

    /**
     * 分发状态码
     *
     * @param status 状态码
     */
    public final void onDispatchCode(int status) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 253),
                Base64DecryptUtils.decrypt(new byte[]{}, 115));
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            // The first argument is always null here; only the status from the broadcast is
            // forwarded.
            callback.dispatchCode(null, status);
        }
    }

    /**
     * 更新进度
     *
     * @param percentage 进度
     */
    public final void onProgress(int percentage) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 143),
                Base64DecryptUtils.decrypt(new byte[]{}, 222));
        // 更新进度
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            // percentage is passed unchecked, so a missing progress extra arrives as
            // Integer.MIN_VALUE.
            callback.dispatchProgress(null, percentage);
        }
    }

    /**
     * 安装完毕
     */
    public final void onInstallComplete() {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                HexDecryptUtils.decrypt(new byte[]{}, 97));
        // 安装完毕
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            // Reached only for type -8, which is separate from the type 4 success path.
            callback.complete();
        }
    }

    /**
     * 开始安装的广播
     */
    public final void onInstallStart() {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 207),
                HexDecryptUtils.decrypt(new byte[]{}, 243));
        // 开始安装
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            callback.onInstallStart();
        }
    }

    /**
     * 安装成功
     */
    public final void onInstallSuccess() {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 224),
                HexDecryptUtils.decrypt(new byte[]{}, 99));
        // 安装成功
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            callback.onInstallSuccess();
        }
    }

    /**
     * 程序安装失败
     *
     * @param status 失败状态
     */
    public final void onInstallFail(int status) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 242),
                HexDecryptUtils.decrypt(new byte[]{}, 69));
        // 安装失败
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            // status is the install extra from the broadcast, or Integer.MIN_VALUE when that extra
            // was absent.
            callback.fail(status);
        }
    }

    /**
     * 回调
     */
    public DeviceInfoJson callback;

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    public void setCallback(DeviceInfoJson callback) {
        // A null argument is ignored, so clearCallback is the only way to detach a callback.
        if (callback == null) return;
        this.callback = callback;
    }

    /**
     * After this, every on* method still logs but notifies nobody.
     */
    public void clearCallback() {
        this.callback = null;
    }

    /**
     * 开始下载
     */
    public final void onDownloadStart() {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 252),
                Base64DecryptUtils.decrypt(new byte[]{}, 221));
        // 开始下载
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            callback.onDownloadStart(null);
        }
    }

    /**
     * 暂停下载
     */
    public final void onDownloadPause() {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 21),
                Base64DecryptUtils.decrypt(new byte[]{}, 98));
        // 暂停下载
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            callback.onDownloadPause(null);
        }
    }

    /**
     * 下载出现错误
     */
    public final void onDownloadError() {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 168),
                Base64DecryptUtils.decrypt(new byte[]{}, 170));
        // 下载出现错误
        DeviceInfoJson callback = this.callback;
        if (callback != null) {
            // Both arguments are null; no error details from the broadcast reach the callback.
            callback.onDownloadError(null, null);
        }
    }

}
