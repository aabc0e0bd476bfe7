/*
 * Lets a client call a remote multi-ID service through an IBinder. asInterface returns the local
 * object when the binder lives in this process and implements IMultiIdService; otherwise it wraps
 * the binder in MultiIdServiceProxy. The proxy's getMultiId sends three strings as transaction 1
 * and reads back one string.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface IMultiIdService extends IInterface {

    abstract class MultiIdServiceStub extends Binder implements IMultiIdService {
        public static IMultiIdService asInterface(IBinder service) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before use.
            if (service == null) {
                return null;
            }
            IInterface localInterface = service.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 236));
            if (localInterface != null && (localInterface instanceof IMultiIdService)) {
                return (IMultiIdService) localInterface;
            }
            return new MultiIdServiceProxy(service);
        }

        public static class MultiIdServiceProxy implements IMultiIdService {
            public IBinder remote;

            public MultiIdServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getMultiId(String paramName, String ver, String keyPrefix) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 24));
                    // The three strings are written in the order the remote reads them; reordering
                    // these calls would swap the arguments on the other side.
                    data.writeString(paramName);
                    data.writeString(ver);
                    data.writeString(keyPrefix);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
