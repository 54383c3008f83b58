/*
 * Fills a header view holder's fields with three MonitorColorDataView views (dataViewAftermeal2h,
 * dataViewNotDinner, dataViewRandom) and three TextViews taken from a layout source, and clears
 * the same six fields on reset.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.MonitorColorDataView.MonitorColorDataView;

// Generated code from Butter Knife. Do not modify!
public class Monitor_BloodGlucoseFragment$HeadViewHolder$$ViewInjector {
  /**
   * One local view is reused for each lookup, and each result is cast straight into its field; a
   * missing id makes findRequiredView fail with the quoted field text, and a view of another type
   * fails the cast. Fields set before the failing lookup stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.fragment.Monitor_BloodGlucoseFragment.HeadViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dataView_aftermeal_2h, "field 'dataViewAftermeal2h'");
    target.dataViewAftermeal2h = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.dataView_not_dinner, "field 'dataViewNotDinner'");
    target.dataViewNotDinner = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.dataView_random, "field 'dataViewRandom'");
    target.dataViewRandom = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.tv_measure_time, "field 'tvMeasureTime'");
    target.tvMeasureTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_head, "field 'tvCommonMonitorHead'");
    target.tvCommonMonitorHead = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_history, "field 'tvCommonMonitorHistory'");
    target.tvCommonMonitorHistory = (TextView) view;
  }

  /**
   * Sets the same six fields that inject fills back to null; any use of the holder's views after
   * this needs a fresh inject.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.fragment.Monitor_BloodGlucoseFragment.HeadViewHolder target) {
    target.dataViewAftermeal2h = null;
    target.dataViewNotDinner = null;
    target.dataViewRandom = null;
    target.tvMeasureTime = null;
    target.tvCommonMonitorHead = null;
    target.tvCommonMonitorHistory = null;
  }
}
