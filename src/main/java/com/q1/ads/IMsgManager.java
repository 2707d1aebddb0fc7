package com.q1.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * MyService's binder interface, written as aidl would generate it.
 */
public interface IMsgManager extends IInterface {

    void registerReceiveListener(IReceiveMsgListener listener) throws RemoteException;

    void unregisterReceiveListener(IReceiveMsgListener listener) throws RemoteException;

    void sendMsg(Q1Msg msg) throws RemoteException;

    abstract class Stub extends Binder implements IMsgManager {
        private static final String DESCRIPTOR = "com.q1.ads.IMsgManager";
        static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendMsg = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMsgManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMsgManager) {
                return (IMsgManager) iin;
            }
            return new Proxy(obj);
        }

        static void writeMsg(Parcel data, Q1Msg msg) {
            if (msg != null) {
                data.writeInt(1);
                msg.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_register:
                    data.enforceInterface(DESCRIPTOR);
                    registerReceiveListener(IReceiveMsgListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregister:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterReceiveListener(IReceiveMsgListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendMsg:
                    data.enforceInterface(DESCRIPTOR);
                    sendMsg(data.readInt() != 0 ? Q1Msg.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMsgManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void call(int code, IReceiveMsgListener listener, Q1Msg msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_sendMsg) {
                        writeMsg(data, msg);
                    } else {
                        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerReceiveListener(IReceiveMsgListener listener) throws RemoteException {
                call(TRANSACTION_register, listener, null);
            }

            @Override
            public void unregisterReceiveListener(IReceiveMsgListener listener) throws RemoteException {
                call(TRANSACTION_unregister, listener, null);
            }

            @Override
            public void sendMsg(Q1Msg msg) throws RemoteException {
                call(TRANSACTION_sendMsg, null, msg);
            }
        }
    }
}
