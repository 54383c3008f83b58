/*
 * Models one monitoring reading: a device source code, an alert flag, a data state, advice, and a
 * read date and time kept as strings. Static constants name record type codes and units, and
 * static methods turn source, meal and normal/abnormal codes into display text. Readings order
 * newest-first by readDate, parsed with a shared "yyyy-MM-dd" format. getDataTimeLine uses that
 * order to sort a list in place and group readings by date into a map.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MonitorData implements Serializable, Comparable<MonitorData> {
	public static final String getListDynamics = "/api/app/dynamic/listDynamics";
	public static final String TYPE_RENTICHENGFEN = "2";//人体成分
	public static final String TYPE_BMD = "3";//骨密度
	public static final String TYPE_ARTERIOSCLEROSIS = "4";//动脉硬化
	public static final String TYPE_MENTAL_PRESSURE = "1";//心理压力
	public static final String TYPE_HEART_RATE = "xinlv";//心率
	public static final String TYPE_BLOOD = "20";//血压
	public static final String TYPE_GLUCOSE = "24";//血糖
	public static final String TYPE_Animal_HEAT = "40";//体温
	public static final String TYPE_BLOOD_OXYGEN = "32";//血氧
	public static final String TYPE_ECG = "one_liuhe";//心电
	public static final String TYPE_NIAOCHANGGYUI = "33";//尿常规 尿检
	public static final String TYPE_SHUIMIANJIANHU = "-5";//睡眠监护


	/**
	 * This formatter is static, so every instance and getDataTimeLine share it for both parsing
	 * readDate and formatting today's date.
	 */
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private SimpleDateFormat timeSDF = new SimpleDateFormat("HH:mm");

	public static final String UNIT_XUETANG = "mmol/L";//血糖单位
	public static final String UNIT_ZONGDANGUCHUN = "mmol/L";//总胆固醇单位
	public static final String UNIT_FUTOU = "ml";//腹透量单位
	public static final String UNIT_XINLV = "bpm";//心率单位
	public static final String UNIT_HEART_RATE = "次/分";//心率单位
	public static final String UNIT_XUEYA = "mmHg";//血压单位
	public static final String UNIT_TIWEN = "°C";//体温单位
	public static final String UNIT_XUEYANG = "%";//血氧单位
	public static final String UNIT_XUENIAOSUAN = "umol/L";//尿酸单位


	/**
	 * Returns "" for a null or empty code and for any code not listed; for example, "suitcase"
	 * gives "手提箱".
	 */
	public static String getResource(String param){
		String res = "";
		if(!TextUtils.isEmpty(param)){
			switch (param) {
				case "healthsite":
					res = "健康小站";
					break;
				case "healthterminal":
					res = "信息终端";
					break;
				case "ecgApp":
					res = "心电APP";
					break;
				case "sleepApp":
					res = "睡眠APP";
					break;
				case "healthCloudApp":
					res = "健康云APP";
					break;
				case "suitcase":
					res = "手提箱";
					break;
				case "qkysgzz":
					res = "全科医生移动工作站";
					break;
				case "vcabinet":
					res = "虚拟药柜";
					break;
			}
		}
		return res;
	}

	/**
	 * A switch on a null String throws NullPointerException, so isEat must not be null. Any code
	 * other than "0" or "1" gives "".
	 */
	public static String getIsEat(String isEat){
		String str = "";
		switch (isEat){
			case "0":
				str = "饭前";
				break;
			case "1":
				str = "饭后";
				break;
		}
		return str;
	}

	/**
	 * As in getIsEat, a null argument throws NullPointerException, and codes other than "0" and
	 * "1" give "".
	 */
	public static String isNormal(String isNormal){
		String normal = "";
		switch (isNormal){
			case "0":
				normal = "正常";
				break;
			case "1":
				normal = "异常";
				break;

		}
		return normal;
	}


	/**
	 * Returns null when readDate fails to parse, after printing the stack trace. Only the date
	 * part is used, so time of day is ignored.
	 */
	public Date getDataDate(){
		Date date = null;
		try {
			date = sdf.parse(readDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * The operands are reversed so that sorting puts later dates first, and readings on the same
	 * day compare as 0. A null date from either side throws NullPointerException.
	 */
	@Override
	public int compareTo(MonitorData another) {
		return another.getDataDate().compareTo(getDataDate());
	}
	
	
	
	private String dataState;//设备信息数据状态
	private String fIsalert;//报警值是否异常（1：异常，0：不异常）
	private String interactiveDevice;//设备类型
	private String id;
    /**
     * readTime and readDate are public and can also be set directly, bypassing the setters.
     */
    public String readTime;
	public String readDate;
	private String advice;
	public String getReadDate() {
		return readDate;
	}

	public void setReadDate(String readDate) {
		this.readDate = readDate;
	}

	public String getReadTime() {
		return readTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInteractiveDevice() {
		return interactiveDevice;
	}
	public String getShowInteractiveDevice() {
		return getResource(interactiveDevice);
	}

	public void setInteractiveDevice(String interactiveDevice) {
		this.interactiveDevice = interactiveDevice;
	}
	public String getShowReadTime(){
		// An 8-character time such as "08:30:15" becomes "08:30". A null value or a string of any
		// other length is returned unchanged.
		return null!=readTime&&readTime.length()==8?readTime.substring(0, 5):readTime;
	}

	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}
	
	
	/**
	 * 按检测日期分组（时间轴），传入的列表会先按日期倒序排序
	 * @return Map<String, List<MonitorData>>（String=检测日期，TreeMap按key升序；List<MonitorData>为相同检测日期的数据集合）
	 */
	public static Map<String, List<MonitorData>> getDataTimeLine(List<MonitorData> datas) {
		// A TreeMap iterates its keys in ascending string order, which matches date order for
		// zero-padded yyyy-MM-dd keys, even though the list is sorted newest first.
		Map<String, List<MonitorData>> result = new TreeMap<String, List<MonitorData>>();
		String strCompareDate = "";//需要对比的日期
		String strTodayDate = sdf.format(new Date());//当前的日期：用于判断是否为今天
		try {
			List<Date> compareDate = new ArrayList<Date>();//对比日期
			// This sorts the caller's list in place. If any readDate fails to parse, the exception
			// is caught below and the map is returned still empty.
			Collections.sort(datas);
			List<MonitorData> tempDatas = null;
			for (int i = 0; i < datas.size(); i++) {
				MonitorData entry = datas.get(i);
				DataLine line = new DataLine();
				line.setCount(i);
				if (0 == i) {// 第一条数据必须显示
					line.setShowDate(true);
					strCompareDate = entry.getReadDate();
					if(strTodayDate.equals(entry.getReadDate())){//判断是否为今天			
						line.setToday(true);
					}
					tempDatas = new ArrayList<MonitorData>();
					tempDatas.add(entry);
					result.put(strCompareDate, tempDatas);
				} else {
					// Only the previous group's date is compared; this works because the sort has
					// already made equal dates adjacent. For dates D2 later than D1, the input D1,
					// D2, D1 sorts to D2, D1, D1 and yields {D1: two readings, D2: one reading}.
					if (strCompareDate.equals(entry.getReadDate())) {
						line.setShowDate(false);
						tempDatas.add(entry);
						result.put(strCompareDate, tempDatas);
					} else {
						line.setShowDate(true);
						strCompareDate = entry.getReadDate();
						tempDatas = new ArrayList<MonitorData>();
						tempDatas.add(entry);
						result.put(strCompareDate, tempDatas);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public String getfIsalert() {
		return fIsalert;
	}

	public void setfIsalert(String fIsalert) {
		this.fIsalert = fIsalert;
	}

	public String getDataState() {
		return dataState;
	}

	public void setDataState(String dataState) {
		this.dataState = dataState;
	}
}
