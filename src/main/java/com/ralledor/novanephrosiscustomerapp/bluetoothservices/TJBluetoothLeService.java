/*
 * Base service for a BLE measuring device that connects over GATT, runs service discovery and
 * turns data received from the device into a broadcast carrying the parsed result. Control passes
 * through the GATT callback. A connection starts discovery, and a successful discovery calls the
 * servicesDiscovered hook. There a subclass picks its characteristics and either writes a command
 * or enables notifications with writeNotifyDescriptor, whose completion calls descriptorWritten.
 * Every read or notification goes through dataAvailable to isRightData, which a subclass overrides
 * to fill checkData, and only a true result is broadcast. initialize must succeed before connect,
 * and close, which also runs on unbind, calls the closeDevice hook before releasing the GATT.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

/**
 * 蓝牙4.0（BLE）设备服务基类：连接设备、发现服务后由子类注册特征（打开通知）并发送采集指令，
 * 收到数据由子类 isRightData 解析，解析成功后广播 checkData。
 */
public class TJBluetoothLeService extends Service implements BluetoothServiceInterface {
    private final static String TAG = "TJBluetoothLeService";

    /**
     * Actions of the broadcasts this service sends; ACTION_DATA_AVAILABLE carries the parsed
     * result under EXTRA_DATA.
     */
    public final static String ACTION_GATT_CONNECTED = "com.ralledor.bt_example.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.ralledor.bt_example.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.ralledor.bt_example.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.ralledor.bt_example.ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA = "com.ralledor.bt_example.le.EXTRA_DATA";

    //诺安设备（NOVA…_LE）共用的串口透传服务、通知特征、写入特征
    public static final UUID serviceUUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID writeCharactUUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID readCharactUUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    //通知特征的客户端配置描述符：写入后设备才发送通知
    public static final UUID notifyDescriptorUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private String mBluetoothDeviceAddress;
    /**
     * Protected so subclasses can look up their service and characteristics after discovery; it is
     * null until connect and again after close.
     */
    protected BluetoothGatt mBluetoothGatt;
    /**
     * Both characteristics are set by a subclass in servicesDiscovered: writeNotifyDescriptor
     * needs readGattCharact, and writeDataToDevice returns false while writeGattCharact is null.
     */
    protected BluetoothGattCharacteristic readGattCharact;
    protected BluetoothGattCharacteristic writeGattCharact;
    //数据是否解析成功
    protected boolean ifSuccess = false;
    //解析后的测量结果
    protected String checkData = "";

    private final IBinder mBinder = new LocalBinder();

    /**
     * Returned by onBind so a component bound in the same process can call getService and use the
     * connect, write and close methods directly.
     */
    public class LocalBinder extends Binder {
        public TJBluetoothLeService getService() {
            return TJBluetoothLeService.this;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Discovery is started from here, so clients get ACTION_GATT_CONNECTED first and
            // ACTION_GATT_SERVICES_DISCOVERED later. A disconnect only broadcasts and does not
            // release the GATT.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "Connected to GATT server.");
                broadcastUpdate(ACTION_GATT_CONNECTED);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "Disconnected from GATT server.");
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The hook runs only after a successful discovery; on any other status nothing further
            // happens, so no command reaches the device.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
                servicesDiscovered();
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                descriptorWritten();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                dataAvailable(characteristic.getValue());
            }
        }

        //Android 13 起系统回调带数据的方法
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                dataAvailable(value);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Both overloads of the read and change callbacks end in dataAvailable: the older ones
            // take the value from the characteristic and the newer ones from the parameter, so
            // parsing lives in one place.
            dataAvailable(characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            dataAvailable(value);
        }
    };

    /**
     * Null values are dropped here before isRightData reads bytes.length. The broadcast sends
     * checkData as it stands after that call, so a subclass must set it before returning true.
     */
    private void dataAvailable(byte[] data) {
        if (data != null && isRightData(data)) {
            final Intent intent = new Intent(ACTION_DATA_AVAILABLE);
            intent.putExtra(EXTRA_DATA, checkData);
            sendBroadcast(intent);
        }
    }

    private void broadcastUpdate(final String action) {
        sendBroadcast(new Intent(action));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * 初始化蓝牙适配器
     */
    public boolean initialize() {
        // The manager is cached after the first lookup, but the adapter is fetched again on every
        // call. A false result leaves mBluetoothAdapter null, so connect keeps returning false.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * 连接设备
     *
     * @param address 设备MAC地址
     */
    public boolean connect(final String address) {
        if (mBluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        //之前连接过的设备，重新连接
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            return mBluetoothGatt.connect();
        }
        //连接另一台设备前释放之前的连接
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // The same address with an existing GATT just reconnects it above. Otherwise the old GATT
        // is closed and a new one opened with autoConnect false. The true result only means the
        // attempt started; the outcome arrives later in onConnectionStateChange.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        return true;
    }

    public void disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // Only the link is dropped: the GATT object stays so connect can reuse it for the same
        // address, and the state callback broadcasts ACTION_GATT_DISCONNECTED.
        mBluetoothGatt.disconnect();
    }

    /**
     * 关闭设备并释放连接
     */
    public void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        // The closeDevice hook runs while mBluetoothGatt is still set, so a subclass's
        // writeDataToDevice there does not return false for lack of a GATT.
        closeDevice();
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * 发现服务后：子类在此取得读写特征并发送采集指令（写入通知描述符的子类在 descriptorWritten 中发送）
     */
    @Override
    public void servicesDiscovered() {
        Log.i(TAG, "servicesDiscovered");
    }

    /**
     * 写入读特征的通知描述符，设备才发送数据；写入完成后回调 descriptorWritten
     */
    protected void writeNotifyDescriptor() {
        // Precondition: a subclass has set readGattCharact and that characteristic has the client
        // configuration descriptor. Because only one GATT write runs at a time, the command write
        // waits for descriptorWritten.
        BluetoothGattDescriptor descriptor = readGattCharact.getDescriptor(notifyDescriptorUUID);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * 通知描述符写入完成：子类在此发送采集指令（GATT 同一时间只能进行一个写操作）
     */
    public void descriptorWritten() {
    }

    /**
     * 解析设备数据：子类解析到结果时写入 checkData 并返回 true
     */
    @Override
    public boolean isRightData(byte[] bytes) {
        // The default logs the received bytes as hex and rejects them, so nothing is broadcast
        // until a subclass overrides this.
        Log.i(TAG, "isRightData: " + byteArray2HexString(bytes, bytes.length));
        return false;
    }

    /**
     * 测量结束：子类在此发送关闭设备指令
     */
    @Override
    public void closeDevice() {
    }

    /**
     * 十六进制指令写入设备
     */
    public boolean writeDataToDevice(String hexString) {
        // Returns false before discovery or after close; otherwise the hex command is converted
        // and the result says whether the write was started.
        if (mBluetoothGatt == null || writeGattCharact == null) {
            return false;
        }
        writeGattCharact.setValue(String2Byte(hexString));
        return mBluetoothGatt.writeCharacteristic(writeGattCharact);
    }

    /**
     * 字节数组转十六进制字符串（大写，无分隔）
     */
    public String byteArray2HexString(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Masking with 0xff gives a value from 0 to 255, so each byte prints as exactly two
            // digits. Only the first length bytes are read: {0x0A, (byte) 0xFF} with length 2
            // gives "0AFF".
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转字节数组
     */
    public byte[] String2Byte(String hexString) {
        // Each pair of characters becomes one byte, so "A50F" gives {0xA5, 0x0F}. An odd length
        // drops the last character, and a non-hex pair makes Integer.parseInt throw
        // NumberFormatException.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
