/*
 * Carries one call that passes a package name between processes, in the shape of an AIDL
 * interface. RefreshListenerStub.asInterface turns an IBinder into the local stub or a
 * RefreshListenerProxy. The proxy writes the token and string and transacts with
 * REFRESH_TRANSACTION. The stub's onTransact verifies the token, reads the string back and calls
 * the subclass's onRefresh.
 */
package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RefreshListener extends IInterface {
    static final String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
    public void onRefresh(String packageName) throws RemoteException;
    static abstract class RefreshListenerStub extends Binder implements RefreshListener {
        public static final int REFRESH_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * Registering the descriptor here is what lets queryLocalInterface in asInterface return
         * this object for same-process callers.
         */
        public RefreshListenerStub() { this.attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{})); }
        public static RefreshListener asInterface(IBinder obj) {
            if ((obj == null)) return null;
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A local implementation is returned as is, so its onRefresh runs directly on the
            // caller's thread without a parcel.
            if (((iin!=null)&&(iin instanceof RefreshListener))) return ((RefreshListener)iin);
            return new RefreshListenerStub.RefreshListenerProxy(obj);
        }
        @Override public IBinder asBinder() { return this; }
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only the user-defined range is token-checked, because system codes such as
            // INTERFACE_TRANSACTION arrive without a token.
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) data.enforceInterface(descriptor);
            switch (code) {
                case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;
                case REFRESH_TRANSACTION:
                // readString returns null when the proxy wrote a null string, so onRefresh
                // implementations may receive null.
                String packageName = data.readString();
                this.onRefresh(packageName);
                reply.writeNoException();
                return true;
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        public static class RefreshListenerProxy implements RefreshListener {
            public IBinder remote;
            public RefreshListenerProxy(IBinder remote) { this.remote = remote; }
            public String getInterfaceDescriptor() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }
            @Override public IBinder asBinder() { return remote; }
            @Override public void onRefresh(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(packageName);
                    remote.transact(RefreshListenerStub.REFRESH_TRANSACTION, data, reply, 0);
                    // The call is synchronous (flags 0), so this waits for the reply and rethrows
                    // an exception the remote side recorded. The finally block recycles both
                    // parcels even if transact or readException throws.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
    /**
     * No-op implementation whose asBinder returns null.
     */
    static class RefreshListenerDefault implements RefreshListener {
        public IBinder asBinder() { return null; }
        public void onRefresh(String packageName) throws RemoteException { }
    }
}
