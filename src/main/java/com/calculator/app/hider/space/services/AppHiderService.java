/*
 * Defines a Binder IPC contract for a service that reports permission states, freezes and
 * unfreezes apps, installs and uninstalls packages, loads icons, and keeps cross-profile package
 * and widget-provider lists. Callers get an AppHiderService from AppHiderServiceStub.asInterface.
 * It returns the in-process object directly, or wraps a remote IBinder in AppHiderServiceProxy.
 * Each proxy method writes an interface token and its arguments into a Parcel, sends them under a
 * fixed transaction code, then reads back an exception header and any result. The stub's
 * onTransact reads the same values in the same order and calls the matching abstract method.
 * Callbacks travel as binders, and nullable Parcelables go through ParcelableHelper's presence
 * marker.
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
import com.calculator.app.hider.space.util.UriForwardProxy;

import java.util.List;

public interface AppHiderService extends IInterface {
    /**
     * Computed once at class initialization. The proxy's token, the stub's attachInterface,
     * queryLocalInterface and onTransact each call StringDecoder.decode with these same arguments
     * instead of reading this field, so all those calls must keep producing the same descriptor or
     * token checks and local lookups stop matching.
     */
    public static final String DESCRIPTOR = StringDecoder.decode(new byte[0], new byte[0]);

    boolean hasAllFileAccessPermission() throws RemoteException;

    boolean hasSystemAlertPermission() throws RemoteException;

    boolean hasUsageStatsPermission() throws RemoteException;

    void setRefreshCallback(RefreshListener refreshListener) throws RemoteException;

    void unfreezeApp(String packageName) throws RemoteException;

    void saveSystemAppStore(List<String> list) throws RemoteException;

    void setCrossProfilePackages(List<String> list) throws RemoteException;

    void freezeApp(String packageName) throws RemoteException;

    /**
     * The listener crosses the process boundary as a binder reference. The proxy's reply carries
     * only the exception header, so any progress or outcome must come back through this listener.
     */
    void unfreezeAllUserApps(TaskListener taskListener) throws RemoteException;

    void freezeAllUserApps(TaskListener taskListener) throws RemoteException;

    boolean setCrossProfileWidgetProviderEnabled(String packageName, boolean enabled) throws RemoteException;

    List<String> getCrossProfileWidgetProviders() throws RemoteException;

    List<String> getCrossProfilePackages() throws RemoteException;

    void setStartActivityProxy(ActivityStartProxy activityStartProxy) throws RemoteException;

    void ping() throws RemoteException;

    void stopCoreService(boolean clearData) throws RemoteException;

    void loadIcon(ApplicationInfoWrapper applicationInfo, ImageCallback imageCallback) throws RemoteException;

    /**
     * Returns nothing over the wire. The reply holds only the exception header, so the app list
     * can only reach the caller through listCallback; filter is passed through as a plain int.
     */
    void getApps(ListCallback listCallback, int filter) throws RemoteException;

    boolean isAppInstalled(String packageName) throws RemoteException;

    boolean isHideAll() throws RemoteException;

    /**
     * The wrapper may be null. ParcelableHelper sends a 0 marker for it and the stub hands null to
     * the implementation.
     */
    void installApp(ApplicationInfoWrapper appInfoWrapper, ICallback installCallback) throws RemoteException;

    void installApk(UriForwardProxy apkUriProxy, ICallback installCallback) throws RemoteException;

    void uninstallApp(ApplicationInfoWrapper appInfoWrapper, ICallback uninstallCallback) throws RemoteException;

    /**
     * Server-side base: an implementation extends this, attaches itself under the descriptor, and
     * receives calls through onTransact, which maps each transaction code to one abstract method.
     */
    abstract class AppHiderServiceStub extends Binder implements AppHiderService {
        /**
         * Codes 1 through 23, one per method and each value used once. The proxy sends these
         * numbers and onTransact switches on them, so renumbering one side alone would route calls
         * to the wrong method. All fall between FIRST_CALL_TRANSACTION and LAST_CALL_TRANSACTION,
         * so every one of them gets its interface token checked.
         */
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
            /**
             * Binder handle of the remote service. All transact calls go through it, and asBinder
             * exposes it.
             */
            public IBinder remote;

            /**
             * Built by asInterface when queryLocalInterface finds no local object for the
             * descriptor.
             */
            public AppHiderServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Returns the same decoded descriptor that the stub attaches and enforces.
             */
            public String getInterfaceDescriptor() {
                return StringDecoder.decode(new byte[0], new byte[0]);
            }

            /**
             * Sends only the token. A normal return shows that the remote side processed the
             * transaction without writing an exception, because readException rethrows any
             * exception found in the reply header.
             */
            public void ping() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    // Flags 0 means a two-way call: transact blocks until the remote onTransact
                    // has filled _reply.
                    this.remote.transact(TRANSACTION_ping, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws. They must not be touched after this point.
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
                    // Boolean parameters travel as an int. true becomes 1 and false becomes 0, and
                    // the stub treats any non-zero value as true.
                    if (clearData) {
                        z = true;
                    } else {
                        z = false;
                    }
                    _data.writeInt(z ? 1 : 0);
                    this.remote.transact(TRANSACTION_stopCoreService, _data, _reply, 0);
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
                    // Order matters: callback binder first, then filter. onTransact evaluates its
                    // arguments left to right, calling readStrongBinder before readInt. Swapping
                    // these writes would read an int where a binder is expected.
                    _data.writeStrongInterface(listCallback);
                    _data.writeInt(filter);
                    this.remote.transact(TRANSACTION_getApps, _data, _reply, 0);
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
                    // Writes a 1 marker followed by the wrapper's fields, or just a 0 marker when
                    // app is null. The callback binder follows, so the stub must finish reading
                    // the wrapper before it reads the binder.
                    ParcelableHelper.writeNullableParcelable(_data, app, 0);
                    _data.writeStrongInterface(imageCallback);
                    this.remote.transact(TRANSACTION_loadIcon, _data, _reply, 0);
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
                    this.remote.transact(TRANSACTION_isAppInstalled, _data, _reply, 0);
                    _reply.readException();
                    // The result int is read only after readException has consumed the header. For
                    // example, the stub writes 1 for true, which gives readInt() == 1 here and so
                    // returns true.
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
                    // Same layout as loadIcon: a presence marker and the wrapper, then the
                    // callback binder.
                    ParcelableHelper.writeNullableParcelable(_data, app, 0);
                    _data.writeStrongInterface(installCallback);
                    this.remote.transact(TRANSACTION_installApp, _data, _reply, 0);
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
                    // The URI proxy goes through the same nullable marker. The stub rebuilds it
                    // with UriForwardProxy.CREATOR, so both sides must agree on that class's
                    // parcel format.
                    ParcelableHelper.writeNullableParcelable(_data, apkUriProxy, 0);
                    _data.writeStrongInterface(installCallback);
                    this.remote.transact(TRANSACTION_installApk, _data, _reply, 0);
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
                    // Same layout as installApp; only the transaction code differs, so the stub
                    // routes the call to uninstallApp.
                    ParcelableHelper.writeNullableParcelable(_data, app, 0);
                    _data.writeStrongInterface(uninstallCallback);
                    this.remote.transact(TRANSACTION_uninstallApp, _data, _reply, 0);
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
                    // Parcel.writeString accepts null and readString returns it as null, so a null
                    // package name reaches the implementation unchanged.
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_freezeApp, _data, _reply, 0);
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
                    this.remote.transact(TRANSACTION_unfreezeApp, _data, _reply, 0);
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
                    this.remote.transact(TRANSACTION_hasUsageStatsPermission, _data, _reply, 0);
                    _reply.readException();
                    // Same decoding as isAppInstalled: any non-zero int after the exception header
                    // means the permission is reported as held.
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
                    this.remote.transact(TRANSACTION_hasSystemAlertPermission, _data, _reply, 0);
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
                    this.remote.transact(TRANSACTION_hasAllFileAccessPermission, _data, _reply, 0);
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
                    this.remote.transact(TRANSACTION_getCrossProfileWidgetProviders, _data, _reply, 0);
                    _reply.readException();
                    // createStringArrayList returns null when the service wrote a null list, so
                    // callers must handle null as well as an empty list.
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
                    // packageName is written before the enabled flag. The stub's argument list
                    // calls readString before readInt, and Java evaluates arguments left to right,
                    // so this order must be kept.
                    _data.writeString(packageName);
                    if (enabled) {
                        z = true;
                    } else {
                        z = false;
                    }
                    _data.writeInt(z ? 1 : 0);
                    this.remote.transact(TRANSACTION_setCrossProfileWidgetProviderEnabled, _data, _reply, 0);
                    _reply.readException();
                    // The reply carries the implementation's boolean outcome as an int, decoded
                    // the same way as the other boolean results.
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
                    // The stub turns this binder back into an object through
                    // ActivityStartProxy.ActivityStartCallback.asInterface.
                    _data.writeStrongInterface(proxy);
                    this.remote.transact(TRANSACTION_setStartActivityProxy, _data, _reply, 0);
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
                    this.remote.transact(TRANSACTION_getCrossProfilePackages, _data, _reply, 0);
                    _reply.readException();
                    // Same null-or-list decoding as getCrossProfileWidgetProviders.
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
                    // writeStringList writes a count followed by each string. The stub rebuilds
                    // the list with createStringArrayList, so a null list arrives as null rather
                    // than empty.
                    _data.writeStringList(packageNames);
                    this.remote.transact(TRANSACTION_setCrossProfilePackages, _data, _reply, 0);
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
                    // The listener travels as a strong binder. The stub wraps it with
                    // TaskListener.TaskListenerStub.asInterface.
                    _data.writeStrongInterface(taskListener);
                    this.remote.transact(TRANSACTION_freezeAllUserApps, _data, _reply, 0);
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
                    // Identical layout to freezeAllUserApps. Only the transaction code selects
                    // unfreezing.
                    _data.writeStrongInterface(taskListener);
                    this.remote.transact(TRANSACTION_unfreezeAllUserApps, _data, _reply, 0);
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
                    // Marshalled like setCrossProfilePackages but under a different code, so the
                    // two lists never mix on the stub side.
                    _data.writeStringList(names);
                    this.remote.transact(TRANSACTION_saveSystemAppStore, _data, _reply, 0);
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
                    // The stub decodes this binder with
                    // RefreshListener.RefreshListenerStub.asInterface.
                    _data.writeStrongInterface(listener);
                    this.remote.transact(TRANSACTION_setRefreshCallback, _data, _reply, 0);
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
                    this.remote.transact(TRANSACTION_isHideAll, _data, _reply, 0);
                    _reply.readException();
                    // Non-zero after the exception header decodes to true, as with every boolean
                    // reply here.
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

        /**
         * attachInterface registers this object under the descriptor. That lets
         * queryLocalInterface in asInterface return it directly for same-process callers, which
         * skips all parceling.
         */
        public AppHiderServiceStub() {
            attachInterface(this, StringDecoder.decode(new byte[0], new byte[0]));
        }

        /**
         * Three outcomes: a null binder gives null; a binder whose local interface is an
         * AppHiderService gives that object unchanged; any other binder gets wrapped in a new
         * AppHiderServiceProxy.
         */
        public static AppHiderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[0], new byte[0]));
            // queryLocalInterface returns non-null only for a binder created in this process that
            // attached an interface under a matching descriptor. The instanceof check guards the
            // cast if some other interface was attached.
            if (iin != null && (iin instanceof AppHiderService)) {
                return (AppHiderService) iin;
            }
            return new AppHiderServiceProxy(obj);
        }

        /**
         * The stub is itself the Binder, so it hands out itself for other processes to call.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming transaction. It unmarshals arguments in the
         * order the proxy wrote them, calls the implementation, then writes the exception header
         * followed by any result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[0], new byte[0]);
            // Only user-defined transaction codes carry an interface token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Parcel.enforceInterface throws SecurityException when the token the caller wrote
                // does not match the descriptor, so the call is rejected before any argument is
                // read.
                data.enforceInterface(descriptor);
            }
            // Starts as false and serves both as the false branch of the inline boolean decodes
            // and as the value copied into the reply. Each case returns, so it is never carried
            // from one case to another.
            boolean result = false;
            switch (code) {
                case TRANSACTION_ping:
                    ping();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopCoreService:
                    // result is still false here, so the expression reduces to data.readInt() !=
                    // 0. A sent value of 1 gives true and 0 gives false.
                    stopCoreService(data.readInt() != 0 ? true : result);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getApps:
                    // The binder is read before the int, matching the proxy's write order for
                    // getApps.
                    getApps(ListCallback.ListCallbackStub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_loadIcon:
                    // readNullableParcelable consumes the marker and, when the marker is non-zero,
                    // the wrapper body. Only after that is the callback binder read.
                    loadIcon(ParcelableHelper.readNullableParcelable(data, ApplicationInfoWrapper.CREATOR), ImageCallback.ImageCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isAppInstalled:
                    boolean _result = isAppInstalled(data.readString());
                    // The exception header must come before the result int, because the proxy
                    // calls readException before readInt. For example, true produces header, then
                    // 1.
                    reply.writeNoException();
                    if (_result) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_installApp:
                    installApp(ParcelableHelper.readNullableParcelable(data, ApplicationInfoWrapper.CREATOR), ICallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_installApk:
                    installApk(ParcelableHelper.readNullableParcelable(data, UriForwardProxy.CREATOR), ICallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_uninstallApp:
                    uninstallApp(ParcelableHelper.readNullableParcelable(data, ApplicationInfoWrapper.CREATOR), ICallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_freezeApp:
                    freezeApp(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unfreezeApp:
                    unfreezeApp(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_hasUsageStatsPermission:
                    boolean _result2 = hasUsageStatsPermission();
                    reply.writeNoException();
                    if (_result2) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_hasSystemAlertPermission:
                    boolean _result3 = hasSystemAlertPermission();
                    reply.writeNoException();
                    if (_result3) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_hasAllFileAccessPermission:
                    boolean _result4 = hasAllFileAccessPermission();
                    reply.writeNoException();
                    if (_result4) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_getCrossProfileWidgetProviders:
                    List<String> _result5 = getCrossProfileWidgetProviders();
                    reply.writeNoException();
                    // The list follows the header. A null list is written as a null marker, which
                    // the proxy's createStringArrayList returns as null.
                    reply.writeStringList(_result5);
                    return true;
                case TRANSACTION_setCrossProfileWidgetProviderEnabled:
                    // readString runs before readInt under left-to-right argument evaluation,
                    // matching the proxy's write order. The flag decodes as readInt() != 0 because
                    // result is false at this point.
                    boolean _result6 = setCrossProfileWidgetProviderEnabled(data.readString(), data.readInt() != 0 ? true : result);
                    reply.writeNoException();
                    if (_result6) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_setStartActivityProxy:
                    setStartActivityProxy(ActivityStartProxy.ActivityStartCallback.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCrossProfilePackages:
                    List<String> _result7 = getCrossProfilePackages();
                    reply.writeNoException();
                    reply.writeStringList(_result7);
                    return true;
                case TRANSACTION_setCrossProfilePackages:
                    // Rebuilds the list the proxy wrote with writeStringList, giving null if a
                    // null list was sent.
                    setCrossProfilePackages(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_freezeAllUserApps:
                    freezeAllUserApps(TaskListener.TaskListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unfreezeAllUserApps:
                    unfreezeAllUserApps(TaskListener.TaskListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_saveSystemAppStore:
                    // Decoded exactly like setCrossProfilePackages but passed to
                    // saveSystemAppStore.
                    saveSystemAppStore(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setRefreshCallback:
                    setRefreshCallback(RefreshListener.RefreshListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isHideAll:
                    boolean _result8 = isHideAll();
                    reply.writeNoException();
                    if (_result8) {
                        result = true;
                    }
                    reply.writeInt(result ? 1 : 0);
                    return true;
                // This code lies outside the call range, so no token is enforced. The reply is
                // only the descriptor string, with no exception header, for callers that query the
                // interface name.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    // Codes not listed above go to Binder.onTransact, which handles the
                    // framework's own codes.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Fallback implementation: every void method does nothing, boolean queries return false, list
     * getters return null, and asBinder returns null, so it has no binder to send to another
     * process.
     */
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
            // Returns null rather than an empty list, matching what a proxy yields when the
            // service sends a null list.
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

    /**
     * Encodes optional Parcelables as an int presence marker followed by the object's own fields.
     * Both proxy and stub rely on this helper, so its layout must stay the same on both sides.
     */
    class ParcelableHelper {
        /**
         * Delegates to readNullableParcelable but returns Object, so callers must cast the result.
         */
        public static Object readParcelable(Parcel source, Parcelable.Creator<?> creator) {
            return readNullableParcelable(source, creator);
        }

        public static <T> T readNullableParcelable(Parcel source, Parcelable.Creator<T> creator) {
            // A marker of 0 yields null and reads nothing further. Any non-zero marker means the
            // creator must consume the object's fields that come next.
            if (source.readInt() != 0) {
                return creator.createFromParcel(source);
            }
            return null;
        }

        /**
         * Non-generic entry point with the same wire layout as writeNullableParcelable.
         */
        public static void writeParcelable(Parcel target, Parcelable value, int parcelableFlags) {
            writeNullableParcelable(target, value, parcelableFlags);
        }

        /**
         * For example, null writes a single int 0, while a non-null value writes int 1 followed by
         * whatever its writeToParcel emits, using parcelableFlags.
         */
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
