/*
 * Persists small app values in Android SharedPreferences. The generic save and get helpers take a
 * preferences file name and a key, open that file in private mode on each call, write
 * synchronously with commit, and return fixed defaults when a key is absent. The named setters and
 * getters pair a key constant with the shared SP_NAME file, so each value written by a setter is
 * read back by its matching getter. Whole objects are stored by Java serialization, Base64-encoded
 * into a string under a chosen key in the same file.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtil {

	/**
	 * Preferences file used by every named accessor and by both device-data helpers; changing it
	 * leaves previously stored values unreachable.
	 */
	public static final String SP_NAME = "nova_reminder";
	/** 系统设置 */
	public static final String SETTINGS = "sysSettings";
	public static final String FUTOUGZL = "";
	// 本地保存的尿检标志
	public static final String URINKBZL = "UrinKBZL";
// 在一体机时候蓝牙连接后保存蓝牙对应的ID
	public static final String BLUETOOTHDEVICEID = "BluetoothDeviceID";
	// 在一体机时候蓝牙连接后保存蓝牙对应的Name
	public static final String BLUETOOTHDEVICENAME = "BluetoothDeviceName";
	// 注册时候请求的imei
	public static final String REGISTER_IMEI = "registerImei";
	// 注册返回的信息
	public static final String REGISTER_ZCMALL = "registerZCMAll";
	//是否显示浮肿提示
	public static final String ISSHOEFUTOU="is_show_futou";
    //保存浮肿标志
	public static void setFUTOUGZL(Context context, String str_value) {
		saveStr(context, SP_NAME, FUTOUGZL, str_value);
	}

	public static String getFUTOUGZL(Context context) {
		return getStr(context, SP_NAME, FUTOUGZL);
	}
//    保存尿检标志
	public static void setURINKBZL(Context context, String str_value) {
		saveStr(context, SP_NAME, URINKBZL, str_value);
	}

	public static String getURINKBZL(Context context) {
		return getStr(context, SP_NAME, URINKBZL);
	}
   //保存蓝牙设备ID
	public static void setBluetoothDeviceId(Context context, String str_value) {
		saveStr(context, SP_NAME, BLUETOOTHDEVICEID, str_value);
	}

	public static String getBluetoothDeviceId(Context context) {
		return getStr(context, SP_NAME, BLUETOOTHDEVICEID);
	}

	public static void setBluetoothDeviceName(Context context, String str_value) {
		saveStr(context, SP_NAME, BLUETOOTHDEVICENAME, str_value);
	}

	public static String getBluetoothDeviceName(Context context) {
		return getStr(context, SP_NAME, BLUETOOTHDEVICENAME);
	}

	public static void setRegisterImei(Context context, String str_value) {
		saveStr(context, SP_NAME, REGISTER_IMEI, str_value);
	}

	public static String getRegisterImei(Context context) {
		return getStr(context, SP_NAME, REGISTER_IMEI);
	}
//    保存注册返回信息
	public static void setRegisterZCMAll(Context context, String str_zcmall) {
		saveStr(context, SP_NAME, REGISTER_ZCMALL, str_zcmall);
	}

	public static String getRegisterZCMAll(Context context) {
		return getStr(context, SP_NAME, REGISTER_ZCMALL);
	}
	public static void getUser() {
	}

	/**
	 * 说明：存字符串
	 */
	public static void saveStr(Context con, String fileName, String str_key,
			String str_value) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// commit writes to disk before returning, so the value is persisted once this method
		// finishes.
		sp.edit().putString(str_key, str_value).commit();
	}

	/**
	 * 说明：取字符串 默认空串
	 */
	public static String getStr(Context con, String fileName, String str_key) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// An absent key yields an empty string, so a caller cannot tell an unset key from a stored
		// empty value.
		return sp.getString(str_key, "");
	}

	/**
	 * Same lookup as the two-argument form, but the caller picks the fallback, for example null to
	 * detect an unset key.
	 */
	public static String getStr(Context con, String fileName, String str_key, String deaultStr) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		return sp.getString(str_key, deaultStr);
	}

	/**
	 * 说明：存布尔
	 */
	public static void saveBoolean(Context con, String fileName,
			String str_key, boolean value) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean(str_key, value).commit();
	}

	/**
	 * 说明：获得布尔 默认false
	 */
	public static boolean getBoolean(Context con, String fileName,
			String str_key) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		return sp.getBoolean(str_key, false);
	}

	/**
	 * 说明：获得布尔 默认true
	 */
	public static boolean getBooleanTrue(Context con, String fileName,
			String str_key) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// For flags that should start enabled: an unset key reads as true, while getBoolean would
		// read it as false.
		return sp.getBoolean(str_key, true);
	}

	/**
	 * 说明：存整型
	 */
	public static void saveInt(Context con, String fileName, String str_key,
			int value) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		sp.edit().putInt(str_key, value).commit();
	}

	public static int getInt(Context con, String fileName, String str_key) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// An unset key reads as 0, which matches a stored 0.
		return sp.getInt(str_key, 0);
	}

	/**
	 * 说明：存浮点
	 */
	public static void saveFloat(Context con, String fileName, String str_key,
			float value) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		sp.edit().putFloat(str_key, value).commit();
	}

	public static float getFloat(Context con, String fileName, String str_key) {
		SharedPreferences sp = con.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// An unset key reads as 0.0f.
		return sp.getFloat(str_key, 0);
	}

//	保存设备数据（序列化后Base64编码存储）

	public static <T> boolean saveDeviceData(Context con, String str_key, T device) {
	    boolean ret = false;
	    // The do/while(false) body runs exactly once; ret stays false unless every step up to the
	    // commit finishes without an exception.
	    do {
	        SharedPreferences sp = con.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();

	        try {
	            ObjectOutputStream oos = new ObjectOutputStream(baos);
	            // Throws if device or any object it references is not serializable, which skips
	            // the write and leaves ret false.
	            oos.writeObject(device);
	            // Base64.DEFAULT may insert line breaks, and getDeviceData decodes with the same
	            // flag, which accepts them.
	            String deviceBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
	            sp.edit().putString(str_key, deviceBase64).commit();
	            ret = true;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	    } while (false);

	    return ret;
	}
	
	/**
	 * Reverses saveDeviceData: it decodes the Base64 string and deserializes it. T is inferred at
	 * the call site.
	 */
	public static <T> T getDeviceData(Context context, String str_key) {
		T device = null;
	    SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	    // The null default separates an absent key from stored data, so decoding is skipped when
	    // nothing was saved.
	    String deviceBase64 = sp.getString(str_key, null);
	    if (deviceBase64 == null) {
	        device = null;
	    } else {
	        byte[] bytes = Base64.decode(deviceBase64.getBytes(), Base64.DEFAULT);
	        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

	        try {
	            ObjectInputStream bis = new ObjectInputStream(bais);
	            // This cast is unchecked because of erasure, so requesting the wrong T surfaces as
	            // a ClassCastException where the caller uses the result, not here.
	            device = (T)bis.readObject();
	        } catch (Exception e) {
	            // After a decode or deserialization failure, device stays null, the same result as
	            // a missing key.
	            e.printStackTrace();
	        }
	    }

	   
		return device;
	}
}
