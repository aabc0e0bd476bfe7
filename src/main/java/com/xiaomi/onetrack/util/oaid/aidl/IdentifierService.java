/*
 * Binder interface that returns one string, getOaid, from a service. The stub registers itself
 * under a descriptor. asInterface returns the in-process object when there is one, or otherwise
 * wraps the binder in IdentifierProxy. The proxy sends transaction 1 and reads back a string,
 * returning null on any failure.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IdentifierService extends IInterface {
    String getOaid();

    abstract class IdentifierStub extends Binder implements IdentifierService {
        public IdentifierStub() {
            // Registers this object so queryLocalInterface on its binder returns it for that
            // descriptor.
            this.attachInterface(this, Base64DecryptUtils.decrypt(new byte[]{}, 52));
        }

        public IdentifierService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 20));
                // A binder in another process, or a local object of another type, gets a proxy.
                if (localInterface == null || !(localInterface instanceof IdentifierService)) {
                    return new IdentifierProxy(binder);
                }
                return (IdentifierService) localInterface;
            }
        }
    }

    class IdentifierProxy implements IdentifierService {
        private IBinder remote;

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        public IdentifierProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public String getOaid() {
            // Both pooled parcels are recycled on the success and failure paths. readException
            // rethrows an error sent back by the service, so that case also ends in null.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 196));
                // Flags 0 makes the call synchronous, so it waits for the reply. The code and
                // token must match what the service expects.
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                reply.recycle();
                data.recycle();
                e.printStackTrace();
                return null;
            }

            reply.recycle();
            data.recycle();
            return result;
        }
    }
}
