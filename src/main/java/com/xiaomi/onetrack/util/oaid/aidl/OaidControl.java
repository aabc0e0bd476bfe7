/*
 * Client side of a Binder interface that asks a service whether a feature is supported, its
 * version name and a limited flag, and can reset it. OaidControlProxy writes an interface token,
 * sends a fixed transaction code synchronously (2, 3 or 6), checks for a remote exception and
 * reads the reply. isLimited never contacts the service. Failures give false, null or nothing.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface OaidControl extends IInterface {

    boolean isSupported();

    String getVersionName();

    boolean isLimited();

    void reset();

    abstract class OaidControlStub extends Binder implements OaidControl {

        public static class OaidControlProxy implements OaidControl {
            /**
             * The service binder; asBinder returns it so the proxy can be passed on as a binder.
             */
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public OaidControlProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Answered locally and always false.
             */
            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public boolean isSupported() {
                // The service replies with an int: 0 means unsupported and any other value means
                // supported.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean supported = false;

                boolean result;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 93));
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        return supported;
                    }

                    supported = true;
                    reply.recycle();
                    data.recycle();
                    result = supported;
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    e.printStackTrace();
                    return supported;
                }

                return result;
            }

            @Override
            public String getVersionName() {
                // Returns the string the service sends for code 3, or null if the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 220));
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    return null;
                }

                reply.recycle();
                data.recycle();
                return result;
            }

            @Override
            public void reset() {
                // Code 6 carries no reply data. Failures are dropped silently, with no stack
                // trace.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 103));
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    return;
                }

                reply.recycle();
                data.recycle();
            }
        }
    }
}
