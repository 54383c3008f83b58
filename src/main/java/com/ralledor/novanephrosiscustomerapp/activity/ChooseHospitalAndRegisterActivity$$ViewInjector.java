/*
 * Binds the views of ChooseHospitalAndRegisterActivity to its fields and undoes that binding.
 * inject resolves each id through ButterKnife's Finder against source, casts the view to the
 * field's declared type and stores it on target. The back image and the submit text both forward
 * clicks to the same target.onViewClicked, so that handler has to tell them apart by view id.
 * reset nulls the same seven fields; the activity must not use them after reset until inject runs
 * again.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class ChooseHospitalAndRegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.activity.ChooseHospitalAndRegisterActivity target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout in source has no such id, so
    // every id below must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    // target is declared final so this anonymous listener can capture it; the clicked view p0 is
    // passed through unchanged.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // Each cast assumes the layout declares a view of that class under the id; any other class
    // fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.rb_chooice, "field 'rbChooice'");
    target.rbChooice = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_chooiceNo, "field 'rbChooiceNo'");
    target.rbChooiceNo = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.lv_hospital, "field 'lvHospital'");
    target.lvHospital = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_submit_regist, "field 'tvSubmitRegist' and method 'onViewClicked'");
    target.tvSubmitRegist = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Dropping these references lets the views be collected while the activity object is still
   * alive.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.activity.ChooseHospitalAndRegisterActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.rbChooice = null;
    target.rbChooiceNo = null;
    target.rgTab = null;
    target.lvHospital = null;
    target.tvSubmitRegist = null;
  }
}
