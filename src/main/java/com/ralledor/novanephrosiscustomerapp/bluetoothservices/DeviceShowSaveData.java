/*
 * Formats a raw reading string from a device into a Chinese display line, choosing the format by
 * the exact device name. getDataShow gives weight and glucose devices their value wrapped in a
 * label and unit. The other listed names go through setXueYaJiData, which decides by delimiter. A
 * semicolon-separated value is read as a blood pressure triple; a comma-separated one is passed to
 * getNiaoYe for decoding as urine strip codes. Every result is written to the shared static
 * str_result, and getNiaoYe also fills the eleven public urinalysis fields, so each call
 * overwrites the values left by the previous one.
 */
package com.ralledor.novanephrosiscustomerapp.bluetoothservices;

import java.text.SimpleDateFormat;

public class DeviceShowSaveData {
    private static final String TAG = "DeviceShowSaveData";
    static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the latest formatted text; all three formatting methods write it, and getDataShow
     * returns it.
     */
    public static String str_result = "";
    /**
     * Remembers the device name from the most recent getDataShow call.
     */
    static String devicename="";
    /**
     * These item fields are reset to "" at the start of every getNiaoYe call. An item stays ""
     * when its position is absent or its code falls outside that item's table.
     */
    public static String uroString = "";//尿胆原
    public static String bloString = "";//潜血
    public static String bilString = "";//胆红素
    public static String ketString = "";//酮体
    public static String leuString = "";//白细胞
    public static String gluString = "";//葡萄糖
    public static String proString = "";//蛋白质
    public static String phString = "";//PH
    public static String nitString = "";//亚硝酸盐
    public static String sgString = "";//比重
    public static String ascString = "";//维生素

    /**
     * 处理数据并显示数据
     */
    public static String getDataShow(String value, String deviceName) {
        System.out.println(deviceName+":deviceName");
        // Cleared first, so a device name not listed below returns "" rather than the previous
        // reading.
        str_result = "";
        try {
            devicename = deviceName;
            // The match is exact and case-sensitive. A null deviceName makes this switch throw
            // NullPointerException, which the catch below turns into an empty result.
            switch (devicename) {
                case "NOVABW_LE"://体重
                    // The value is not parsed, only concatenated: "65.3" becomes "体重：65.3Kg".
                    str_result = "体重：" + value + "Kg";
                    break;
                case "NOVABG_LE"://血糖
                    str_result = "血糖：" + value + "mmol/L";
                    break;
                case "Sinocare": //血糖
                    str_result = "血糖：" + value + "mmol/L";
                    break;
                case "BPM-188"://血压
                    setXueYaJiData(value, "捷美瑞血压仪");
                    break;
                case "H.HOME BP"://血压
                    setXueYaJiData(value, "捷美瑞血压仪");
                    break;
                case "Yuwell BloodPressure"://血压
                    setXueYaJiData(value, "鱼跃血压仪");
                    break;
                case "NOVAUR_LE"://尿液分析仪
                    // The urine analyser also goes through setXueYaJiData; it is its
                    // comma-separated value that routes it to getNiaoYe. The name argument is not
                    // used in any output.
                    setXueYaJiData(value, "汉唐尿液分析仪HT-111A");
                    break;
            }

        } catch (Exception e) {
            str_result = "";
        }

        return str_result;
    }


    /**
     * The semicolon test comes first, so a value containing both ";" and "," is treated as blood
     * pressure. The first three parts are read as systolic, diastolic and heart rate: "120;80;72"
     * gives "高压：120mmHg；  低压：80mmHg \n心率：72次/分". Fewer than three parts throws
     * ArrayIndexOutOfBoundsException, which reaches getDataShow's catch.
     */
    private static String setXueYaJiData(String str, String name) {
        if (str.contains(";")) {
            String[] xueYabuffer = str.split(";");
            str_result = "高压：" + xueYabuffer[0] + "mmHg；  低压：" + xueYabuffer[1] + "mmHg \n心率：" + xueYabuffer[2] + "次/分";
        } else if (str.contains(",")) {
            //尿液分析仪
            String[] niaoYeBuffer = str.split(",");

            str_result = getNiaoYe(niaoYeBuffer);
        } else {
            // A value with neither delimiter produces an empty result.
            str_result = "";
        }
        return str_result;
    }

