/*
 * Manages one classic Bluetooth RFCOMM link on the serial-port UUID and reports to the UI through
 * the given Handler. Three worker threads share the service lock and mState: AcceptThread waits
 * for an incoming link, ConnectThread dials a chosen device, and ConnectedThread reads bytes.
 * Whichever thread links first hands its socket to connected(), which cancels the other threads. A
 * failed dial or a lost link calls start() to listen again, and stop() tears everything down. Each
 * thread checks, under the lock, that it is still the current one, so a late result from a
 * replaced thread is dropped.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevicesLydzc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * 蓝牙电子秤（经典蓝牙串口 SPP）连接：监听、连接、读取数据，
 * 状态和数据通过 Handler 发给界面。
 */
public class BluetoothChatService {
    private static final String TAG = "BluetoothChatService";
    private static final String NAME = "BluetoothChat";
    //串口服务UUID
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    //连接状态
    private static final int STATE_NONE = 0;       //未连接
    private static final int STATE_LISTEN = 1;     //监听中
    private static final int STATE_CONNECTING = 2; //连接中
    private static final int STATE_CONNECTED = 3;  //已连接

    //发给 Handler 的消息
    private static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * MESSAGE_STATE_CHANGE carries the new state in arg1. MESSAGE_READ carries the byte count in
     * arg1 and a byte[] copy in obj. The device name and toast text travel in a Bundle under
     * DEVICE_NAME and TOAST.
     */
    private static final int MESSAGE_READ = 2;
    private static final int MESSAGE_DEVICE_NAME = 4;
    private static final int MESSAGE_TOAST = 5;
    private static final String DEVICE_NAME = "device_name";
    private static final String TOAST = "toast";

    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    /**
     * The three thread fields are changed only while holding the service lock. A thread compares
     * itself with its field to learn whether it is still current.
     */
    private AcceptThread mAcceptThread;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    /**
     * Moves to LISTEN in start, CONNECTING in connect and CONNECTED in connected. It returns to
     * LISTEN after a failure or loss and to NONE in stop. AcceptThread reads it in its loop
     * without the lock.
     */
    private int mState;

    public BluetoothChatService(Context context, Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = STATE_NONE;
        mHandler = handler;
    }

    private synchronized void setState(int state) {
        Log.d(TAG, "setState() " + mState + " -> " + state);
        mState = state;
        // Every change posts a message; arg2 is unused and set to -1.
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * 开始监听，等待电子秤连入
     */
    public synchronized void start() {
        // Any dial and any open link are dropped, but a running AcceptThread is kept; a new one is
        // created only if none exists.
        cancelConnectThread();
        cancelConnectedThread();
        setState(STATE_LISTEN);
        if (mAcceptThread == null) {
            mAcceptThread = new AcceptThread();
            mAcceptThread.start();
        }
    }

    /**
     * 连接电子秤
     */
    public synchronized void connect(BluetoothDevice device) {
        Log.d(TAG, "connect to: " + device);
        cancelConnectThread();
        cancelConnectedThread();
        // The AcceptThread is left running, so an incoming link can still win over this dial.
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        // The thread may already be dialling, but its failure and success paths both need this
        // lock. They therefore see STATE_CONNECTING, set here before connect returns.
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        cancelConnectThread();
        cancelConnectedThread();
        cancelAcceptThread();
        // Ownership of the socket passes to ConnectedThread, whose cancel closes it.
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();

        Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, device.getName());
        msg.setData(bundle);
        // The device name message is sent before the CONNECTED state message.
        mHandler.sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    /**
     * 断开并停止所有线程
     */
    public synchronized void stop() {
        cancelConnectThread();
        cancelConnectedThread();
        cancelAcceptThread();
        setState(STATE_NONE);
    }

    private void cancelConnectThread() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
    }

