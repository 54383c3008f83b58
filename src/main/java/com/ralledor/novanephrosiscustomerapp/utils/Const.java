/*
 * Shared constants for the app. They cover string keys for events passed between screens, integer
 * request and tag codes, tab tags, directories under external storage, the SharedPreferences name
 * and string codes for message label types. Every member is static and the constructor is private,
 * so the class is never instantiated.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

import android.os.Environment;

public class Const {
//	登录成功，排除登录
	public static final String KEY_LOGIN_SUCCESS_SENDMSG = "login_success_send_msg";
	/**
	 * The event keys in this group are all distinct strings, so code matching on them can tell
	 * each event apart.
	 */
	public static final String KEY_SUCCESS_LOGIN_ISSHOW_FUTOU = "login_success_is_show_futou";
	//	上传尿检成功，排除登录
	public static final String KEY_LUPLOAD_URIENSUCCESS_SENDMSG = "upload_urien_success_send_msg";
    // 上传数据成功,刷新首页消息
	public static final String KEY_UPDATE_HOME_MSGISREAD = "upload_update_home_msgisread";
	//	上传浮肿成功，排除登录
	public static final String KEY_LUPLOAD_FUTOU_SENDMSG = "upload_futou_success_send_msg";
	// 上传血压血糖心率体重成功，排除登录
	public static final String KEY_LUPLOAD_MONITOR_SUCCESS_SENDMSG = "upload_monitordate_success_send_msg";
	// 登录成功并上传尿检成功后，需要保存数据然后刷新首页
	public static final String KEY_EXLOGIN_UPDATE_DATA  = "key_exlogin_update_data";
	// 收到推送消息后，刷新我的消息
	public static final String KEY_AFTER_GETPUSHMSG_UPDATE_MYMESSAGE  = "after_getpushmsg_update_mymessage";
	// 判断是否需要切换到服务tab
	public static final String KEY_SWITCH_SERVICE_TAB  = "switch_service_tab";
	//	从webview跳到登录界面，定义跳回界面
	public static final String KEY_TYPE_TO_WEBVIEW = "type_to_webview";
	//	修改日期后刷新随访
	public static final String KEY_CHANGEDATE_UPDATE_FOLLOW = "change_date_update_follow";
	// 登录后返回对应界面的请求码
	public static final int REQUEST_LOGIN_BACKTO_MONITOR = 4007;
	public static final int REQUEST_LOGIN_BACKTO_NEWS = 4008;
	
	//从webview跳到个人中心的tag
	public static final int TAG_BACKTO_HOME_HOME = 4003;
	/**
	 * TAG_BACKTO_HOME_HOME above is 4003, the same value as REQUEST_AFTER_PERMISSION, so that
	 * number alone does not tell those two apart. The codes 4000 to 4002 and 4004 to 4008 each
	 * appear once in this class.
	 */
	public static final int TAG_BACKTO_HOME_MONITOR = 4004;
	public static final int TAG_BACKTO_HOME_NEWS = 4005;
	public static final int TAG_BACKTO_HOME_DOC = 4006;


	/** 选择多张照片的请求码 */
	public static final int REQUEST_MORE_PHOTO_PICKER = 4000;
	/**
	 * The tab tags are plain strings, each distinct, and are compared as text wherever they are
	 * matched.
	 */
	public static final String TABTAG_DATA = "tab_data";
	public static final String TABTAG_ONLINE_CONTACT = "tab_online_contact";
	public static final String TABTAG_TREADRECORD = "tab_tread_record";
	public static final String TABTAG_MINE = "tab_mine";
	public static final int LOOK_PUB_PHOTO_FLAG = 4001;
	public static final int LOOK_USER_BIGHEAD = 4002;
	public static final int REQUEST_AFTER_PERMISSION = 4003;
	public static final String TAG_BACKTO_HOME = "backto_home";
	public static final String LOOK_PUB_PHOTO = "look_pub_photo";
	public static final String PUB_PHOTO_PICKER_DATA = "pub_photo_picker_data";

	/** SD卡根目录 */
	public static String SDPATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	

//	 默认文件路径
		public static String FILEDIR = SDPATH + "/novanephealthuser/";
	     // 默认系统文件路径
		public static String SystemPath = FILEDIR + ".system/";
		// 默认照片路径
		public static String PhotoPath = FILEDIR + "photo/";
		// 默认崩溃文件路径
		public static String CrashPath = FILEDIR + "crash/";
		// 默认记录路径
		public static String RecordPath = FILEDIR + "record/";
		// 临时文件路径
		public static String TempFilePath = FILEDIR + "temp/";
		// 默认文档路径
		public static String DocFilePath = FILEDIR + "document/";
		
		/**
		 * Every path here is built once, when the class initializes, from SDPATH. Because these
		 * fields are static but not final, reassigning SDPATH or FILEDIR later does not update the
		 * derived paths. This one equals TempFilePath without the trailing slash.
		 */
		public static String TempFilePathWithoutSlash = FILEDIR + "temp";
				
		/**
		 * These are only file names, with no directory part.
		 */
		public static final String IMAGE_FILE_NAME = "headImage.jpg";
		public static final String IMAGE_CAIJIAN_FILE_NAME = "tempImage.jpg";
		
		//SharePreferences的名称管理
		public static final String SP_NAME = "nova_reminder";
		
		//标签类型
		public static final String LABELTYPE_NIAOLIANG = "2"; //尿量 测量类标签
		/**
		 * Label codes are strings, so they must be compared with equals rather than ==.
		 */
		public static final String LABELTYPE_CHAOLVLIANG = "3";//超滤量
		public static final String LABELTYPE_TAIXIN = "4"; //胎心
		public static final String LABELTYPE_TIWEN = "5"; //体温
		public static final String LABELTYPE_TIZHONG = "6"; //体重
		public static final String LABELTYPE_XUEYA = "7"; //血压
		public static final String LABELTYPE_XUEYANG = "8";//血氧
		public static final String LABELTYPE_XUETANG = "9"; //血糖
		
		public static final String LABELTYPE_SUIFANGTIXING = "11";//随访提醒
		public static final String LABELTYPE_HUANGUANTIXING = "12";//换管提醒
		public static final String LABELTYPE_FUMOPINGGU= "13";//腹膜评估
		public static final String LABELTYPE_DOCTORCHUFANG = "14";// 医生处方
		public static final String LABELTYPE_DOCTORJIANYISHU = "15";// 医生建议书
		public static final String LABELTYPE_TDAYUNUPLOAD = "16" ;
		//填写季度评估
		public static final String LABELTYPE_TIANXIEJIDUPINGGU = "17";
		/*
		* 普通消息
		* */
		public static final String LABELTYPE_PUTONGXIAOXI = "18";
		/**
		 * Every label code in this class is distinct: 0, 2 to 9 and 11 to 18.
		 */
		public static final String LABELTYPE_TIJIAN ="0" ; // 0为体检页面

	private Const() {
	}
}
