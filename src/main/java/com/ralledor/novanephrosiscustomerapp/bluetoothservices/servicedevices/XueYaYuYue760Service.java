/*
 * Reads a wrist blood pressure monitor through the standard Bluetooth Blood Pressure service
 * (0x1810). Discovery takes the measurement characteristic (0x2A35), enables notifications,
 * requests a read, and writes the indication value to every descriptor of that characteristic.
 * Each incoming packet is turned into "systolic;diastolic;pulse" in checkData, after which the
 * connection is dropped.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices;

import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;

import java.util.List;
import java.util.UUID;

//血压寓乐，手腕式
public class XueYaYuYue760Service extends TJBluetoothLeService {

    public static final UUID serviceYUYUEXUEYAUUID = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    public static final UUID readCharactYUYUEXUEYAUUID = UUID.fromString("00002a36-0000-1000-8000-00805f9b34fb");
    public static final UUID bloodIndicateCharactUUID = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");

    @Override
    public void servicesDiscovered() {
        super.servicesDiscovered();
        BluetoothGattService bloodPressureService = mBluetoothGatt.getService(serviceYUYUEXUEYAUUID);
        readGattCharact = bloodPressureService.getCharacteristic(bloodIndicateCharactUUID);
        mBluetoothGatt.setCharacteristicNotification(readGattCharact, true);
        // An explicit read is requested in addition to the indications enabled below.
        mBluetoothGatt.readCharacteristic(readGattCharact);
        //为所有描述符打开指示
        List<BluetoothGattDescriptor> descriptors = readGattCharact.getDescriptors();
        // Each descriptor write is issued in turn, and the value writeDescriptor returns is logged
        // for each one.
        for(BluetoothGattDescriptor descriptor:descriptors){
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            Log.d("TJBluetoothLeService", "writing enabledescriptor:" + mBluetoothGatt.writeDescriptor(descriptor));
        }
    }

    @Override
    public boolean isRightData(byte[] bytearray) {
        super.isRightData(bytearray);
        // Values are taken as single unsigned bytes at offsets 1, 3 and 14.
        int gaoya = bytearray[1] & 0xff;
        int diya = bytearray[3] & 0xff;
        int xinlv =bytearray[14] & 0xff;
        checkData = gaoya + ";" + diya + ";" + xinlv;
        Log.e("BluetoothLeService", "血压出结果" + checkData);
        ifSuccess = true;
        // The device is disconnected after every packet, so each connection yields one reading.
        disconnect();
        return ifSuccess;
    }


    @Override
    public void closeDevice() {
        super.closeDevice();
    }


}
