/*
 * Subclasses GridLayoutManager with only a pass-through constructor, so it lays out a grid exactly
 * as its parent class does.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在 ScrollView 中使用的表格布局管理器
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
