package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.calculator.app.hider.space.util.ApplicationInfoWrapper;
import com.calculator.app.hider.space.util.UriForwardProxy;

import java.util.List;

public interface AppHiderService extends IInterface {
    public static final String DESCRIPTOR = StringDecoder.decode(new byte[0], new byte[0]);

    boolean hasAllFileAccessPermission() throws RemoteException;

    boolean hasSystemAlertPermission() throws RemoteException;

    boolean hasUsageStatsPermission() throws RemoteException;

    void setRefreshCallback(RefreshListener refreshListener) throws RemoteException;

    void unfreezeApp(String packageName) throws RemoteException;

    void saveSystemAppStore(List<String> list) throws RemoteException;

    void setCrossProfilePackages(List<String> list) throws RemoteException;

    void freezeApp(String packageName) throws RemoteException;

    void unfreezeAllUserApps(TaskListener taskListener) throws RemoteException;

    void freezeAllUserApps(TaskListener taskListener) throws RemoteException;

    boolean setCrossProfileWidgetProviderEnabled(String packageName, boolean enabled) throws RemoteException;

    List<String> getCrossProfileWidgetProviders() throws RemoteException;

    List<String> getCrossProfilePackages() throws RemoteException;

    void setStartActivityProxy(ActivityStartProxy activityStartProxy) throws RemoteException;

    void ping() throws RemoteException;

    void stopCoreService(boolean clearData) throws RemoteException;

    void loadIcon(ApplicationInfoWrapper applicationInfo, ImageCallback imageCallback) throws RemoteException;

    void getApps(ListCallback listCallback, int filter) throws RemoteException;

    boolean isAppInstalled(String packageName) throws RemoteException;

    boolean isHideAll() throws RemoteException;

    void installApp(ApplicationInfoWrapper appInfoWrapper, ICallback installCallback) throws RemoteException;

    void installApk(UriForwardProxy apkUriProxy, ICallback installCallback) throws RemoteException;

    void uninstallApp(ApplicationInfoWrapper appInfoWrapper, ICallback uninstallCallback) throws RemoteException;

    abstract class AppHiderServiceStub extends Binder implements AppHiderService {
        public static final int TRANSACTION_freezeAllUserApps = 19;
        public static final int TRANSACTION_freezeApp = 9;

        public static final int TRANSACTION_getApps = 3;

        public static final int TRANSACTION_getCrossProfilePackages = 17;

        public static final int TRANSACTION_getCrossProfileWidgetProviders = 14;

        public static final int TRANSACTION_hasAllFileAccessPermission = 13;

        public static final int TRANSACTION_hasSystemAlertPermission = 12;

        public static final int TRANSACTION_hasUsageStatsPermission = 11;

        public static final int TRANSACTION_installApk = 7;

        public static final int TRANSACTION_installApp = 6;

        public static final int TRANSACTION_isAppInstalled = 5;

        public static final int TRANSACTION_isHideAll = 23;

        public static final int TRANSACTION_loadIcon = 4;

        public static final int TRANSACTION_ping = 1;

        public static final int TRANSACTION_saveSystemAppStore = 21;

        public static final int TRANSACTION_setCrossProfilePackages = 18;

        public static final int TRANSACTION_setCrossProfileWidgetProviderEnabled = 15;

        public static final int TRANSACTION_setRefreshCallback = 22;

        public static final int TRANSACTION_setStartActivityProxy = 16;

        public static final int TRANSACTION_stopCoreService = 2;

        public static final int TRANSACTION_uninstallApp = 8;

        public static final int TRANSACTION_unfreezeAllUserApps = 20;

        public static final int TRANSACTION_unfreezeApp = 10;

        public static class AppHiderServiceProxy implements AppHiderService {
            public IBinder remote;

            public AppHiderServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode(new byte[0], new byte[0]);
            }

