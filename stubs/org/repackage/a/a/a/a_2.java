package org.repackage.a.a.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the device-identifier service's binder interface (the service is another app on the
 * device): one call, an id for a package, its signature digest and an instance id.
 */
public interface a_2 extends IInterface {
    String a(String packageName, String signatureDigest, String instanceId) throws RemoteException;

    abstract class a_3 {
        public static a_2 a(IBinder binder) {
            return binder == null ? null : new a_4(binder);
        }

        public static class a_4 implements a_2 {
            private final IBinder remote;

            a_4(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String a(String packageName, String signatureDigest, String instanceId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // No interface token is written first, unlike AIDL-generated proxies, so a
                    // service that enforces its descriptor refuses the call.
                    data.writeString(packageName);
                    data.writeString(signatureDigest);
                    data.writeString(instanceId);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
