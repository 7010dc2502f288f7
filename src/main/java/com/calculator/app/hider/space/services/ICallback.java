/*
 * Defines a one-method Binder interface that carries an int result back across processes, with the
 * usual Stub and Proxy pair. A caller holding an IBinder gets either a local object or a Proxy
 * from Stub.asInterface. The Proxy writes the int into a Parcel under transaction code 1, and the
 * receiving Stub.onTransact reads it back and calls callback. Every descriptor is obtained from
 * StringDecoder where it is used, and NoOpCallback is a local implementation that ignores results.
 */
package com.calculator.app.hider.space.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.codec.StringDecoder;

public interface ICallback extends IInterface {
    String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    void callback(int result) throws RemoteException;

    public static abstract class Stub extends Binder implements ICallback {
        /**
         * Both sides must agree on this code, since Proxy.callback sends it and onTransact
         * dispatches on it; it equals IBinder.FIRST_CALL_TRANSACTION, which is 1.
         */
        public static final int TRANSACTION_callback = 1;

        public Stub() {
            attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static ICallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder in the same process returns its own ICallback here, so calls go straight to
            // it without parceling; any other result, including null, is wrapped in a Proxy.
            IInterface localInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (localInterface == null || !(localInterface instanceof ICallback)) {
                return new Proxy(iBinder);
            }
            return (ICallback) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only user transaction codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION arrive without one, so enforcing a token for them would fail.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            } else if (code != TRANSACTION_callback) {
                // Any other code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                callback(data.readInt());
                // Writing the no-exception header lets reply.readException in Proxy.callback
                // return normally.
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements ICallback {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void callback(int result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeInt(result);
                    this.mRemote.transact(TRANSACTION_callback, data, reply, 0);
                    // Rethrows on the caller's side any exception the remote side wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    // Done in finally so both pooled Parcels are returned even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public class NoOpCallback implements ICallback {
        @Override
        public void callback(int result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Returns null, so this instance has no binder to hand to another process and only
            // works as a local object.
            return null;
        }
    }
}
