/*
 * Bound service that relays messages over IPC. Clients register IReceiveMsgListener callbacks
 * through the binder returned from onBind, and any message passed to sendMsg is delivered to every
 * registered listener. The listener list belongs to the service, so a message sent by one client
 * also reaches listeners that other clients registered.
 */
package com.q1.ads.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.q1.ads.IMsgManager;
import com.q1.ads.IReceiveMsgListener;
import com.q1.ads.Q1Msg;

public class MyService extends Service {
    //已注册的客户端回调接口
    private RemoteCallbackList<IReceiveMsgListener> mReceiveListener = new RemoteCallbackList<>();

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every binder returned here works on the same service-wide listener list, so it does not
        // matter which binder a client registers through.
        return new MyBinder();
    }

    class MyBinder extends IMsgManager.Stub {

        /**
         * 注册回调接口
         */
        @Override
        public void registerReceiveListener(IReceiveMsgListener listener) throws RemoteException {
            mReceiveListener.register(listener);
            Log.e("Q1ADS", "===  注册成功");
        }

        /**
         * 解除注册
         */
        @Override
        public void unregisterReceiveListener(IReceiveMsgListener listener) throws RemoteException {
            // unregister returns false when the listener was never registered, and that case is
            // only logged, not thrown.
            if (mReceiveListener.unregister(listener)) {
                Log.e("Q1ADS", "===  解除注册成功");
            } else {
                Log.e("Q1ADS", "===  解除注册失败 ");
            }
        }

        @Override
        public void sendMsg(Q1Msg msg) {
            // The whole broadcast runs on the caller's binder thread before sendMsg returns.
            receiveMsg(msg);

        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Passes every transaction unchanged to the generated stub.
            return super.onTransact(code, data, reply, flags);
        }
    }

    //将消息分发给所有已注册的回调接口
    public synchronized void receiveMsg(Q1Msg msg) {
        try {
            // beginBroadcast must be matched by finishBroadcast before the next broadcast can
            // begin, so broadcasts take turns and each one is finished whatever a listener throws.
            int count = mReceiveListener.beginBroadcast();
            for (int i = 0; i < count; i++) {
                IReceiveMsgListener listener = mReceiveListener.getBroadcastItem(i);
                if (listener != null) {
                    try {
                        // A RemoteException from one listener, such as one whose process has died,
                        // is printed, and the loop goes on to the remaining listeners.
                        listener.onReceive(msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mReceiveListener.finishBroadcast();
        }

    }

}
