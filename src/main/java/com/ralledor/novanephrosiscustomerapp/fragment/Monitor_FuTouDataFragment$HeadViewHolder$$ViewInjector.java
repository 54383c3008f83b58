/*
 * Binds the header views of a Monitor_FuTouDataFragment.HeadViewHolder. inject finds seventeen
 * views in the source by resource id, casts each to its field's type and assigns it, and reset
 * sets all seventeen fields back to null. The holder's fields hold views only between an inject
 * call and the matching reset, and are null before and after.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.MonitorColorDataView.MonitorColorDataView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class Monitor_FuTouDataFragment$HeadViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a missing id stops binding with an error naming the quoted field.
   * Fields assigned before that point keep their views, and later ones stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.fragment.Monitor_FuTouDataFragment.HeadViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_history, "field 'tvFutouHistoryData'");
    target.tvFutouHistoryData = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_monitor_head, "field 'tvCommonMonitorHead'");
    target.tvCommonMonitorHead = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_futouinfo, "field 'll_futouinfo'");
    target.ll_futouinfo = (LinearLayout) view;
    // Each cast must match the layout, so a view of another class at this id throws
    // ClassCastException here rather than at first use.
    view = finder.findRequiredView(source, R.id.dataview_futoudata, "field 'dataviewFutoudata'");
    target.dataviewFutoudata = (MonitorColorDataView) view;
    // PercentLinearLayout comes from the percent-support library, so the layout must declare that
    // class at this id for the cast to succeed.
    view = finder.findRequiredView(source, R.id.lin_health_news, "field 'linHealthNews'");
    target.linHealthNews = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_zcll, "field 'tvZcll'");
    target.tvZcll = (TextView) view;
    view = finder.findRequiredView(source, R.id.rjcll, "field 'rjcll'");
    target.rjcll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_futou_min_value, "field 'tvFutouMinValue'");
    target.tvFutouMinValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_futou_max_value, "field 'tvFutouMaxValue'");
    target.tvFutouMaxValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.rzgcll, "field 'rzgcll'");
    target.rzgcll = (TextView) view;
    view = finder.findRequiredView(source, R.id.rzdcll, "field 'rzdcll'");
    target.rzdcll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_liufu_time, "field 'tvLiufuTime'");
    target.tvLiufuTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_first_cll, "field 'tvFirstCll'");
    target.tvFirstCll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_liufu_cll, "field 'tvLiufuCll'");
    target.tvLiufuCll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvTotalNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_cll, "field 'tvTotalCll'");
    target.tvTotalCll = (TextView) view;
  }

  /**
   * Must clear every field that inject sets so the holder keeps no views after teardown. A field
   * added to inject needs a matching line here.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.fragment.Monitor_FuTouDataFragment.HeadViewHolder target) {
    target.tvFutouHistoryData = null;
    target.tvCommonMonitorHead = null;
    target.ll_futouinfo = null;
    target.dataviewFutoudata = null;
    target.linHealthNews = null;
    target.tvZcll = null;
    target.rjcll = null;
    target.tvFutouMinValue = null;
    target.tvFutouMaxValue = null;
    target.rzgcll = null;
    target.rzdcll = null;
    target.tvLiufuTime = null;
    target.tvFirstCll = null;
    target.tvLiufuCll = null;
    target.tvDate = null;
    target.tvTotalNumber = null;
    target.tvTotalCll = null;
  }
}
