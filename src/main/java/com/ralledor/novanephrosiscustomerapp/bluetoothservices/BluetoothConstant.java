/*
 * Holds string keys for measurement categories and advertised Bluetooth device names, and turns
 * them into Chinese display labels. getCLTypeName maps a category key such as XUEYA to its
 * matching *_TYPENAME label. getNovaDevice first looks an advertised device name up by its
 * position in a fixed array, then falls back to substring and prefix checks. Both methods are
 * static and keep no state. Both return an empty string, never null, for null, empty or
 * unrecognised input.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * 蓝牙客户端类型常量
 */
public class BluetoothConstant {
    //类型标识
    public static final String CLTYPE = "cltype";
    //血氧标识
    public static final String XUEYANG = "XUEYANG";
    //血糖标识
    public static final String XUETANG = "XUETANG";
    //尿常规标识
    public static final String NIAOCHANGGUI = "NIAOCHANGGUI";
    //心电标识
    public static final String ECG = "ECG";
    //体重标识
    public static final String TIZHONG = "TIZHONG";
    //电子秤标识
    public static final String DIANZICHENG = "DIANZICHENG";
    //血压标识
    public static final String XUEYA = "XUEYA";
    //体温标识
    public static final String TIWEN = "TIWEN";
    //体温枪
    public static final String TIWEN_EWQ_NOVA = "NOVATF_LE";
    public static final String TIWEN_EWQ_HTD = "HTD02";
    public static final String TIWEN_EWENQ_HTD = "HC-08";
    public static final String TIWEN_EWENQ_HTD2 = "NOVAEW";
    //尿液分析仪
    public static final String NIAOJI_HT111A_HANTANG = "NOVAUR_LE";
    public static final String NIAOJI_KANGTAINIAOJI = "BC014062";
    public static final String NIAOJI_KANGTAINIAOJI2 = "BC014244";
    //血压
    public static final String XUEYA_KANGTAI = "CONTEC BloodPressure";
    public static final String XUEYA_YE680A_YUYUE = "Yuwell BloodPressure";
    public static final String XUEYA_YOURIEN = "Bluetooth BP";
    public static final String XUEYA_JMR = "BPM-188";
    public static final String XUEYA_JMR2 = "H.HOME BP";
    public static final String XUEYA_CONTEC08A_KTXYJ = "NIBP010095";
    /**
     * Typed Object but holding the same text as XUEYA_CONTEC08A_KTXYJ; getNovaDevice compares it
     * with equals, so the match is by string content.
     */
    public static final Object DEVICE_NAME1 = "NIBP010095";
    public static final String XUEYA_CONTEC08A1_KTXYJ = "NIBP031217";
    public static final Object DEVICE_NAME2 = "NIBP031217";
    //血氧
    public static final String XUEYANG_BM = "BerryMed";
    public static final String XUEYANG_LIKANG_KRK = "POD";
    //血糖
    public static final String XUETANG_AMX_SANNUO = "NOVABG_LE";  //LE类型的
    public static final String XUETANG_WL_1_SANNUO = "Sinocare";
    public static final String XUETANG_YUYUE760_YUYUE = "Yuwell Glucose";
    //设备名称标识
    public static final String CMS50EW = "CMS50EW";
    public static final String CMS50EW1 = "SpO201";
    //-------血氧------
    public static final String XUEYANG_NOVA = "NOVABT_LE";
    /**
     * The *_TYPENAME constants are exactly what getCLTypeName returns, so editing one changes the
     * label shown for that category everywhere it is looked up.
     */
    public static final String XUEYANG_TYPENAME = "血氧";
    //-----体温--------
    public static final String TIWEN_TYPENAME = "体温";
    //-----体重--------
    public static final String TIZHONG_NOVA = "NOVABW_LE";
    public static final String TIZHONG_TYPENAME = "体重";
    //-----血糖--------
    public static final String XUETANG_TYPENAME = "血糖";
    //-----血压--------
    public static final String XUEYA_TYPENAME = "血压";
    //-----尿常规------
    public static final String NIAOCHANGGUI_TYPENAME = "尿常规";
    //-----心电------
    public static final String ECG_TYPENAME = "心电";
    //-----蓝牙电子秤------
    public static final String DIANZICHENG_TYPENAME = "蓝牙电子称";
    public static final String DIANZICHENG_OLD = "AUTODA";
    //-----血红蛋白------
    public static final String XUEHONGDANBAI_NOVA = "NOVAHB1_LE";

