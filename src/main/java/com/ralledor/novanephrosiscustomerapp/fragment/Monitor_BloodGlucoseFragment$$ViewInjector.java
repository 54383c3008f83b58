/*
 * Binds the blood glucose fragment's list view, empty-state container and empty-state text from a
 * layout source into the fragment's fields, and nulls those fields again on reset, so inject must
 * run before the fields are read.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;

// Generated code from Butter Knife. Do not modify!
public class Monitor_BloodGlucoseFragment$$ViewInjector {
  /**
   * Each id is looked up in source through the finder, and the quoted field text is what the
   * finder reports when a required view is absent; each cast throws if the layout holds a view of
   * another type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.fragment.Monitor_BloodGlucoseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl_bld_glucose, "field 'clBldGlucose'");
    target.clBldGlucose = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.ll_real_search_no_data, "field 'linNoData'");
    target.linNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  /**
   * Nulls all three references that inject set, so the fragment keeps no views; inject must run
   * again before they are used.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.fragment.Monitor_BloodGlucoseFragment target) {
    target.clBldGlucose = null;
    target.linNoData = null;
    target.tvNoData = null;
  }
}
