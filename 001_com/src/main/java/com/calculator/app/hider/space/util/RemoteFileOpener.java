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

    ParcelFileDescriptor openFile(String str) throws RemoteException;

    public class DefaultRemoteFileOpener implements RemoteFileOpener {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.calculator.app.hider.space.util.RemoteFileOpener
        public ParcelFileDescriptor openFile(String str) throws RemoteException {
            return null;
        }
    }

    public static abstract class RemoteFileOpenerStub extends Binder implements RemoteFileOpener {
        public static final int TRANSACTION_openFile = 1;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public RemoteFileOpenerStub() {
            attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static RemoteFileOpener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteFileOpener)) {
                return new Proxy(iBinder);
            }
            return (RemoteFileOpener) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(descriptor);
            }
            if (i == 1598968902) {
                parcel2.writeString(descriptor);
                return true;
            } else if (i == 1) {
                ParcelFileDescriptor openFile = openFile(parcel.readString());
                parcel2.writeNoException();
                ParcelHelper.writeTypedObject(parcel2, openFile, 1);
                return true;
            } else {
                return super.onTransact(i, parcel, parcel2, i2);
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
            public ParcelFileDescriptor openFile(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    obtain.writeString(str);
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return ParcelHelper.readTypedValue(obtain2, ParcelFileDescriptor.CREATOR);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    public class ParcelHelper {
        public static <T extends Parcelable> void writeTypedObject(Parcel parcel, T parcelable, int i) {
            if (parcelable != null) {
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
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }
}