    /**
     * 根据标识，获取相应的中文名
     *
     * @param clType 标识
     * @return 相应的中文名
     */
    public static String getCLTypeName(String clType) {
        // Starting from an empty string means any key not listed in the switch below falls through
        // and returns "" instead of null.
        String typeName = "";
        if (TextUtils.isEmpty(clType))
            return typeName;

        // A String switch matches with equals, so it is case-sensitive: "xueya" returns "". The
        // isEmpty check above is required, because switching on a null String throws
        // NullPointerException.
        switch (clType) {
            case XUEYANG:
                typeName = XUEYANG_TYPENAME;
                break;
            case TIWEN:
                typeName = TIWEN_TYPENAME;
                break;
            case TIZHONG:
                typeName = TIZHONG_TYPENAME;
                break;
            case XUETANG:
                typeName = XUETANG_TYPENAME;
                break;
            case XUEYA:
                typeName = XUEYA_TYPENAME;
                break;
            case NIAOCHANGGUI:
                typeName = NIAOCHANGGUI_TYPENAME;
                break;
            case ECG:
                typeName = ECG_TYPENAME;
                break;
            case DIANZICHENG:
                typeName = DIANZICHENG_TYPENAME;
                break;
        }
        return typeName;
    }

    /**
     * 根据，设备名称，获取相应的中文名
     *
     * @param devName 设备名称
     * @return 相应的中文名
     */
    public static String getNovaDevice(String devName) {
        String deviceName = "";
        if (TextUtils.isEmpty(devName)) {
            return deviceName;
        }
        // The order of this array is part of the contract: each case number below is a position in
        // it, so inserting or reordering an entry shifts the label of every later entry. For
        // example, XUEYANG_NOVA sits at index 7 and therefore reaches case 7.
        String[] all = {TIWEN_EWQ_NOVA, TIWEN_EWENQ_HTD, TIWEN_EWQ_HTD, TIZHONG_NOVA,
                XUETANG_AMX_SANNUO, XUETANG_WL_1_SANNUO, XUETANG_YUYUE760_YUYUE, XUEYANG_NOVA,
                XUEYANG_BM, XUEYANG_LIKANG_KRK, XUEYA_JMR, XUEYA_JMR2, XUEYA_KANGTAI, XUEYA_YOURIEN, XUEYA_YE680A_YUYUE,
                NIAOJI_HT111A_HANTANG, NIAOJI_KANGTAINIAOJI, NIAOJI_KANGTAINIAOJI2, XUEHONGDANBAI_NOVA};
        // indexOf compares with equals and returns -1 for a name not in the array. No case matches
        // -1, so deviceName stays empty and the fallback checks further down get their turn.
        switch (Arrays.asList(all).indexOf(devName)) {
            case 0:
                deviceName = "诺安耳温枪";
                break;
            case 1:
                deviceName = "和泰达额温枪";
                break;
            case 2:
                deviceName = "和泰达耳温枪";
                break;
            case 3:
                deviceName = "诺安体重";
                break;
            case 4:
                deviceName = "三诺安稳型血糖仪";
                break;
            case 5:
                deviceName = "三诺WL-1型血糖仪";
                break;
            case 6:
                deviceName = "鱼跃760血糖仪";
                break;
            case 7:
                deviceName = "诺安血氧";
                break;
            case 8:
                deviceName = "贝瑞血氧";
                break;
            case 9:
                deviceName = "科瑞康血氧";
                break;
            case 10:
                deviceName = "捷美瑞血压计";
                break;
            // Indices 10 and 11 (XUEYA_JMR and XUEYA_JMR2) share one label, as do indices 16 and
            // 17.
            case 11:
                deviceName = "捷美瑞血压计";
                break;
            case 12:
                deviceName = "康泰08A血压计";
                break;
            case 13:
                deviceName = "优瑞恩血压计";
                break;
            case 14:
                deviceName = "鱼跃血压计YE680A";
                break;
            case 15:
                deviceName = "诺安尿液分析仪";
                break;
            case 16:
                deviceName = "康泰尿液分析仪BC401BT";
                break;
            case 17:
                deviceName = "康泰尿液分析仪BC401BT";
                break;
            case 18:
                deviceName = "诺安血红蛋白分析仪";
                break;
        }
        // Runs only when the exact lookup found nothing. The checks go in order: containing
        // "NIBP03" or equalling DEVICE_NAME1, then the "SS-" prefix, then the "KT8000_" prefix.
        // For example, "NIBP031217" is not in the array, contains "NIBP03", and gets the 08A-BT
        // label. A name that matches none of these returns "".
        if (TextUtils.isEmpty(deviceName)) {
            if (devName.contains("NIBP03") || devName.equals(DEVICE_NAME1)) {
                deviceName = "康泰血压计08A-BT";
            } else if (devName.startsWith("SS-")) {
                deviceName = "神思身份证读卡器";
            } else if (devName.startsWith("KT8000_")) {
                deviceName = "卡尔身份证读卡器";
            }
        }
        return deviceName;
    }
}
