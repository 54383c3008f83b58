/*
 * Reads weight from an older electronic scale over BLE without sending it any command.
 * servicesDiscovered looks up the scale's own service, saves its write and notify characteristics
 * in the inherited fields, and turns on notifications. It does this through the standard client
 * configuration descriptor (0x2902). Each notified packet then reaches isRightData, which turns
 * one 16-bit field into a weight in checkData and reports success through ifSuccess.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices;

import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;
import com.ralledor.novanephrosiscustomerapp.utils.NovaLog;

import java.util.UUID;

//电子秤（旧型号）
public class DianZiChengOLDService extends TJBluetoothLeService {

    /**
     * Standard client characteristic configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it makes the scale push readings.
     */
    private static final UUID CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    //蓝牙服务UUID
    private static final UUID SERVICE_UUID = UUID.fromString("e0a9b597-68f7-4f45-91b1-8de008987048");
    //写入蓝牙特征UUID
    private static final UUID CHARACTERISTIC_A_WRITE = UUID.fromString("186616c7-2993-4ef5-b2a9-04fae246cbb6");
    //通知蓝牙特征UUID
    private static final UUID CHARACTERISTIC_B_READ = UUID.fromString("f14b30fd-d8ad-4ed4-aac0-6d27465b9601");

    @Override
    public void servicesDiscovered() {
        super.servicesDiscovered();
        BluetoothGattService gattService = mBluetoothGatt.getService(SERVICE_UUID);
        writeGattCharact = gattService.getCharacteristic(CHARACTERISTIC_A_WRITE);
        readGattCharact = gattService.getCharacteristic(CHARACTERISTIC_B_READ);
        //注册通知
        if (!mBluetoothGatt.setCharacteristicNotification(readGattCharact, true)) {
            // Returning here skips the descriptor write, so no readings will arrive on this
            // connection.
            Log.w("TJBluetoothLeService", "Unable to get notifications for characteristic " + CHARACTERISTIC_B_READ);
            return;
        }
        BluetoothGattDescriptor descriptor = readGattCharact.getDescriptor(CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // writeDescriptor only reports whether the write was started; the device's acknowledgement
        // comes later through the GATT callback.
        if (!mBluetoothGatt.writeDescriptor(descriptor)) {
            Log.w("TJBluetoothLeService", "Unable to write to descriptor of characteristic " + readGattCharact.getUuid());
            NovaLog.e("TJBluetoothLeService", "数据未连接上");
        } else {
            NovaLog.e("TJBluetoothLeService", "数据连接上");
        }
    }

    @Override
    public boolean isRightData(byte[] bytearray) {
        super.isRightData(bytearray);
        int readSize = bytearray.length;
        if (readSize <= 0) {
            Log.e("TJBluetoothLeService", "readSize《=0");
            ifSuccess = false;
        } else if (readSize < 8) {
            Log.e("TJBluetoothLeService", "readSize《=8");
            ifSuccess = false;
        } else {
            String hexData = byteArray2HexString(bytearray, readSize);
            NovaLog.e("TJBluetoothLeService", hexData);
            System.out.println("获取到的数据为：  " + byteArray2HexString(bytearray, readSize));
            // Hex characters 10 to 13 hold the weight in tenths, e.g. "01F4" parses to 500, giving
            // 50.0.
            int weightTenths = Integer.parseInt(hexData.substring(10, 14), 16);
            float weight = (float) (weightTenths / 10.0);
            checkData = String.valueOf(weight);
            ifSuccess = true;
            //关闭设备的操作没有加入
        }
        return ifSuccess;
    }

}
