package com.ralledor.novanephrosiscustomerapp.utils;

/**
 * 常量
 */
public class Statics {
    //化验单每次最多上传的图片数
    public static final int NUM_UPLOADPIC_MAX = 9;
}