    private void cancelConnectedThread() {
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    private void cancelAcceptThread() {
        if (mAcceptThread != null) {
            mAcceptThread.cancel();
            mAcceptThread = null;
        }
    }

    private void sendToast(String text) {
        Message msg = mHandler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 连接失败，重新监听
     */
    private synchronized void connectionFailed(ConnectThread thread) {
        // If connect, connected or stop has replaced or cleared this dial, the failure is stale
        // and ignored, so it cannot restart listening over a newer attempt.
        if (mConnectThread != thread) {
            return;
        }
        mConnectThread = null;
        sendToast("无法连接设备");
        // Calling the synchronized start from here is allowed because Java monitors are reentrant.
        start();
    }

    /**
     * 连接断开，重新监听
     */
    private synchronized void connectionLost(ConnectedThread thread) {
        // When cancelConnectedThread closes the socket, the blocked read throws and this method
        // runs. By then the field is null or points to a newer thread, so no toast is sent and
        // listening is not restarted.
        if (mConnectedThread != thread) {
            return;
        }
        mConnectedThread = null;
        sendToast("设备连接已断开");
        start();
    }

    /**
     * 监听线程：等待设备连入
     */
    private class AcceptThread extends Thread {
        private final BluetoothServerSocket mmServerSocket;

        AcceptThread() {
            BluetoothServerSocket tmp = null;
            try {
                // If listening cannot be set up, the server socket stays null and run returns at
                // once, even though the state says LISTEN.
                tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
            } catch (IOException e) {
                Log.e(TAG, "listen() failed", e);
            }
            mmServerSocket = tmp;
        }

        @Override
        public void run() {
            if (mmServerSocket == null) {
                return;
            }
            while (mState != STATE_CONNECTED) {
                BluetoothSocket socket;
                try {
                    // Blocks until a device links in. Closing the server socket in cancel makes it
                    // throw, which ends the loop.
                    socket = mmServerSocket.accept();
                } catch (IOException e) {
                    Log.e(TAG, "accept() failed", e);
                    break;
                }
                synchronized (BluetoothChatService.this) {
                    // This thread was cancelled while accept was returning, so the new socket is
                    // closed instead of used.
                    if (mAcceptThread != this) {
                        closeSocket(socket);
                        break;
                    }
                    if (mState == STATE_LISTEN || mState == STATE_CONNECTING) {
                        // connected cancels this same AcceptThread from inside its own run. The
                        // loop then sees STATE_CONNECTED and exits.
                        connected(socket, socket.getRemoteDevice());
                    } else {
                        // A link is already up, so the extra incoming socket is closed.
                        closeSocket(socket);
                    }
                }
            }
        }

        void cancel() {
            interrupt();
            if (mmServerSocket != null) {
                try {
                    // Closing the server socket is what unblocks a pending accept().
                    mmServerSocket.close();
                } catch (IOException e) {
                    Log.e(TAG, "close() of server failed", e);
                }
            }
        }
    }

    /**
     * 连接线程：主动连接设备
     */
    private class ConnectThread extends Thread {
        private final BluetoothDevice mmDevice;
        private BluetoothSocket mmSocket;

        ConnectThread(BluetoothDevice device) {
            mmDevice = device;
        }

        @Override
        public void run() {
            try {
                mmSocket = mmDevice.createRfcommSocketToServiceRecord(MY_UUID);
                //连接前停止搜索，避免连接变慢
                mAdapter.cancelDiscovery();
                mmSocket.connect();
            } catch (IOException e) {
                Log.e(TAG, "connect() failed", e);
                // mmSocket is still null if socket creation threw; closeSocket accepts null.
                closeSocket(mmSocket);
                connectionFailed(this);
                return;
            }
            synchronized (BluetoothChatService.this) {
                if (mConnectThread != this) {
                    closeSocket(mmSocket);
                    return;
                }
                // The field is cleared before connected() so that its cancelConnectThread does not
                // close the socket just handed over.
                mConnectThread = null;
                connected(mmSocket, mmDevice);
            }
        }

        void cancel() {
            // If this runs before run() has created the socket, nothing is closed and the dial
            // goes on. Its result is then dropped by the identity checks.
            closeSocket(mmSocket);
        }
    }

    /**
     * 已连接线程：读取电子秤发来的数据
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;

        ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
        }

        @Override
        public void run() {
            // Each read returns whatever chunk arrived, up to 1024 bytes, so one message may hold
            // part of a device frame or several frames.
            byte[] buffer = new byte[1024];
            try {
                InputStream inStream = mmSocket.getInputStream();
                while (true) {
                    int bytes = inStream.read(buffer);
                    if (bytes < 0) {
                        // read returns -1 at end of stream; this is turned into an IOException so
                        // it takes the same path as other disconnects.
                        throw new IOException("end of stream");
                    }
                    // The copy lets the next read reuse the buffer while the handler still holds
                    // the message. Example: a 12-byte read posts arg1 = 12 and a 12-byte array.
                    mHandler.obtainMessage(MESSAGE_READ, bytes, -1, Arrays.copyOf(buffer, bytes)).sendToTarget();
                }
            } catch (IOException e) {
                Log.e(TAG, "disconnected", e);
                connectionLost(this);
            }
        }

        void cancel() {
            closeSocket(mmSocket);
        }
    }

    /**
     * Shared by all threads; a null socket is skipped and close errors are only logged.
     */
    private static void closeSocket(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of socket failed", e);
            }
        }
    }
}
