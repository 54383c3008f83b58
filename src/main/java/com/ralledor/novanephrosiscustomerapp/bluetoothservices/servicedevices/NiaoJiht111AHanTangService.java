/*
 * Drives a ten-item urine analyser over BLE. After service discovery it takes the read and write
 * characteristics from the inherited UUIDs, enables notifications and writes the notify
 * descriptor; only when descriptorWritten fires does it send the collection command. Each
 * notification is appended as hex text to niaoYeString. Once more than 80 characters have built
 * up, the text is turned back into bytes, the buffer is cleared, and niaoYeJieXi decodes one
 * record into a comma-separated checkData string. closeDevice sends the end-of-test command.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices.servicedevices;

import android.bluetooth.BluetoothGattService;

import com.ralledor.novanephrosiscustomerapp.bluetoothservices.TJBluetoothLeService;

//尿十项
public class NiaoJiht111AHanTangService extends TJBluetoothLeService {
    /**
     * Bytes of the last complete record, rebuilt from the accumulated hex text.
     */
    byte[] niaoyeByte;
    private String NOVAUR_readData = "423404ffff0204";//尿十项采集数据
    private String NOVAUR_closeDevice = "423404FFFF0507";//尿十项测试结束，关闭蓝牙


    String ssString = "";
    String niaoYeString = "";//尿液数据拼接分析字符串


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
        // ifSuccess here only reflects whether the command write was issued; isRightData
        // overwrites it once data arrives.
        ifSuccess = writeDataToDevice(NOVAUR_readData);
        System.out.println("尿液采集数据指令");
    }

    @Override
    public boolean isRightData(byte[] bytearray) {
        super.isRightData(bytearray);
        // A record can span several notifications, so each packet's hex text is concatenated
        // before any parsing.
        niaoYeString = niaoYeString
                + byteArray2HexString(bytearray, bytearray.length);
        // The record is processed only once the buffer exceeds 80 hex characters; shorter partial
        // data returns false and waits for the next packet.
        if (niaoYeString.length() > 80) {
            System.out.println("尿液分析仪数据：" + niaoYeString);
            niaoyeByte = String2Byte(niaoYeString);
            niaoYeString = "";//一条记录已取出，清空以接收下一条
            ifSuccess = true;
            // Parsing reads up to index 35, so the rebuilt record must hold at least 36 bytes.
            niaoYeJieXi(niaoyeByte);
        } else {
            ifSuccess = false;
        }
        return ifSuccess;
    }


    @Override
    public void closeDevice() {
        super.closeDevice();
        // The stop command is written after the base close logic; ifSuccess records whether that
        // write was issued.
        ifSuccess = writeDataToDevice(NOVAUR_closeDevice);
    }


    // 尿液分析
    public void niaoYeJieXi(byte[] niaoyeByte) {
        // Converting a masked byte to hex and parsing it back yields the unsigned byte value, e.g.
        // 0x9C becomes 156; every field below is read this way.
        int idMSB = Integer.parseInt(
                Integer.toHexString(niaoyeByte[3] & 0xff), 16);
        int idLSB = Integer.parseInt(
                Integer.toHexString(niaoyeByte[4] & 0xff), 16);
        int deviceID = idMSB + idLSB;
        System.out.println("设备编号：" + deviceID);
        int yearMSB = Integer.parseInt(
                Integer.toHexString(niaoyeByte[6] & 0xff), 16);
        int yearLSB = Integer.parseInt(
                Integer.toHexString(niaoyeByte[7] & 0xff), 16);
        // The year is split across two bytes as hundreds and remainder, e.g. 0x13 and 0x05 give
        // 19*100+5 = 1905.
        int year = yearMSB * 100 + yearLSB;
        System.out.println("年：" + year + "*********");
        int month = Integer.parseInt(
                Integer.toHexString(niaoyeByte[8] & 0xff), 16);
        System.out.println("月：" + month);
        int day = Integer.parseInt(
                Integer.toHexString(niaoyeByte[9] & 0xff), 16);
        System.out.println("日：" + day);
        int hour = Integer.parseInt(
                Integer.toHexString(niaoyeByte[10] & 0xff), 16);
        System.out.println("时：" + hour);

        int minute = Integer.parseInt(
                Integer.toHexString(niaoyeByte[11] & 0xff), 16);
        System.out.println("分：" + minute);
        int second = Integer.parseInt(
                Integer.toHexString(niaoyeByte[12] & 0xff), 16);
        System.out.println("秒：" + second);

        // The eleven test results sit at the odd offsets 15 to 35; the bytes between them are not
        // read.
        int uro = Integer.parseInt(
                Integer.toHexString(niaoyeByte[15] & 0xff), 16);
        System.out.println("uro：" + uro);
        int bld = Integer.parseInt(
                Integer.toHexString(niaoyeByte[17] & 0xff), 16);
        System.out.println("bld：" + bld);
        int bil = Integer.parseInt(
                Integer.toHexString(niaoyeByte[19] & 0xff), 16);
        System.out.println("bil：" + bil);
        int ket = Integer.parseInt(
                Integer.toHexString(niaoyeByte[21] & 0xff), 16);
        System.out.println("ket：" + ket);
        int leu = Integer.parseInt(
                Integer.toHexString(niaoyeByte[23] & 0xff), 16);
        System.out.println("leu：" + leu);
        int glu = Integer.parseInt(
                Integer.toHexString(niaoyeByte[25] & 0xff), 16);
        System.out.println("glu：" + glu);
        int pro = Integer.parseInt(
                Integer.toHexString(niaoyeByte[27] & 0xff), 16);
        System.out.println("pro：" + pro);
        int ph = Integer.parseInt(
                Integer.toHexString(niaoyeByte[29] & 0xff), 16);
        System.out.println("ph：" + ph);
        int nit = Integer.parseInt(
                Integer.toHexString(niaoyeByte[31] & 0xff), 16);
        System.out.println("nit：" + nit);
        int sg = Integer.parseInt(
                Integer.toHexString(niaoyeByte[33] & 0xff), 16);
        System.out.println("sg：" + sg);
        int vc = Integer.parseInt(
                Integer.toHexString(niaoyeByte[35] & 0xff), 16);
        System.out.println("vc：" + vc);
        // The output is "year-month-day-hour-minute-second" followed by uro, bld, bil, ket, glu,
        // pro, ph, nit, leu, sg, vc. leu is placed after nit, not in the order the bytes are read.
        checkData = year + "-" + month + "-" + day + "-" + hour + "-" + minute
                + "-" + second + "," + uro + "," + bld + "," + bil + "," + ket
                + "," + glu + "," + pro + "," + ph + "," + nit + ","
                + leu + "," + sg + "," + vc;
    }
}
