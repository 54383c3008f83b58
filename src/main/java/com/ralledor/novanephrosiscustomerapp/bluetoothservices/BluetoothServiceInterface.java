/*
 * Contract for a Bluetooth service: checking received bytes, reacting to service discovery and
 * closing the device.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices;

public interface BluetoothServiceInterface {
    boolean isRightData(byte[] bytes);

    void servicesDiscovered();

    void closeDevice();
}
