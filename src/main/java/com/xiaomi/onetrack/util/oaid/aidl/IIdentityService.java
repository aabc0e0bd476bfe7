/*
 * Calls a remote identity service over Binder. The proxy wraps an IBinder and turns getOaid and
 * isLimitTrackingEnabled into transactions 1 and 2. Each call writes the interface token,
 * transacts synchronously, rethrows any remote exception through readException, and then reads the
 * result. On any failure it returns null or false instead of throwing.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IIdentityService extends IInterface {

    String getOaid();

    boolean isLimitTrackingEnabled();

    final class IdentityServiceProxy implements IIdentityService {
        private IBinder remote;

        public IdentityServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        public IBinder asBinder() {
            return this.remote;
        }

        public String getOaid() {
            String reply = null;
            // Both parcels come from the shared pool and are recycled on both the success and the
            // failure path, so neither may be used after the method returns.
            Parcel data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 47));
                this.remote.transact(1, data, _reply, 0);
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

        public boolean isLimitTrackingEnabled() {
            boolean isLimited;
            boolean result = false;
            Parcel data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 121));
                this.remote.transact(2, data, _reply, 0);
                _reply.readException();
                // The remote encodes the boolean as an int; any non-zero value means tracking is
                // limited.
                if (_reply.readInt() != 0) {
                    isLimited = true;
                } else {
                    isLimited = false;
                }
                result = isLimited;
            } catch (Throwable th) {
                data.recycle();
                _reply.recycle();
                return result;
            }
            data.recycle();
            _reply.recycle();
            return result;
        }
    }

}
