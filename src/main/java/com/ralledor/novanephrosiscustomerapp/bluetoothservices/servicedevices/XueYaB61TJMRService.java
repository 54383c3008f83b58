/*
 * Handles an arm blood pressure monitor over BLE with its own service and characteristic UUIDs.
 * Discovery enables notifications, then sends the measure command and a mute command back to back.
 * isRightData tells packet kinds apart by length alone: 7-byte packets are either live cuff
 * pressure (leading 02) or a short result (leading FF), 8-byte packets report battery, and 17-byte
 * packets carry the full result. A 17-byte result also sends the close command to the device.
 * bytes2BinaryStr supplies the bit string used to read the success flag.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices;

import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;
import com.ralledor.novanephrosiscustomerapp.utils.NovaLog;

import java.util.UUID;

//臂式血压计
public class XueYaB61TJMRService extends TJBluetoothLeService {
    public static final UUID serviceXueYaUUID = UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb");
    public static final UUID writeCharactXueYaUUID = UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb");
    public static final UUID readCharactXueYaUUID = UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb");
    /**
     * Lookup table from a nibble value (index 0 to 15) to its four binary digits.
     */
    private static String[] binaryArray = {"0000", "0001", "0010", "0011",
            "0100", "0101", "0110", "0111", "1000", "1001", "1010", "1011",
            "1100", "1101", "1110", "1111"};//二进制
    private String BPM_readData = "0240dc01a13c"; //血压采集数据
    private String BPM_closeDevice = "0240dc01a23f"; //血压采集结束，关闭蓝牙
    private String BPM_closeSound = "0240dc01a33e"; //血压关闭蓝牙声音

    @Override
    public void servicesDiscovered() {
        super.servicesDiscovered();
        BluetoothGattService mUartService = mBluetoothGatt.getService(serviceXueYaUUID);
        readGattCharact = mUartService.getCharacteristic(readCharactXueYaUUID);
        writeGattCharact = mUartService.getCharacteristic(writeCharactXueYaUUID);
        mBluetoothGatt.setCharacteristicNotification(readGattCharact, true);
        // Both commands are written without waiting for a callback; ifSuccess reflects only the
        // measure command.
        ifSuccess = writeDataToDevice(BPM_readData);
        writeDataToDevice(BPM_closeSound);
    }

    @Override
    public boolean isRightData(byte[] bytearray) {
        super.isRightData(bytearray);
        int readSize_xy = bytearray.length;
        Log.e("BluetoothLeService", "血压计接收到的数据信息为："
                + byteArray2HexString(bytearray, readSize_xy));
        // Starts false so that lengths not handled below (9 to 16, or over 17) and unknown 7-byte
        // headers report no result.
        ifSuccess = false;
        if (readSize_xy <= 0) {
            Log.e("BluetoothLeService", "数据为空");
            ifSuccess = false;
        } else if (readSize_xy < 7) {
            Log.e("BluetoothLeService", "BTThread Data is Short");
            ifSuccess = false;
        } else if (readSize_xy == 7) { //FF或者02
            String isStart = byteArray2HexString(bytearray, 1);
            Log.e("BluetoothLeService", "isStart === " + isStart);
            // The header is compared as uppercase hex text. Live cuff pressure updates checkData
            // with a big-endian value from bytes 4 and 5 but keeps ifSuccess false, since no final
            // reading exists yet.
            if ("02".equals(isStart)) {
                int yali = (bytearray[4] & 0xff) * 256 + (bytearray[5] & 0xff);
                checkData = "" + yali;
                ifSuccess = false;
            } else if ("FF".equals(isStart)) {
                int gaoya = bytearray[3] & 0xff;
                int diya = bytearray[4] & 0xff;
                int xinlv = bytearray[5] & 0xff;
                // A fourth byte value of 4 is treated as a failed measurement rather than a heart
                // rate.
                if (xinlv == 4) {
                    checkData = "测量失败，请重新测量！";
                } else {
                    checkData = gaoya + ";" + diya + ";" + xinlv;
                }
                ifSuccess = true;
            }
            NovaLog.e("BluetoothLeService---FF----", "readSize == FF出结果" + checkData);
        } else if (readSize_xy == 8) { //显示电量
            int dianliang = bytearray[6] & 0xff;
            Log.e("BluetoothLeService", "电量:  " + dianliang);
            // 低电量
            if (dianliang <= 10) {
                checkData = "臂式血压计电量不足，请及时充电";
            }
            ifSuccess = true;
        } else if (readSize_xy == 17) { //出结果
            // Byte 4 becomes eight binary digits, most significant first, so character index 2 is
            // bit 5. For example 0x2A gives "00101010", whose index 2 is '1', so the measurement
            // counts as failed.
            String isCehggongString = bytes2BinaryStr(new byte[]{bytearray[4]});
            System.out.println(isCehggongString);
            if ("0".equals(isCehggongString.substring(2, 3))) { //测量成功
                int gaoya = (bytearray[5] & 0xff) * 256 + (bytearray[6] & 0xff);
                int diya = (bytearray[7] & 0xff) * 256 + (bytearray[8] & 0xff);
                int xinlv = (bytearray[11] & 0xff) * 256 + (bytearray[12] & 0xff);
                checkData = gaoya + ";" + diya + ";" + xinlv;
                Log.e("BluetoothLeService", "readSize == 17出结果" + checkData);
            } else {
                checkData = "测量失败，请重新测量！";
            }
            ifSuccess = true;
            // The close command is sent after every 17-byte result, failed or not.
            writeDataToDevice(BPM_closeDevice);
        }
        return ifSuccess;
    }


    /**
     * Builds the binary text two nibbles per byte, high nibble first, e.g. 0x0F gives "00001111".
     * An empty array yields an empty string.
     */
    public static String bytes2BinaryStr(byte[] bArray) {
        String outStr = "";
        int pos = 0;
        for (byte b : bArray) {
            // 高四位
            pos = (b & 0xF0) >> 4;
            outStr += binaryArray[pos];
            // 低四位
            pos = b & 0x0F;
            outStr += binaryArray[pos];
        }
        return outStr;
    }

    @Override
    public void closeDevice() {

    }


}
