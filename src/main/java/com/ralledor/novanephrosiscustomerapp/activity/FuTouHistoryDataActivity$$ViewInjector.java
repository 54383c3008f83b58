/*
 * Binds seven views from a FuTouHistoryDataActivity layout to that activity's fields. inject finds
 * each id in source through finder and casts the view to the field's type. Only imgCallback gets a
 * click listener, which forwards to onViewClicked. The other views are the left, title and right
 * header texts, a CustomListView, a MultiStateView and a no-data hint text. reset drops the
 * activity's references to all seven.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

public class FuTouHistoryDataActivity$$ViewInjector {
public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.activity.FuTouHistoryDataActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    // The listener is final-captured target, so each click calls onViewClicked on the activity
    // bound here with the clicked view.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_public_left, "field 'tvPublicLeft'");
    target.tvPublicLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    // The cast is unchecked at compile time, so a view of another class at this id throws
    // ClassCastException during inject.
    view = finder.findRequiredView(source, R.id.customListView_public, "field 'customListViewPublic'");
    target.customListViewPublic = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.multiStateView_public, "field 'multiStateViewPublic'");
    target.multiStateViewPublic = (MultiStateView) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) view;
  }

/**
 * reset clears exactly the fields inject sets, so once it runs, any read of these fields sees null
 * until inject runs again.
 */
public static void reset(com.ralledor.novanephrosiscustomerapp.activity.FuTouHistoryDataActivity target) {
    target.imgCallback = null;
    target.tvPublicLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.customListViewPublic = null;
    target.multiStateViewPublic = null;
    target.noDataTextView = null;
  }
}