            public void ping() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void stopCoreService(boolean clearData) throws RemoteException {
                boolean z;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    if (clearData) {
                        z = true;
                    } else {
                        z = false;
                    }
                    _data.writeInt(z ? 1 : 0);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void getApps(ListCallback listCallback, int filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeStrongInterface(listCallback);
                    _data.writeInt(filter);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void loadIcon(ApplicationInfoWrapper app, ImageCallback imageCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    ParcelableHelper.writeNullableParcelable(_data, app, 0);
                    _data.writeStrongInterface(imageCallback);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isAppInstalled(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeString(packageName);
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void installApp(ApplicationInfoWrapper app, ICallback installCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    ParcelableHelper.writeNullableParcelable(_data, app, 0);
                    _data.writeStrongInterface(installCallback);
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void installApk(UriForwardProxy apkUriProxy, ICallback installCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    ParcelableHelper.writeNullableParcelable(_data, apkUriProxy, 0);
                    _data.writeStrongInterface(installCallback);
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void uninstallApp(ApplicationInfoWrapper app, ICallback uninstallCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    ParcelableHelper.writeNullableParcelable(_data, app, 0);
                    _data.writeStrongInterface(uninstallCallback);
                    this.remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void freezeApp(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeString(packageName);
                    this.remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unfreezeApp(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeString(packageName);
                    this.remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean hasUsageStatsPermission() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    this.remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean hasSystemAlertPermission() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    this.remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean hasAllFileAccessPermission() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    this.remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<String> getCrossProfileWidgetProviders() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    this.remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setCrossProfileWidgetProviderEnabled(String packageName, boolean enabled) throws RemoteException {
                boolean z;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeString(packageName);
                    if (enabled) {
                        z = true;
                    } else {
                        z = false;
                    }
                    _data.writeInt(z ? 1 : 0);
                    this.remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setStartActivityProxy(ActivityStartProxy proxy) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeStrongInterface(proxy);
                    this.remote.transact(16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<String> getCrossProfilePackages() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    this.remote.transact(17, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setCrossProfilePackages(List<String> packageNames) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeStringList(packageNames);
                    this.remote.transact(18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void freezeAllUserApps(TaskListener taskListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeStrongInterface(taskListener);
                    this.remote.transact(19, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unfreezeAllUserApps(TaskListener taskListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeStrongInterface(taskListener);
                    this.remote.transact(20, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void saveSystemAppStore(List<String> names) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeStringList(names);
                    this.remote.transact(21, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setRefreshCallback(RefreshListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    _data.writeStrongInterface(listener);
                    this.remote.transact(22, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isHideAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    this.remote.transact(23, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public AppHiderServiceStub() {
            attachInterface(this, StringDecoder.decode(new byte[0], new byte[0]));
        }

        public static AppHiderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[0], new byte[0]));
            if (iin != null && (iin instanceof AppHiderService)) {
                return (AppHiderService) iin;
            }
            return new AppHiderServiceProxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[0], new byte[0]);
            // Only user-defined transaction codes carry an interface token
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            boolean result = false;
            switch (code) {
                case 1:
                    ping();
                    reply.writeNoException();
                    return true;
                case 2:
                    stopCoreService(data.readInt() != 0 ? true : result);
                    reply.writeNoException();
                    return true;
                case 3:
                    getApps(ListCallback.ListCallbackStub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                case 4:
                    loadIcon(ParcelableHelper.readNullableParcelable(data, ApplicationInfoWrapper.CREATOR), ImageCallback.ImageCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    boolean _result = isAppInstalled(data.readString());
                    reply.writeNoException();
                    if (_result) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 6:
                    installApp(ParcelableHelper.readNullableParcelable(data, ApplicationInfoWrapper.CREATOR), ICallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 7:
                    installApk(ParcelableHelper.readNullableParcelable(data, UriForwardProxy.CREATOR), ICallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 8:
                    uninstallApp(ParcelableHelper.readNullableParcelable(data, ApplicationInfoWrapper.CREATOR), ICallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 9:
                    freezeApp(data.readString());
                    reply.writeNoException();
                    return true;
                case 10:
                    unfreezeApp(data.readString());
                    reply.writeNoException();
                    return true;
                case 11:
                    boolean _result2 = hasUsageStatsPermission();
                    reply.writeNoException();
                    if (_result2) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 12:
                    boolean _result3 = hasSystemAlertPermission();
                    reply.writeNoException();
                    if (_result3) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 13:
                    boolean _result4 = hasAllFileAccessPermission();
                    reply.writeNoException();
                    if (_result4) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 14:
                    List<String> _result5 = getCrossProfileWidgetProviders();
                    reply.writeNoException();
                    reply.writeStringList(_result5);
                    return true;
                case 15:
                    boolean _result6 = setCrossProfileWidgetProviderEnabled(data.readString(), data.readInt() != 0 ? true : result);
                    reply.writeNoException();
                    if (_result6) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 16:
                    setStartActivityProxy(ActivityStartProxy.ActivityStartCallback.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 17:
                    List<String> _result7 = getCrossProfilePackages();
                    reply.writeNoException();
                    reply.writeStringList(_result7);
                    return true;
                case 18:
                    setCrossProfilePackages(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case 19:
                    freezeAllUserApps(TaskListener.TaskListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 20:
                    unfreezeAllUserApps(TaskListener.TaskListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 21:
                    saveSystemAppStore(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case 22:
                    setRefreshCallback(RefreshListener.RefreshListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 23:
                    boolean _result8 = isHideAll();
                    reply.writeNoException();
                    if (_result8) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 1598968902:
                    // INTERFACE_TRANSACTION: answer with the interface descriptor
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public static class DefaultAppHiderService implements AppHiderService {
        public IBinder asBinder() {
            return null;
        }

        public void ping() throws RemoteException {
        }

        public void stopCoreService(boolean clearData) throws RemoteException {
        }

        public void getApps(ListCallback listCallback, int filter) throws RemoteException {
        }

        public void loadIcon(ApplicationInfoWrapper app, ImageCallback imageCallback) throws RemoteException {
        }

        public boolean isAppInstalled(String packageName) throws RemoteException {
            return false;
        }

        public void installApp(ApplicationInfoWrapper app, ICallback installCallback) throws RemoteException {
        }

        public void installApk(UriForwardProxy apkUriProxy, ICallback installCallback) throws RemoteException {
        }

        public void uninstallApp(ApplicationInfoWrapper app, ICallback uninstallCallback) throws RemoteException {
        }

        public void freezeApp(String packageName) throws RemoteException {
        }

        public void unfreezeApp(String packageName) throws RemoteException {
        }

        public boolean hasUsageStatsPermission() throws RemoteException {
            return false;
        }

        public boolean hasSystemAlertPermission() throws RemoteException {
            return false;
        }

        public boolean hasAllFileAccessPermission() throws RemoteException {
            return false;
        }

        public List<String> getCrossProfileWidgetProviders() throws RemoteException {
            return null;
        }

        public boolean setCrossProfileWidgetProviderEnabled(String packageName, boolean enabled) throws RemoteException {
            return false;
        }

        public void setStartActivityProxy(ActivityStartProxy proxy) throws RemoteException {
        }

        public List<String> getCrossProfilePackages() throws RemoteException {
            return null;
        }

        public void setCrossProfilePackages(List<String> packageNames) throws RemoteException {
        }

        public void freezeAllUserApps(TaskListener taskListener) throws RemoteException {
        }

        public void unfreezeAllUserApps(TaskListener taskListener) throws RemoteException {
        }

        public void saveSystemAppStore(List<String> names) throws RemoteException {
        }

        public void setRefreshCallback(RefreshListener listener) throws RemoteException {
        }

        public boolean isHideAll() throws RemoteException {
            return false;
        }
    }

    class ParcelableHelper {
        public static Object readParcelable(Parcel source, Parcelable.Creator<?> creator) {
            return readNullableParcelable(source, creator);
        }

        public static <T> T readNullableParcelable(Parcel source, Parcelable.Creator<T> creator) {
            if (source.readInt() != 0) {
                return creator.createFromParcel(source);
            }
            return null;
        }

        public static void writeParcelable(Parcel target, Parcelable value, int parcelableFlags) {
            writeNullableParcelable(target, value, parcelableFlags);
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel target, T value, int parcelableFlags) {
            if (value != null) {
                target.writeInt(1);
                value.writeToParcel(target, parcelableFlags);
                return;
            }
            target.writeInt(0);
        }
    }
}
