/*
 * Looks up six views by resource id in source, casts each to its field's type and stores it on the
 * doctor-list fragment, hooking one click to onViewClicked; reset later nulls the same fields.
 * inject needs the layout holding these ids already in place inside source.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

public class DoctorListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorListFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and a widget of
    // another type fails at the cast.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_public_my, "field 'tvPublicMy' and method 'onViewClicked'");
    target.tvPublicMy = (ImageView) view;
    // Clicks pass the clicked view to onViewClicked, which can tell sources apart by its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.customListView_public, "field 'clDoctorList'");
    target.clDoctorList = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.multiStateView_public, "field 'multiStateViewPublic'");
    target.multiStateViewPublic = (MultiStateView) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) view;
  }

  /**
   * Drops every view reference that inject stored.
   */
  public static void reset(DoctorListFragment target) {
    target.imgCallback = null;
    target.tvPublicMy = null;
    target.tvTitle = null;
    target.clDoctorList = null;
    target.multiStateViewPublic = null;
    target.noDataTextView = null;
  }
}
