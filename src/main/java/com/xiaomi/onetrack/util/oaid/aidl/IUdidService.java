/*
 * Gives a client access to a remote UDID service through an IBinder. asInterface returns a
 * same-process IUdidService directly and otherwise builds a UdidServiceProxy. The proxy's getUdid
 * sends a package name and two UID strings as transaction 1 and reads back one string.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IUdidService extends IInterface {

    abstract class UdidServiceStub extends Binder implements IUdidService {
        public static IUdidService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 85));
            // The condition is the negation of the usual local-interface check. A missing or
            // foreign local object gets a proxy, and only a matching one is cast.
            if (localInterface == null || !(localInterface instanceof IUdidService)) {
                return new UdidServiceProxy(iBinder);
            }
            return (IUdidService) localInterface;
        }

        public static class UdidServiceProxy implements IUdidService {
            public IBinder remote;

            public UdidServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getUdid(String packageName, String primaryUid, String secondaryUid) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 99));
                    // The argument order here must match the order in which the remote reads them.
                    data.writeString(packageName);
                    data.writeString(primaryUid);
                    data.writeString(secondaryUid);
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
