/*
 * Binds the views of the blood-pressure header holder: inject finds each view by resource id in
 * the source through the ButterKnife finder, casts it and stores it on a field of the target, and
 * reset sets those same six fields back to null.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.MonitorColorDataView.MonitorColorDataView;

public class Monitor_BloodMeasureFragment$HeadViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.fragment.Monitor_BloodMeasureFragment.HeadViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that
    // error; a view of another type fails at the cast instead.
    view = finder.findRequiredView(source, R.id.dataView_height_pressure, "field 'dataViewHeightPressure'");
    target.dataViewHeightPressure = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.dataView_low_pressure, "field 'dataViewLowPressure'");
    target.dataViewLowPressure = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.dataView_heart, "field 'dataViewHeart'");
    target.dataViewHeart = (MonitorColorDataView) view;
    view = finder.findRequiredView(source, R.id.tv_blod_pressure_time, "field 'tvBlodPressureTime'");
    target.tvBlodPressureTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_history, "field 'tvHistoryData'");
    target.tvHistoryData = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_head, "field 'tvCommonMonitorHead'");
    target.tvCommonMonitorHead = (TextView) view;
  }

  /**
   * Clears every field inject set, so the holder no longer holds references to the views.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.fragment.Monitor_BloodMeasureFragment.HeadViewHolder target) {
    target.dataViewHeightPressure = null;
    target.dataViewLowPressure = null;
    target.dataViewHeart = null;
    target.tvBlodPressureTime = null;
    target.tvHistoryData = null;
    target.tvCommonMonitorHead = null;
  }
}
