/*
 * Talks to a body-weight scale over BLE. Discovery picks the read and write characteristics from
 * the inherited UUIDs and writes the notify descriptor. The weight collection command is sent only
 * from descriptorWritten, and each notified packet is parsed by isRightData into a weight string
 * in checkData. closeDevice sends the shutdown command.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices;

import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;

//体重秤
public class TiZhongNovaService extends TJBluetoothLeService {

    private String TF_readData = "FF0000005A0100A4";// 体重采集数据
    private String TF_closeDevice = "FF000000500000AF";// 体重关闭设备

    @Override
    public void servicesDiscovered() {
        super.servicesDiscovered();
        BluetoothGattService mUartService = mBluetoothGatt.getService(serviceUUID);
        readGattCharact = mUartService.getCharacteristic(readCharactUUID);
        writeGattCharact = mUartService.getCharacteristic(writeCharactUUID);
        mBluetoothGatt.setCharacteristicNotification(readGattCharact, true);
        //写入通知描述符，写入完成后（descriptorWritten）再发送采集指令
        writeNotifyDescriptor();
    }

    @Override
    public void descriptorWritten() {
        super.descriptorWritten();
        // Sending this only after the descriptor write means the scale's reply arrives once
        // notifications are on.
        ifSuccess = writeDataToDevice(TF_readData);
    }

    @Override
    public boolean isRightData(byte[] bytearray) {
        super.isRightData(bytearray);
        int readSize = bytearray.length;
        if (readSize <= 0) {
            Log.e("TJBluetoothLeService", "readSize《=0");
            ifSuccess= false;
        } else if (readSize < 8) {
            Log.e("TJBluetoothLeService", "readSize《=8");
            ifSuccess = false;
        } else {
            String hexData = byteArray2HexString(bytearray, readSize);
            System.out.println("获取到的数据为：  "
                    + byteArray2HexString(bytearray, readSize));
            // Hex characters 10 to 13 carry the weight in tenths, e.g. "0258" is 600, giving 60.0;
            // packets under 8 bytes never reach this line.
            int weightTenths = Integer.parseInt(hexData.substring(10, 14), 16);
            float weight = (float) (weightTenths / 10.0);
            checkData = String.valueOf(weight);
            ifSuccess = true;
        }
        return ifSuccess;
    }

    @Override
    public void closeDevice(){
        super.closeDevice();
        ifSuccess= writeDataToDevice(TF_closeDevice);
    }
}
