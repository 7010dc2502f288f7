/*
 * Carries one call that delivers a list of ApplicationInfoWrapper objects between processes, in
 * the shape of an AIDL interface. ListCallbackStub.asInterface turns an IBinder into either the
 * local stub or a ListCallbackProxy. The proxy writes the interface token and the typed list into
 * a Parcel and transacts with CALLBACK_TRANSACTION. On the receiving side, onTransact checks the
 * token, rebuilds the list through ApplicationInfoWrapper.CREATOR and passes it to the subclass's
 * callback. ParcelHelper adds a null-aware way to write and read a single Parcelable.
 */
package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.calculator.app.hider.space.util.ApplicationInfoWrapper;

public interface ListCallback extends IInterface {
    static final String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
    public void callback(java.util.List<ApplicationInfoWrapper> list) throws RemoteException;
    static abstract class ListCallbackStub extends Binder implements ListCallback {
        public static final int CALLBACK_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * Attaching under the same descriptor that asInterface queries lets in-process callers get
         * this object back without a proxy.
         */
        public ListCallbackStub() { this.attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{})); }
        public static ListCallback asInterface(IBinder obj) {
            if ((obj == null)) return null;
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (((iin!=null)&&(iin instanceof ListCallback))) return ((ListCallback)iin);
            return new ListCallbackStub.ListCallbackProxy(obj);
        }
        @Override public IBinder asBinder() { return this; }
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
            // User-defined codes must begin with the token written by writeInterfaceToken, and a
            // mismatch makes enforceInterface throw before any data is read.
            if ((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION)) data.enforceInterface(descriptor);
            switch (code) {
                case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;
                case CALLBACK_TRANSACTION:
                // The list is rebuilt element by element with the CREATOR, so each element's
                // writeToParcel and createFromParcel must read and write fields in the same order.
                // A null list sent by the proxy arrives here as null.
                java.util.List<ApplicationInfoWrapper> list = data.createTypedArrayList(ApplicationInfoWrapper.CREATOR);
                this.callback(list);
                reply.writeNoException();
                return true;
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        public static class ListCallbackProxy implements ListCallback {
            public IBinder remote;
            public ListCallbackProxy(IBinder remote) { this.remote = remote; }
            public String getInterfaceDescriptor() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }
            @Override public IBinder asBinder() { return remote; }
            @Override public void callback(java.util.List<ApplicationInfoWrapper> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeTypedList(list);
                    remote.transact(ListCallbackStub.CALLBACK_TRANSACTION, data, reply, 0);
                    // Surfaces an exception the remote callback recorded, and both parcels are
                    // recycled in finally whether or not the call fails.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
    static class ParcelHelper {
        /**
         * Writes a presence flag before the object, 1 followed by its fields or just 0 for null,
         * so readParcelable can tell the two apart.
         */
        public static <T extends Parcelable> void writeParcelable(Parcel dest, T src, int flags) {
            if (src != null) {
                dest.writeInt(1);
                src.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }
        public static <T> T readParcelable(Parcel source, Parcelable.Creator<T> creator) {
            T retVal = null;
            // Any nonzero flag means an object follows. For example, a parcel holding 0 yields
            // null and consumes only that int.
            if (source.readInt() != 0) {
                retVal = creator.createFromParcel(source);
            }
            return retVal;
        }
    }
    /**
     * No-op implementation whose asBinder returns null.
     */
    static class ListCallbackDefault implements ListCallback {
        public IBinder asBinder() { return null; }
        public void callback(java.util.List<ApplicationInfoWrapper> list) throws RemoteException { }
    }
}
