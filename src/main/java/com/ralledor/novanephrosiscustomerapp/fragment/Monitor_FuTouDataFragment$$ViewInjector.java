/*
 * Looks up three views in a source by resource id and stores them in a Monitor_FuTouDataFragment's
 * fields: a CustomListView, an empty-state LinearLayout and its hint TextView. reset nulls the
 * same fields.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;

public class Monitor_FuTouDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.fragment.Monitor_FuTouDataFragment target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this field description when the id is absent,
    // so the layout must hold every id used here.
    view = finder.findRequiredView(source, R.id.cl_futou, "field 'clFutou'");
    target.clFutou = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.ll_real_search_no_data, "field 'linNoData'");
    target.linNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  /**
   * After this runs, the fragment keeps no references to these views until inject runs again.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.fragment.Monitor_FuTouDataFragment target) {
    target.clFutou = null;
    target.linNoData = null;
    target.tvNoData = null;
  }
}
