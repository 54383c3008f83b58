/*
 * Binds NiaoChangGuiHistoryActivity's list, state container, empty-data hint, back icon and title
 * to its fields. Only the back icon gets a click listener, which forwards to onViewClicked. reset
 * nulls all five fields again.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class NiaoChangGuiHistoryActivity$$ViewInjector {
  /**
   * The list and state views are cast to the app's own custom list classes, so those field types
   * must match the layout's view classes.
   */
  public static void inject(ButterKnife.Finder finder, final NiaoChangGuiHistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customListView_urine_volume, "field 'customListViewUrineVolume'");
    target.customListViewUrineVolume = (com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView) view;
    view = finder.findRequiredView(source, R.id.multiStateView_urine_volume, "field 'multiStateViewUrineVolume'");
    target.multiStateViewUrineVolume = (com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (android.widget.TextView) view;
    // imgCallback is the only view here that forwards clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
  }

  /**
   * Covers exactly the five fields assigned in inject; a new binding needs a matching line here.
   */
  public static void reset(NiaoChangGuiHistoryActivity target) {
    target.customListViewUrineVolume = null;
    target.multiStateViewUrineVolume = null;
    target.noDataTextView = null;
    target.imgCallback = null;
    target.tvTitle = null;
  }
}
