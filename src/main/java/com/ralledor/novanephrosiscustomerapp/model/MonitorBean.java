package com.ralledor.novanephrosiscustomerapp.model;

/**
 * 包含监控数据的JavaBean
 */

public class MonitorBean {

    public String xuetang;//血糖
    public String xinlv;//心率
    public String tizhong;//体重
    public String shousuo;//收缩
    public String shuzhang;//舒张


}
