/*
 * Converts dp to pixels using the display density and adds 0.5 before truncating, so 3 dp at
 * density 1.5 gives 5 px.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
