/*
 * Scrollable tab row for a ViewPager: setViewPager builds one text tab per adapter page and
 * registers a pager listener that keeps the strip in sync. Scroll callbacks store the current page
 * and offset and redraw; page selection recolors the tabs and centers the chosen one; onDraw
 * paints the underline between the current tab and the next by the stored offset. A tab click
 * moves the pager, which then calls back into the strip. setViewPager needs the pager to have its
 * adapter set already.
 */
package com.ralledor.novanephrosiscustomerapp.ui.PageSlidingTabStrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：每页一个标签，选中的标签变色并带下划线，点击标签切换页面
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_SELECTED = 0xFF0090FF;
    private static final int COLOR_NORMAL = 0xFF666666;

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the viewport so the tab row stretches across the width when tabs are narrow,
        // letting the weights spread them out.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Scroll views skip onDraw by default; this turns drawing on so the underline appears.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2 dp in pixels, rounded: at density 3.0, 2 * 3 + 0.5 = 6.5, cast to 6.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener to the pager.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the pair being dragged and positionOffset its
                // fraction from 0 to 1 toward the next; onDraw reads both.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Drops tabs from any earlier call before rebuilding from the adapter.
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Weight 1 shares spare width equally when tabs fit; otherwise each keeps its wrapped
            // width and the row scrolls.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(0);
    }

    private void selectTab(int position) {
        // Resetting the offset snaps the underline to the chosen tab until the next scroll
        // callback.
        currentPosition = position;
        currentPositionOffset = 0f;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab in the strip: tab left 300, tab width 100, strip width 400 scrolls
            // to 300 - (400 - 100) / 2 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // Nothing to draw before tabs exist or when the position has no tab.
        if (tab == null) {
            return;
        }
        //下划线随页面滑动移动
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges toward the next tab: offset 0.5 between tabs spanning 0 to 100 and 100
        // to 250 draws from 50 to 175.
        if (currentPositionOffset > 0f && next != null) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
