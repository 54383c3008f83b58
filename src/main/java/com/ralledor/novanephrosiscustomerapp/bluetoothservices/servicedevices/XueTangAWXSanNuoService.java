/*
 * Reads one blood glucose value from a glucose meter over BLE. Discovery takes the read and write
 * characteristics from the inherited UUIDs, enables notifications and writes the notify
 * descriptor; descriptorWritten then sends the collection command. isRightData checks the packet's
 * length and first byte before decoding the value into checkData. closeDevice sends the
 * end-of-test command.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices;

import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;

//三诺血糖仪
public class XueTangAWXSanNuoService extends TJBluetoothLeService {
    private String BG_readData = "534E0600020400000C";//血糖采集数据
    private String BG_closeDevice = "534E0600020B000013";//血糖测试结束，关闭蓝牙


    @Override
    public void servicesDiscovered() {
        super.servicesDiscovered();
        BluetoothGattService mUartService = mBluetoothGatt.getService(serviceUUID);
        readGattCharact = mUartService.getCharacteristic(readCharactUUID);
        writeGattCharact = mUartService.getCharacteristic(writeCharactUUID);
        mBluetoothGatt.setCharacteristicNotification(readGattCharact, true);
        if (writeGattCharact == null) {
            System.out.println("writeGattCharact为空");
        }
        //写入通知描述符，写入完成后（descriptorWritten）再发送采集指令
        writeNotifyDescriptor();
    }

    @Override
    public void descriptorWritten() {
        super.descriptorWritten();
        ifSuccess = writeDataToDevice(BG_readData);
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
            // Bytes 11 and 12 form a big-endian value in tenths, e.g. 0x00 and 0x3F give 63,
            // stored as "6.3". The 15-byte minimum guarantees both indexes exist.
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
        ifSuccess = writeDataToDevice(BG_closeDevice);
    }


}
