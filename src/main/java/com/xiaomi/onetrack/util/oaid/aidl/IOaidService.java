/*
 * Wraps an IBinder so the OAID can be requested from a remote service as transaction code 3.
 * getOaid writes the interface token, transacts, rethrows any remote exception via readException,
 * and reads one string. Any Throwable is printed and null is returned, with both parcels recycled
 * on either path.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidService extends IInterface {

    String getOaid();

    final class OaidServiceProxy implements IOaidService {
        private IBinder remote;

        public OaidServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        public IBinder asBinder() {
            return this.remote;
        }

        public String getOaid() {
            String reply = null;
            Parcel data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 3));
                this.remote.transact(3, data, _reply, 0);
                _reply.readException();
                reply = _reply.readString();
            } catch (Throwable th) {
                data.recycle();
                _reply.recycle();
                th.printStackTrace();
                return reply;
            }
            data.recycle();
            _reply.recycle();
            return reply;
        }
    }

}
