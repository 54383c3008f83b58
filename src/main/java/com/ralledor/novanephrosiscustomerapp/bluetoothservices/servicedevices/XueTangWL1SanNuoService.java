/*
 * Reads blood glucose from a glucose meter that uses a single characteristic on service 0xFFE0 for
 * both writing commands and receiving notifications. Discovery enables notifications on it and at
 * once writes the collection command, with no separate descriptor write or descriptorWritten step.
 * isRightData uses the same length, header and big-endian tenths decoding as the other glucose
 * meter. closeDevice sends two commands in sequence.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices;

import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;

import java.util.UUID;

//三诺安稳型号血糖仪
public class XueTangWL1SanNuoService extends TJBluetoothLeService {
    public static final UUID serviceSanNuoUUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID writeSanNuoCharactUUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    private String sino_readData = "534E0600040400000E";//三诺安稳血糖采集数据
    private String sino_closeBle = "534E0600040C000016";//三诺安稳血糖测试结束，关闭蓝牙
    private String sino_closeData = "534E0600040B020017";//三诺安稳血糖测试无创，关闭用户的血糖数据


    @Override
    public void servicesDiscovered() {
        super.servicesDiscovered();
        BluetoothGattService mUartService = mBluetoothGatt.getService(serviceSanNuoUUID);
        //读写使用同一个特征
        writeGattCharact = mUartService.getCharacteristic(writeSanNuoCharactUUID);
        readGattCharact = mUartService.getCharacteristic(writeSanNuoCharactUUID);
        mBluetoothGatt.setCharacteristicNotification(readGattCharact, true);
        // The command is written right after enabling notifications, so ifSuccess here only
        // reflects that this write was issued.
        ifSuccess = writeDataToDevice(sino_readData);
    }

    @Override
    public boolean isRightData(byte[] bytearray) {
        super.isRightData(bytearray);
        int readSize = bytearray.length;
        if (readSize <= 0) {
            ifSuccess = false;
        } else if (readSize < 15) {
            Log.e("LeeTag", "Data is Short");
            ifSuccess = false;
        } else if ((bytearray[0] & 0xff) != 83) {
            Log.e("LeeTag", "Error Data Packet Header");
            ifSuccess = false;
        } else {
            int result = (bytearray[11] & 0xff) * 256 + (bytearray[12] & 0xff);
            float bg = (float) (result / 10.0);
            checkData = String.valueOf(bg);
            ifSuccess = true;
        }
        return ifSuccess;
    }


    @Override
    public void closeDevice() {
        super.closeDevice();
        // The data-close command goes first, then the Bluetooth-close command; ifSuccess records
        // only the first write's result.
        ifSuccess = writeDataToDevice(sino_closeData);
        writeDataToDevice(sino_closeBle);
    }


}
