/*
 * Carries the two counts as Strings in public fields, set by the only constructor and still
 * writable directly.
 */
package com.ralledor.novanephrosiscustomerapp.model;

/**
 * 发送公告消息事件
 */
public class NoticeEventBean
{
    /**
     * 最新公告条数
     */
  public String notice;

    /**
     * 最新消息条数
     */
  public String news;


  public NoticeEventBean(String notice,String news){
      this.notice = notice;
      this.news = news;
  }

}