    /**
     * Position 0 of the array is skipped because there is no case 0, and positions after 11 are
     * ignored. Positions 1 to 11 are parsed with Integer.parseInt, so a non-numeric entry throws
     * NumberFormatException. Only getDataShow catches that, so direct callers of this public
     * method must handle it themselves.
     */
    public static String getNiaoYe(String[] niaoYeBuffer) {
        // Resetting every item first keeps stale values from an earlier reading out of a shorter
        // array's output.
        uroString = bloString = bilString = ketString = leuString = gluString = proString = phString = nitString = sgString = ascString = "";
        for(int i =0;i<niaoYeBuffer.length;i++){
            // The position selects the item. The order is urobilinogen, occult blood, bilirubin,
            // ketone, glucose, protein, pH, nitrite, leukocytes, specific gravity and vitamin, for
            // positions 1 to 11.
            switch(i){
                case 1:
                    int uro = Integer.parseInt(niaoYeBuffer[i]);
                    if (uro == 0) {
                        uroString="-";
                    } else if (uro == 1) {
                        uroString="+-";
                    } else if (uro == 2) {
                        uroString="1+";
                    } else if (uro == 3) {
                        uroString="2+";
                    } else if (uro == 4) {
                        uroString="3+";
                    }
                    break;
                case 2:
                    int blo = Integer.parseInt(niaoYeBuffer[i]);
                    if (blo == 0) {
                        bloString="-";
                    } else if (blo == 1) {
                        bloString="+-";
                    } else if (blo == 2) {
                        bloString="1+";
                    } else if (blo == 3) {
                        bloString="2+";
                    } else if (blo == 4) {
                        bloString="3+";
                    }
                    break;
                case 3:
                    int bil = Integer.parseInt(niaoYeBuffer[i]);
                    if (bil == 0) {
                        // The bilirubin scale has no "+-" step, so code 1 maps straight to "1+".
                        bilString="-";
                    } else if (bil == 1) {
                        bilString="1+";
                    } else if (bil == 2) {
                        bilString="2+";
                    } else if (bil == 3) {
                        bilString="3+";
                    }
                    break;
                case 4:
                    int ket = Integer.parseInt(niaoYeBuffer[i]);
                    if (ket == 0) {
                        ketString="-";
                    } else if (ket == 1) {
                        ketString="+-";
                    } else if (ket == 2) {
                        ketString="1+";
                    } else if (ket == 3) {
                        ketString="2+";
                    } else if (ket == 4) {
                        ketString="3+";
                    }
                    break;
                case 5:
                    // The glucose scale runs one step further than most, with code 5 giving "4+".
                    int glu = Integer.parseInt(niaoYeBuffer[i]);
                    if (glu == 0) {
                        gluString="-";
                    } else if (glu == 1) {
                        gluString="+-";
                    } else if (glu == 2) {
                        gluString="1+";
                    } else if (glu == 3) {
                        gluString="2+";
                    } else if (glu == 4) {
                        gluString="3+";
                    } else if (glu == 5) {
                        gluString="4+";
                    }
                    break;
                case 6:
                    int pro = Integer.parseInt(niaoYeBuffer[i]);
                    if (pro == 0) {
                        proString="-";
                    } else if (pro == 1) {
                        proString="+-";
                    } else if (pro == 2) {
                        proString="1+";
                    } else if (pro == 3) {
                        proString="2+";
                    } else if (pro == 4) {
                        proString="3+";
                    }
                    break;
                case 7:
                    // Each pH code n maps to 5 + 0.5n, so code 3 gives "6.5" and code 8 gives "9".
                    int ph = Integer.parseInt(niaoYeBuffer[i]);
                    if (ph == 0) {
                        phString="5";
                    } else if (ph == 1) {
                        phString="5.5";
                    } else if (ph == 2) {
                        phString="6";
                    } else if (ph == 3) {
                        phString="6.5";
                    } else if (ph == 4) {
                        phString="7";
                    } else if (ph == 5) {
                        phString="7.5";
                    } else if (ph == 6) {
                        phString="8";
                    } else if (ph == 7) {
                        phString="8.5";
                    } else if (ph == 8) {
                        phString="9";
                    }
                    break;
                case 8:
                    int nit = Integer.parseInt(niaoYeBuffer[i]);
                    // Nitrite has only two levels, 0 giving "-" and 1 giving "1+".
                    if (nit == 0) {
                        nitString="-";
                    } else if (nit == 1) {
                        nitString="1+";
                    }
                    break;
                case 9:
                    int leu = Integer.parseInt(niaoYeBuffer[i]);
                    if (leu == 0) {
                        leuString="-";
                    } else if (leu == 1) {
                        leuString="+-";
                    } else if (leu == 2) {
                        leuString="1+";
                    } else if (leu == 3) {
                        leuString="2+";
                    } else if (leu == 4) {
                        leuString="3+";
                    }
                    break;
                case 10:
                    // Each specific gravity code n maps to 1.000 + 0.005n, printed with three
                    // decimals, so code 6 gives "1.030".
                    int sg = Integer.parseInt(niaoYeBuffer[i]);
                    if (sg == 0) {
                        sgString="1.000";
                    } else if (sg == 1) {
                        sgString="1.005";
                    } else if (sg == 2) {
                        sgString="1.010";
                    } else if (sg == 3) {
                        sgString="1.015";
                    } else if (sg == 4) {
                        sgString="1.020";
                    } else if (sg == 5) {
                        sgString="1.025";
                    } else if (sg == 6) {
                        sgString="1.030";
                    }
                    break;
                case 11:
                    int asc = Integer.parseInt(niaoYeBuffer[i]);
                    if (asc == 0) {
                        ascString="-";
                    } else if (asc == 1) {
                        ascString="1+";
                    } else if (asc == 2) {
                        ascString="2+";
                    } else if (asc == 3) {
                        ascString="3+";
                    } else if (asc == 4) {
                        // In this scale "+-" is code 4, placed after "3+", unlike the other items,
                        // which use code 1 for "+-".
                        ascString="+-";
                    }
                    break;
            }

        }
        // Every label is always written, even when its value is empty. For example, "0,2,0" yields
        // "尿胆原:1+,潜血:-" followed by the remaining labels with empty values.
        str_result="尿胆原:"+uroString+ ",潜血:" +bloString +",胆红素:"+bilString+",酮体:"+ketString+",葡萄糖:"+gluString+",蛋白质:"+proString+",PH:"+phString+",亚硝酸盐:"+nitString+",白细胞:"+leuString+",比重:"+sgString+",维生素:"+ascString;
        return str_result;
    }

}
