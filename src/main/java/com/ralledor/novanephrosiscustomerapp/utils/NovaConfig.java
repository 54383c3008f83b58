/*
 * Mutable global settings: a logging switch, on by default, and a dialog flag.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

public class NovaConfig {
    // 打印日志
    public static boolean LOG = true;
    public static String textdialog_flag = "0";

}
