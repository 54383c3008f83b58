/*
 * Binds the UrineDataUploadActivity's view fields to views in its layout, and clears them again
 * later. inject looks up each view by resource id through ButterKnife's Finder, casts it to the
 * field's declared type and stores it on the target. reset sets the same twenty-two fields back to
 * null. inject needs the layout to already exist in source, and reset undoes it.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class UrineDataUploadActivity$$ViewInjector {
  /**
   * One view local is reused for every lookup. findRequiredView fails, naming the quoted field,
   * when an id is missing, so each id must exist in the layout. A view of another class fails at
   * its cast.
   */
  public static void inject(ButterKnife.Finder finder, final UrineDataUploadActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_public_left, "field 'tvPublicLeft'");
    target.tvPublicLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.urin_kbzl, "field 'urinKbzl'");
    target.urinKbzl = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_clkbzl, "field 'btClkbzl'");
    target.btClkbzl = (Button) view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.urin_bnzl, "field 'urinBnzl'");
    target.urinBnzl = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_sbcl_bnzl, "field 'btSbclBnzl'");
    target.btSbclBnzl = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_nz, "field 'tvNz'");
    target.tvNz = (TextView) view;
    view = finder.findRequiredView(source, R.id.blueToothState, "field 'blueToothState'");
    target.blueToothState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_public_my, "field 'tvPublicMy'");
    // tvPublicMy is cast to ImageView, so the view under R.id.tv_public_my must be an ImageView
    // whatever its name suggests.
    target.tvPublicMy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rb_dzc, "field 'rbDzc'");
    target.rbDzc = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_sd, "field 'rbSd'");
    target.rbSd = (RadioButton) view;
    // Each lookup is independent, so binding the radio buttons before their group makes no
    // difference.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.dzccl, "field 'dzccl'");
    // dzccl and sdcl must be declared in the layout as the percent-support PercentLinearLayout,
    // since a plain LinearLayout would fail this cast.
    target.dzccl = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvTime_sd, "field 'tvTimeSd'");
    target.tvTimeSd = (TextView) view;
    view = finder.findRequiredView(source, R.id.niaozhong, "field 'niaozhong'");
    target.niaozhong = (EditText) view;
    view = finder.findRequiredView(source, R.id.sdcl, "field 'sdcl'");
    target.sdcl = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tijiao_sd, "field 'tijiaoSD'");
    target.tijiaoSD = (Button) view;
    view = finder.findRequiredView(source, R.id.tijiao_dzc, "field 'tijiaoDZC'");
    target.tijiaoDZC = (Button) view;
  }

  /**
   * Only the fields are cleared and the views are left untouched. Until inject runs again, any use
   * of these fields in the activity throws NullPointerException.
   */
  public static void reset(UrineDataUploadActivity target) {
    target.imgCallback = null;
    target.tvPublicLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.urinKbzl = null;
    target.btClkbzl = null;
    target.tvTime = null;
    target.urinBnzl = null;
    target.btSbclBnzl = null;
    target.tvNz = null;
    target.blueToothState = null;
    target.tvPublicMy = null;
    target.rbDzc = null;
    target.rbSd = null;
    target.rg = null;
    target.tv1 = null;
    target.dzccl = null;
    target.tvTimeSd = null;
    target.niaozhong = null;
    target.sdcl = null;
    target.tijiaoSD = null;
    target.tijiaoDZC = null;
  }
}
