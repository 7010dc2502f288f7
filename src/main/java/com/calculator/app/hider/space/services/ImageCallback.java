/*
 * Defines a Binder interface with one call that hands a Bitmap to another process, plus a no-op
 * implementation, a stub for the receiving side, a proxy for callers, and parcel helpers. A caller
 * gets an object from asInterface. The proxy's callback writes the interface token and a flagged
 * Bitmap into a Parcel and transacts code 1. The stub's onTransact checks the token, reads the
 * Bitmap back in the same flag format, runs callback and writes an empty exception reply. Proxy
 * and stub must decode the same descriptor and use matching write and read helpers, or the data
 * stream misaligns.
 */
package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ImageCallback extends IInterface {

    /**
     * The stub, proxy and onTransact each decode their own copy rather than reading this constant,
     * so every copy must yield the same string for the token checks to pass.
     */
    String INTERFACE_DESCRIPTOR = StringDecoder.decode(new byte[] {}, new byte[] {});

    void callback(Bitmap bitmap) throws RemoteException;

    class NoOpImageCallback implements ImageCallback {

        @Override
        public void callback(Bitmap bitmap) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // Returning null means this object has no binder and cannot be sent through a Parcel.
            return null;
        }
    }

    abstract class ImageCallbackStub extends Binder implements ImageCallback {

        public ImageCallbackStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when caller and stub share a process.
            attachInterface(this, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        public static ImageCallback asInterface(IBinder iBinder) {
            if (iBinder == null) return null;
            else {
                IInterface iInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // In the same process the stub itself comes back and calls run directly; otherwise
                // a proxy wraps the binder and marshals each call.
                return iInterface instanceof ImageCallback ? (ImageCallback) iInterface : new ImageCallback.ImageCallbackStub.ImageCallbackProxy(iBinder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[] {}, new byte[] {});
            // Only user-defined transaction codes carry the interface token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code != IBinder.INTERFACE_TRANSACTION) {
                if (code != TRANSACTION_callback) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // The read mirrors writeParcelableOrNull: a flag int, then the Bitmap, or null
                    // when the flag is 0.
                    callback(ParcelUtils.readParcelable(data, Bitmap.CREATOR));
                    reply.writeNoException();
                    return true;
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        /**
         * This equals IBinder.FIRST_CALL_TRANSACTION, so the code falls inside the range where
         * onTransact enforces the token.
         */
        public static final int TRANSACTION_callback = 1;

        public static class ImageCallbackProxy implements ImageCallback {

            public IBinder remote;

            public String getInterfaceDescriptor() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            public ImageCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void callback(Bitmap bitmap) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    ParcelUtils.writeParcelableOrNull(obtain, bitmap, 0);
                    remote.transact(TRANSACTION_callback, obtain, obtain2, 0);
                    // Rethrows here any exception the stub wrote into the reply; a normal return
                    // depends on the stub's writeNoException.
                    obtain2.readException();
                } finally {
                    // Both parcels come from the shared pool and are returned in finally, even
                    // when transact throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    class ParcelUtils {
        public static void writeParcelable(Parcel out, Parcelable value, int parcelableFlags) {
            writeParcelableOrNull(out, value, parcelableFlags);
        }

        public static <T extends Parcelable> void writeParcelableOrNull(Parcel out, T value, int parcelableFlags) {
            if (value != null) {
                // For example, a Bitmap becomes int 1 followed by its own fields, and null becomes
                // a lone int 0.
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }

        public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // Any nonzero flag counts as present, not just 1.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static Object readParcelableObject(Parcel parcel, Parcelable.Creator creator) {
            return readParcelable(parcel, creator);
        }
    }
}
