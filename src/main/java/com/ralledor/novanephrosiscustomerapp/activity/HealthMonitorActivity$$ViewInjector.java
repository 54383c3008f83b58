/*
 * Binds the header and tab views of HealthMonitorActivity to its fields and sends clicks on the
 * back image to onViewClicked; reset nulls the same five fields.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.PageSlidingTabStrip.PagerSlidingTabStrip;

public class HealthMonitorActivity$$ViewInjector {
  /**
   * A missing ID makes findRequiredView fail with the quoted description. The casts need the
   * layout to use PagerSlidingTabStrip and ViewPager (or their subclasses) for those IDs.
   */
  public static void inject(ButterKnife.Finder finder, final HealthMonitorActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    // The anonymous listener captures target and passes along the clicked view, so the activity
    // decides what to do by switching on that view's ID.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_public_my, "field 'tvMine'");
    target.tvMine = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabtrip_data, "field 'tabtripData'");
    target.tabtripData = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.tabtrip_pager, "field 'tabtripPager'");
    target.tabtripPager = (ViewPager) view;
  }

  public static void reset(HealthMonitorActivity target) {
    target.imgCallback = null;
    target.tvMine = null;
    target.tvTitle = null;
    target.tabtripData = null;
    target.tabtripPager = null;
  }
}
