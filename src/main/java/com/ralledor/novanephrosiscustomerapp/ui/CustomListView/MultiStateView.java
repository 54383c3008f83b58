/*
 * Frame layout that shows only the children matching the current state and hides the rest with
 * GONE. A child's tag is looked up in STATE_TAGS, so its index is the state number, and an
 * untagged child counts as content.
 */
package com.ralledor.novanephrosiscustomerapp.ui.CustomListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 多状态布局：内容 / 错误 / 空数据 / 加载中，同一时间只显示一种。
 * 子 View 用 android:tag 标明所属状态（"content"、"error"、"empty"、"loading"），无 tag 的为内容。
 */
public class MultiStateView extends FrameLayout {
    private static final int VIEW_STATE_CONTENT = 0;
    //状态序号：0 内容，1 错误，2 空数据，3 加载中
    private static final List<String> STATE_TAGS = Arrays.asList("content", "error", "empty", "loading");

    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the stored state is applied here.
        setViewState(mViewState);
    }

    public void setViewState(int state) {
        mViewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            // A tag missing from the list gives -1, so that child stays hidden for states 0 to 3;
            // tag "empty" gives 2 and shows only in state 2.
            int childState = tag == null ? VIEW_STATE_CONTENT : STATE_TAGS.indexOf(tag.toString());
            child.setVisibility(childState == state ? View.VISIBLE : View.GONE);
        }
    }
}
