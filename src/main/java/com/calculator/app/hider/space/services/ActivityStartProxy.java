/*
 * A binder interface with one call, onStartActivity(Intent), split into a local and a remote side.
 * The receiving process extends ActivityStartCallback, whose onTransact unpacks incoming calls and
 * runs onStartActivity. A caller wraps a received IBinder with asInterface. It gets the
 * same-process object directly, or a Proxy that parcels the intent and sends it. Both sides must
 * agree on DESCRIPTOR, the transaction code and the ParcelHelper format of the intent.
 */
package com.calculator.app.hider.space.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calculator.app.hider.space.util.RemoteFileOpener.ParcelHelper;

/**
 * Starts activities for {@link CoreService}: the service hands the intents it cannot start
 * itself (install / uninstall screens) to the proxy a client registered.
 */
public interface ActivityStartProxy extends IInterface {

    /**
     * Written first in every call by Proxy and checked by onTransact, so a binder with another
     * descriptor has the call rejected by enforceInterface.
     */
    String DESCRIPTOR = "com.calculator.app.hider.space.services.ActivityStartProxy";

    void onStartActivity(Intent intent) throws RemoteException;

    abstract class ActivityStartCallback extends Binder implements ActivityStartProxy {

        /**
         * The only call code. Proxy sends it and onTransact dispatches on it, so the two must stay
         * equal.
         */
        public static final int TRANSACTION_onStartActivity = IBinder.FIRST_CALL_TRANSACTION;

        public ActivityStartCallback() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null. A binder in this process that already holds the interface is returned
         * as is, so calls skip parceling. Any other binder is wrapped in a Proxy.
         */
        public static ActivityStartProxy asInterface(IBinder iBinder) {
            if (iBinder == null) return null;
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return iInterface instanceof ActivityStartProxy
                    ? (ActivityStartProxy) iInterface
                    : new ActivityStartProxy.ActivityStartCallback.Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry the interface token; system codes such as
            // INTERFACE_TRANSACTION arrive without it.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onStartActivity:
                    // Reads the intent in the form ParcelHelper.writeTypedObject wrote it on the
                    // Proxy side, so the two helpers must stay matched.
                    onStartActivity(ParcelHelper.readTypedValue(data, Intent.CREATOR));
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ActivityStartProxy {

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStartActivity(Intent intent) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeTypedObject(data, intent, 0);
                    remote.transact(TRANSACTION_onStartActivity, data, reply, 0);
                    // Rethrows on this side an exception the other side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
