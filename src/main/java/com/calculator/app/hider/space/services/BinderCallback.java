/*
 * Carries one call that passes a FileService binder between processes, in the shape of an AIDL
 * interface. A receiver wraps an incoming IBinder with BinderCallbackStub.asInterface. That
 * returns the local stub when it lives in this process and a BinderCallbackProxy otherwise. The
 * proxy marshals the argument and transacts, and the stub's onTransact unpacks it and calls the
 * subclass's callback. Both sides must agree on the descriptor and transaction code.
 */
package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BinderCallback extends IInterface {
    static final String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
    public void callback(FileService fileService) throws RemoteException;
    static abstract class BinderCallbackStub extends Binder implements BinderCallback {
        public static final int CALLBACK_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * Registers this object under the descriptor, so queryLocalInterface in asInterface can
         * hand it back to callers in the same process.
         */
        public BinderCallbackStub() { this.attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{})); }
        public static BinderCallback asInterface(IBinder obj) {
            if ((obj == null)) return null;
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A local match skips marshalling entirely, and any other binder is wrapped in a
            // proxy.
            if (((iin!=null)&&(iin instanceof BinderCallback))) return ((BinderCallback)iin);
            return new BinderCallbackStub.BinderCallbackProxy(obj);
        }
        @Override public IBinder asBinder() { return this; }
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only user-defined codes carry the interface token the proxy writes, and system codes
            // such as INTERFACE_TRANSACTION have none, so they are not checked.
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) data.enforceInterface(descriptor);
            switch (code) {
                case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;
                case CALLBACK_TRANSACTION:
                // A null binder from the sender reaches callback as null.
                FileService fileService = FileService.Stub.asInterface(data.readStrongBinder());
                this.callback(fileService);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
        public static class BinderCallbackProxy implements BinderCallback {
            public IBinder remote;
            public BinderCallbackProxy(IBinder remote) { this.remote = remote; }
            public String getInterfaceDescriptor() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }
            @Override public IBinder asBinder() { return remote; }
            @Override public void callback(FileService fileService) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeStrongInterface(fileService);
                    remote.transact(BinderCallbackStub.CALLBACK_TRANSACTION, data, reply, 0);
                    // Rethrows an exception the remote side recorded, and the finally block
                    // recycles both parcels even if transact or readException throws.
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
    static class BinderCallbackDefault implements BinderCallback {
        public IBinder asBinder() { return null; }
        public void callback(FileService fileService) throws RemoteException { }
    }
}
