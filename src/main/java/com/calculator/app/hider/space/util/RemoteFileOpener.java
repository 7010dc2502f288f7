/*
 * Defines a Binder interface through which one process asks another to open a file by path and
 * gets a ParcelFileDescriptor back. RemoteFileOpenerStub.asInterface turns an IBinder into a
 * RemoteFileOpener: it returns the local object when the binder lives in the same process and
 * wraps it in Proxy otherwise. Proxy.openFile marshals the interface token and path and sends
 * transaction 1. The stub's onTransact checks the token, calls the subclass's openFile and writes
 * the result back. ParcelHelper supplies the flag-then-object encoding both sides use.
 */
package com.calculator.app.hider.space.util;

import app.codec.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

public interface RemoteFileOpener extends IInterface {
    public static final String DESCRIPTOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    ParcelFileDescriptor openFile(String path) throws RemoteException;

    /**
     * A no-op implementation whose asBinder and openFile both return null, so a caller using it
     * never gets a descriptor.
     */
    public class DefaultRemoteFileOpener implements RemoteFileOpener {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.calculator.app.hider.space.util.RemoteFileOpener
        public ParcelFileDescriptor openFile(String path) throws RemoteException {
            return null;
        }
    }

    public static abstract class RemoteFileOpenerStub extends Binder implements RemoteFileOpener {
        /**
         * Equals IBinder.FIRST_CALL_TRANSACTION, so this code falls inside the range where
         * onTransact enforces the interface token.
         */
        public static final int TRANSACTION_openFile = 1;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public RemoteFileOpenerStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it for same-process callers, skipping Parcel marshalling.
            attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static RemoteFileOpener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The instanceof check keeps a local interface of another type, registered under the
            // same descriptor, from being cast here.
            if (local == null || !(local instanceof RemoteFileOpener)) {
                return new Proxy(iBinder);
            }
            return (RemoteFileOpener) local;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only user-defined codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION do not, so enforcing on them would throw.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            } else if (code == TRANSACTION_openFile) {
                ParcelFileDescriptor result = openFile(data.readString());
                // Must come before the result because Proxy calls readException first to consume
                // this header.
                reply.writeNoException();
                // This flag tells ParcelFileDescriptor.writeToParcel it may close its local
                // descriptor after writing, since the caller receives its own copy.
                ParcelHelper.writeTypedObject(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements RemoteFileOpener {
            public IBinder mRemote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override // com.calculator.app.hider.space.util.RemoteFileOpener
            public ParcelFileDescriptor openFile(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(path);
                    this.mRemote.transact(TRANSACTION_openFile, data, reply, 0);
                    // Rethrows an exception the service side wrote in place of a result, before
                    // any result is read.
                    reply.readException();
                    return ParcelHelper.readTypedValue(reply, ParcelFileDescriptor.CREATOR);
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public class ParcelHelper {
        public static <T extends Parcelable> void writeTypedObject(Parcel parcel, T parcelable, int i) {
            if (parcelable != null) {
                // A leading 1 means an object follows and 0 means null; readTypedValue reads the
                // same int, so a null descriptor from the service arrives as null.
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }

        public static void writeTypedValue(Parcel parcel, Parcelable parcelable, int i) {
            writeTypedObject(parcel, parcelable, i);
        }

        public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
            return readTypedValue(parcel, creator);
        }

        public static <T> T readTypedValue(Parcel parcel, Parcelable.Creator<T> creator) {
            // Any nonzero flag counts as present, not just the 1 that writeTypedObject writes.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }
}
