/*
 * Keeps one shared in-memory profile of the signed-in user and copies it to and from a private
 * SharedPreferences file named by s_appparam_share_key. Callers fill the file with one of the two
 * saveUserInfoParam overloads or with saveOtherParam. They then call readUserInfo to load the
 * stored values into a UserInfoBean, usually the one from getInstance. The save methods lock on
 * s_appparams_mutex, while readUserInfo and clearUserInfo do not; clearUserInfo empties both the
 * fields and the whole file.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralledor.novanephrosiscustomerapp.utils.MyApplication;

public class UserInfoBean {

	/**
	 * The holder class is loaded only when getInstance first touches it, so the single instance is
	 * created lazily and the JVM's class initialization makes that creation thread-safe.
	 */
	private static class SingletonHolder {
		private static UserInfoBean instance = new UserInfoBean();  
	}
	  
	/**
	 * Private, so code outside this class must go through getInstance to get an object.
	 */
	private UserInfoBean(){}  
	  
	public static UserInfoBean getInstance() {  
	   return SingletonHolder.instance;  
	}

    private String userid = "";//用户id
    private String name = "";//用户名
    private String loginNumber = "";//用户登录账号
    private String officeId="";//科室id
    private String officeName="";//科室名称
    private String headIcon = "";//头像
    private String idCard = "";//身份证
    private String height = "";//身高
    private String weight = "";//体重
    private String mobilePhone = "";//联系方式
    private String sex = "";   //性别

    /**
     * Only the LoginBean overload of saveUserInfoParam stores this flag, and readUserInfo reads it
     * back as false when the key is absent.
     */
    private boolean isLogin;
    /**
     * Lock shared by the three save methods, so their edits to the preferences file run one at a
     * time.
     */
    private static String s_appparams_mutex ="app_params";
    /**
     * Name of the preferences file that every method here reads, writes or clears.
     */
    private static String s_appparam_share_key ="param_share_key";

    /**
     * Stores the full login response as twelve keys, including userid and isLogin, which only this
     * overload writes; commit is synchronous and its result is ignored.
     */
    public static void saveUserInfoParam(Context mContext,LoginBean.InforBean userinfo)
    {

        synchronized(s_appparams_mutex) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE).edit();
            editor.putString("userid",userinfo.getId());
            editor.putString("loginNumber",userinfo.getLoginNumber());
            editor.putString("officeId",userinfo.getOfficeId());
            editor.putString("officeName",userinfo.getOfficeName());
            editor.putString("headIcon",userinfo.getHeadIcon());
            editor.putString("idCard",userinfo.getIdCard());
            editor.putString("height",userinfo.getHeight());
            editor.putString("weight",userinfo.getWeight());
            editor.putString("mobilePhone",userinfo.getMobilePhone());
            editor.putBoolean("isLogin",userinfo.isLogin());
            editor.putString("name",userinfo.getName());
            editor.putString("sex",userinfo.getSex());
            editor.commit();
        }
    }

    /**
     * Writes eight profile keys only; userid, officeId, officeName and isLogin keep whatever the
     * file already held.
     */
    public static void saveUserInfoParam(Context mContext,GetUserInfoBean.InforBean userinfo)
    {

        synchronized(s_appparams_mutex) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE).edit();

            editor.putString("loginNumber",userinfo.getLoginNumber());
            editor.putString("name",userinfo.getName());
            editor.putString("headIcon",userinfo.getHeadIcon());
            editor.putString("idCard",userinfo.getIdCard());
            editor.putString("height",userinfo.getHeight());
            editor.putString("weight",userinfo.getWeight());
            editor.putString("mobilePhone",userinfo.getMobilePhone());
            editor.putString("sex",userinfo.getSex());
            editor.commit();
        }
    }

    /**
     * Picks the typed put method by the runtime class of paramvalue; a Byte is widened to an int,
     * so (byte)5 is read back with getInt as 5. Null or any other type, such as Double, stores
     * nothing.
     */
    public static void saveOtherParam(Context mContext,String key, Object paramvalue)
    {
        synchronized(s_appparams_mutex) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE).edit();
            if(paramvalue instanceof Boolean) {
                editor.putBoolean(key, ((Boolean)paramvalue).booleanValue()).commit();
            }
            else if(paramvalue instanceof Integer || paramvalue instanceof Byte) {
                editor.putInt(key, ((Number)paramvalue).intValue()).commit();
            }
            else if(paramvalue instanceof Long) {
                editor.putLong(key, ((Long)paramvalue).longValue()).commit();
            }
            else if(paramvalue instanceof Float) {
                editor.putFloat(key, ((Float)paramvalue).floatValue()).commit();
            }
            else if(paramvalue instanceof String) {
                editor.putString(key, (String)paramvalue).commit();
            }
            // For a matched type the value was already committed in its branch, so this commit has
            // no pending change.
            editor.commit();
        }
    }

    /**
     * Fills the given object, not the singleton unless it is passed in; missing keys fall back to
     * an empty string or false, so reading before any save yields a blank profile.
     */
    public static void readUserInfo(Context mContext,UserInfoBean userInfo)
    {
        SharedPreferences reader = mContext.getSharedPreferences(s_appparam_share_key,Context.MODE_PRIVATE);
        userInfo.setUserid(reader.getString("userid",""));
        userInfo.setLoginNumber(reader.getString("loginNumber",""));
        userInfo.setLogin(reader.getBoolean("isLogin",false));
        userInfo.setOfficeId(reader.getString("officeId",""));
        userInfo.setOfficeName(reader.getString("officeName",""));
        userInfo.setHeadIcon(reader.getString("headIcon",""));
        userInfo.setIdCard(reader.getString("idCard",""));
        userInfo.setHeight(reader.getString("height",""));
        userInfo.setWeight(reader.getString("weight",""));
        userInfo.setMobilePhone(reader.getString("mobilePhone",""));
        userInfo.setName(reader.getString("name",""));
        userInfo.setSex(reader.getString("sex",""));
    }

    /**
     * Relies on MyApplication.mContext rather than a passed context, so that field must be set
     * first; clear() also removes keys written through saveOtherParam.
     */
    public void clearUserInfo() {
         userid = "";
         officeId="";
         officeName="";
         name = "";
         loginNumber = "";
         headIcon = "";
         idCard = "";
         height = "";
         weight = "";
         mobilePhone = "";
         isLogin = false;
         sex = "";
        SharedPreferences.Editor editor = MyApplication.mContext.getSharedPreferences(s_appparam_share_key, Context.MODE_PRIVATE).edit();
        editor.clear().commit();
    }

    public String getLoginNumber() {
        return loginNumber;
    }

    public void setLoginNumber(String loginNumber) {
        this.loginNumber = loginNumber;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
