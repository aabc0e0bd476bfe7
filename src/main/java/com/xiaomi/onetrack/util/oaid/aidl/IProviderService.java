/*
 * Defines a Binder protocol of five calls (getOaid, getVaid, isSupported and two per-package
 * variants), each bound to a COMMAND code. ProviderServiceStub is the service side: onTransact
 * checks the caller's interface token, calls the abstract method a subclass implements, and writes
 * a no-exception header followed by the result. ProviderServiceProxy is the client side and
 * mirrors each call, writing the token and any package name, transacting, and reading the reply in
 * the same order. asInterface chooses between a same-process implementation and a new proxy.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IProviderService extends IInterface {
    /**
     * The trailing numbers match the COMMAND constants in the stub. When adding a call, keep the
     * declaration, its constant, the onTransact case and the proxy method in step.
     */
    String getOaid();                               // 1

    String getVaid();                               // 2

    abstract class ProviderServiceStub extends Binder implements IProviderService {
        /**
         * Token that every command except INTERFACE_TRANSACTION must carry. It is also the string
         * returned to an INTERFACE_TRANSACTION query.
         */
        private static final String DESCRIPTOR = HexDecryptUtils.decrypt(new byte[]{}, 189);
        /**
         * Transaction codes shared by onTransact and the proxy. A mismatch between the two sides
         * would route a call to the wrong method or to super.onTransact.
         */
        static final int COMMAND_GET_OAID = 1;
        static final int COMMAND_GET_VAID = 2;
        static final int COMMAND_IS_SUPPORTED = 3;
        static final int COMMAND_GET_OAID_FOR_PACKAGE = 4;
        static final int COMMAND_GET_VAID_FOR_PACKAGE = 5;

        /**
         * Returns null for a null binder and the local object when queryLocalInterface finds an
         * IProviderService in this process. Otherwise it returns a new proxy on each call.
         */
        public static IProviderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 216));
            if (iin != null && (iin instanceof IProviderService)) {
                return (IProviderService) iin;
            }
            return new ProviderServiceProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case COMMAND_GET_OAID:
                    data.enforceInterface(DESCRIPTOR);
                    String oaid = this.getOaid();
                    // writeNoException must come before the result, because the proxy calls
                    // readException before reading the string.
                    reply.writeNoException();
                    reply.writeString(oaid);
                    return true;
                case COMMAND_GET_VAID:
                    data.enforceInterface(DESCRIPTOR);
                    String vaid = this.getVaid();
                    reply.writeNoException();
                    reply.writeString(vaid);
                    return true;
                // Answered without enforceInterface; the reply carries only the descriptor string,
                // with no exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case COMMAND_IS_SUPPORTED:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isSupported = this.isSupported();
                    reply.writeNoException();
                    // Booleans travel as 1 or 0, and the proxy's isSupported treats any non-zero
                    // int as true.
                    reply.writeInt(isSupported ? 1 : 0);
                    return true;
                case COMMAND_GET_OAID_FOR_PACKAGE:
                    data.enforceInterface(DESCRIPTOR);
                    String pkgNameForOaid = data.readString();
                    String oaid2 = this.getOaidForPackage(pkgNameForOaid);
                    reply.writeNoException();
                    reply.writeString(oaid2);
                    return true;
                case COMMAND_GET_VAID_FOR_PACKAGE:
                    data.enforceInterface(DESCRIPTOR);
                    String pkgNameForVaid = data.readString();
                    String vaid2 = this.getVaidForPackage(pkgNameForVaid);
                    reply.writeNoException();
                    reply.writeString(vaid2);
                    return true;
                // Unknown codes fall through to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: each string method obtains two pooled parcels, transacts synchronously,
         * recycles both in a finally block, and returns null on failure.
         */
        public static class ProviderServiceProxy implements IProviderService {
            private IBinder remote;

            public ProviderServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public String getOaid() {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 50));
                    this.remote.transact(COMMAND_GET_OAID, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getVaid() {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 121));
                    this.remote.transact(COMMAND_GET_VAID, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isSupported() {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 47));
                    this.remote.transact(COMMAND_IS_SUPPORTED, data, reply, 0);
                    reply.readException();
                    // Any failure, including a remote exception rethrown by readException, is
                    // caught and leaves the result false.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    reply.recycle();
                    data.recycle();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getOaidForPackage(String packageName) {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 150));
                    // The package name follows the token, matching the stub's readString after
                    // enforceInterface.
                    data.writeString(packageName);
                    this.remote.transact(COMMAND_GET_OAID_FOR_PACKAGE, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getVaidForPackage(String packageName) {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 152));
                    data.writeString(packageName);
                    this.remote.transact(COMMAND_GET_VAID_FOR_PACKAGE, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    boolean isSupported();                          // 3

    String getOaidForPackage(String packageName);   // 4

    String getVaidForPackage(String packageName);   // 5
}
