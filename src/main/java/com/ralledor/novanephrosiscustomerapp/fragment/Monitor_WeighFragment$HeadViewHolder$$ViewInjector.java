/*
 * Binds the views of the weight-monitor header holder through ButterKnife: inject looks up each
 * required view by resource id in the source and casts it into the matching field of the target,
 * and reset sets those same seven fields back to null. inject must run before the holder's fields
 * are read.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class Monitor_WeighFragment$HeadViewHolder$$ViewInjector {
  /**
   * The string passed with each id names the target field, so a missing view is reported against
   * that field.
   */
  public static void inject(ButterKnife.Finder finder, final Monitor_WeighFragment.HeadViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actual_weight, "field 'tvActualWeight'");
    // Each cast throws ClassCastException if the layout declares a different view type for that
    // id.
    target.tvActualWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dry_weight, "field 'tvDryWeight'");
    target.tvDryWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight_time, "field 'tvWeightTime'");
    target.tvWeightTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight_result, "field 'tvWeightResult'");
    target.tvWeightResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_head, "field 'tv_common_monitor_head'");
    target.tv_common_monitor_head = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_history, "field 'tv_common_monitor_history'");
    target.tv_common_monitor_history = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_health_news, "field 'linHealthNews'");
    target.linHealthNews = (PercentLinearLayout) view;
  }

  /**
   * Dropping the references lets the views be released once the holder no longer uses them.
   */
  public static void reset(Monitor_WeighFragment.HeadViewHolder target) {
    target.tvActualWeight = null;
    target.tvDryWeight = null;
    target.tvWeightTime = null;
    target.tvWeightResult = null;
    target.tv_common_monitor_head = null;
    target.tv_common_monitor_history = null;
    target.linHealthNews = null;
  }
}
