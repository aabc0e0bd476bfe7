/*
 * Binds a remote service through an Intent and queries it with this app's package name, a hex
 * digest of its first signing certificate and a caller-supplied string. getId runs on a worker
 * thread. If no binder is held, it binds and waits up to three seconds on the ConfigDecoder lock,
 * which the connection callback notifies after storing the wrapped binder in service. dialog then
 * computes the package name and digest once, caches them in fields and passes them to the service.
 * The single instance lives in the UpdateCallback holder class.
 */
package identifier.sdk.core.service.remote.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.repackage.a.a.a.a_2;

/**
 * 绑定远程服务，并以本应用的包名和签名摘要向其查询
 */
public class DeviceInfoJson {
    /**
     * Wrapped remote interface; null until connected and null again after disconnection, which
     * makes the next getId call bind again.
     */
    public a_2 service = null;
    /**
     * Package name cached by dialog on first use and reused for later queries.
     */
    public String application = null;
    /**
     * Hex digest of the signing certificate, cached by dialog while non-empty.
     */
    public String dialog = null;
    /**
     * Lock that hands the connection event from the callback to the thread waiting in getId.
     */
    public final Object ConfigDecoder = new Object();
    public ServiceConnection adInfo = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is wrapped before notify, so the woken thread finds service already set.
            DeviceInfoJson.this.service = a_2.a_3.a(service);
            synchronized (ConfigDecoder) {
                ConfigDecoder.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private DeviceInfoJson() {
    }

    // 单例持有者
    public static class UpdateCallback {
        /**
         * Created when INSTANCE is first accessed, giving one lazily built instance without
         * explicit locking.
         */
        public static final DeviceInfoJson INSTANCE = new DeviceInfoJson();
    }

    // 判断服务应用是否已安装且版本号不小于 1
    public boolean isServiceInstalled(Context context) {
        String xType;
        PackageManager packageManager = context.getPackageManager();
        xType = HexDecryptUtils.decrypt(new byte[]{}, 244);
        try {
            // The package name is produced at runtime by the decrypt call above; a missing package
            // throws and yields false.
            PackageInfo packageInfo = packageManager.getPackageInfo(xType, 0);
            boolean isInstalled = false;
            // API 28 added the long version code, so older levels read the int field instead.
            if (Build.VERSION.SDK_INT >= 28) {
                isInstalled = packageInfo != null && packageInfo.getLongVersionCode() >= 1;
            } else {
                isInstalled = packageInfo != null  && packageInfo.versionCode >= 1;
            }
            return isInstalled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 绑定远程服务并查询，不能在主线程调用
     */
    public synchronized String getId(Context context, String str) {
        // Binding and waiting block the thread, so calls from the main looper's thread are refused
        // with an exception.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 81));
        }
        if (service == null) {
            // 构造绑定远程服务的 Intent
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(Base64DecryptUtils.decrypt(new byte[]{}, 98), Base64DecryptUtils.decrypt(new byte[]{}, 112)));
            intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 147));
            // If bindService returns false, no wait happens and the empty result below follows.
            if (context.bindService(intent, adInfo, Context.BIND_AUTO_CREATE)) {
                synchronized (ConfigDecoder) {
                    try {
                        // 最多等待3秒，直到服务连接
                        ConfigDecoder.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A timeout or interrupt leaves service null, so the caller gets an empty string
            // rather than an exception.
            if (service == null) {
                return "";
            }
        }
        try {
            // A RemoteException from the query also becomes an empty string.
            return dialog(context, str);
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 以包名和签名摘要向远程服务查询
     */
    public final String dialog(Context context, String instanceId) throws RemoteException {
        if (TextUtils.isEmpty(application)) {
            application = context.getPackageName();
        }
        // The digest is recomputed whenever it is empty, so a null result from a failed lookup is
        // retried on the next call.
        if (TextUtils.isEmpty(dialog)) {
            // 提取包名
            String packageName = application;
            String digestHex = null;
            Signature[] signatures;
            try {
                // 获取该包的签名信息
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }
            if (signatures != null && signatures.length > 0) {
                // 提取签名
                Signature sig = signatures[0];
                String algorithm = HexDecryptUtils.decrypt(new byte[]{}, 140);
                byte[] cert = sig.toByteArray();
                try {
                    // 计算签名的摘要
                    MessageDigest md = MessageDigest.getInstance(algorithm);
                    if (md != null) {
                        byte[] publicKey = md.digest(cert);
                        StringBuilder hexString = new StringBuilder();
                        for (byte b : publicKey) {
                            // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps
                            // exactly two, zero-padded: byte 0x0A gives 10a then 0a, and byte -1
                            // gives 1ff then ff.
                            String appendString = Integer.toHexString(0xFF & b | 0x100).substring(1, 3);
                            hexString.append(appendString);
                        }
                        digestHex = hexString.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            dialog = digestHex;
        }

        // 向远程服务查询，结果为空时返回空串
        String result = ((a_2.a_3.a_4) service).a(application, dialog, instanceId);
        return TextUtils.isEmpty(result) ? "" : result;
    }
}
