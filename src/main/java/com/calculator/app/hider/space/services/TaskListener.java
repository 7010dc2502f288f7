/*
 * Defines a Binder interface for two task notifications, beforeTask with no arguments and
 * afterTask carrying an int count. It comes with a no-op implementation, a stub for the receiving
 * side and a proxy for callers. asInterface returns the stub when one is registered in this
 * process and otherwise wraps the binder in a proxy. Each proxy method writes the token and its
 * arguments, transacts its code and reads back the exception status. The stub's onTransact checks
 * the token, dispatches by code and replies with no exception, while any other code goes to
 * Binder's default handling.
 */
package com.calculator.app.hider.space.services;

import app.codec.StringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TaskListener extends IInterface {

    String INTERFACE_DESCRIPTOR = StringDecoder.decode(new byte[] {}, new byte[] {});

    void afterTask(int count) throws RemoteException;

    void beforeTask() throws RemoteException;

    class NoOpTaskListener implements TaskListener {

        @Override
        public IBinder asBinder() {
            // A null binder means this listener cannot be sent through a Parcel.
            return null;
        }

        @Override
        public void beforeTask() throws RemoteException {

        }

        @Override
        public void afterTask(int count) throws RemoteException {

        }
    }

    abstract class TaskListenerStub extends Binder implements TaskListener {

        public TaskListenerStub() {
            // Registering under the descriptor lets asInterface find this stub locally instead of
            // building a proxy.
            attachInterface(this, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        public static TaskListener asInterface(IBinder iBinder) {
            if (iBinder == null) return null;
            else {
                IInterface iInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Same-process callers get the stub itself; cross-process callers get a proxy that
                // marshals each call.
                return iInterface instanceof TaskListener ? (TaskListener) iInterface : new TaskListener.TaskListenerStub.TaskListenerProxy(iBinder);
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
                if (code != TRANSACTION_beforeTask) {
                    if (code == TRANSACTION_afterTask) {
                        // The count is the only int after the token, written in that order by the
                        // proxy's afterTask.
                        afterTask(data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                } else {
                    beforeTask();
                    reply.writeNoException();
                    return true;
                }
                // Any other call-range code lands here, and Binder's default handling answers it,
                // usually returning false.
                return super.onTransact(code, data, reply, flags);
            }
            // INTERFACE_TRANSACTION asks for the descriptor and lies outside the call range, so it
            // gets no token check.
            reply.writeString(descriptor);
            return true;
        }

        /**
         * The codes are FIRST_CALL_TRANSACTION and the next one; proxy and stub must agree on both
         * codes and on argument order.
         */
        public static final int TRANSACTION_beforeTask = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_afterTask = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static class TaskListenerProxy implements TaskListener {

            public IBinder remote;

            public TaskListenerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void beforeTask() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    remote.transact(TRANSACTION_beforeTask, obtain, obtain2, 0);
                    // Rethrows any exception the stub wrote into the reply.
                    obtain2.readException();
                } finally {
                    // Both pooled parcels are returned even when transact throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void afterTask(int count) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // The int follows the token, matching the read order in onTransact.
                    obtain.writeInt(count);
                    remote.transact(TRANSACTION_afterTask, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        }
    }
}
