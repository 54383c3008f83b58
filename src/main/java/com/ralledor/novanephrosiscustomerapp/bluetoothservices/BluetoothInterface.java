/*
 * Contract for a Bluetooth client: starting or stopping LE scans, receiving result strings and
 * shutting down.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices;

public interface BluetoothInterface {
    void getResultDevice(String bufferString);

    void bindDeviceData();

    void blueState();

    void scanLeDevice(boolean enable);

    void closeAndExit();
}
