/*
 * Common header that the result types in this package extend: a success flag, a message and a page
 * count, all read-only.
 */
package com.ralledor.novanephrosiscustomerapp.model;

/**
 * 接口返回结果的公共部分
 */
public class BaseResultBean {
    private boolean success;
    private String msg;
    /**
     * Stays 0 until a value is put in, since it is a primitive int.
     */
    private int pageCount;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageCount() {
        return pageCount;
    }
}
