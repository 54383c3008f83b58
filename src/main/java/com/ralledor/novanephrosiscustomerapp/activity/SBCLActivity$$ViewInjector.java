/*
 * Binds twenty-one views of a measurement screen to fields of SBCLActivity, and registers no click
 * listeners. inject looks up each required view by resource id in the source, casts it to the
 * field's widget type and assigns it to the target, in the order written. reset sets the same
 * fields back to null. Every lookup is required and cast directly, so a layout that lacks one of
 * these ids, or declares it as another widget type, makes inject throw at that point and leaves
 * the later fields unassigned.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class SBCLActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SBCLActivity target, Object source) {
    View view;
    // Unlike the reset-password binding, imgCallback gets no listener here, so any click handling
    // for it has to be set up outside this class.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_start_cl, "field 'ivStartCl'");
    target.ivStartCl = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_roat_anim, "field 'ivRoatAnim'");
    target.ivRoatAnim = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_public_left, "field 'tvPublicLeft'");
    target.tvPublicLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_celiang_status, "field 'tvCeliangStatus'");
    target.tvCeliangStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.blueToothState, "field 'blueToothState'");
    target.blueToothState = (TextView) view;
    // The field tvState is bound to the view with id tv_celiang_error, so field name and layout id
    // differ; renaming either one means checking this line.
    view = finder.findRequiredView(source, R.id.tv_celiang_error, "field 'tvState'");
    target.tvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_action_step, "field 'tvActionStep'");
    target.tvActionStep = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_upload_data, "field 'tvUploadData'");
    target.tvUploadData = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.lay_result, "field 'lay_result'");
    target.lay_result = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.showImg, "field 'showImg'");
    target.showImg = (ImageView) view;
    // The three radio buttons are each bound as well as their RadioGroup further down, so the
    // activity can reach each button directly and not only through the group.
    view = finder.findRequiredView(source, R.id.rbBloodGlouseBefore, "field 'rbBloodGlouseBefore'");
    target.rbBloodGlouseBefore = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbBloodGlouseAfter, "field 'rbBloodGlouseAfter'");
    target.rbBloodGlouseAfter = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbBloodGlouseRandow, "field 'rbBloodGlouseRandow'");
    target.rbBloodGlouseRandow = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rgBloodGlouse, "field 'rgBloodGlouse'");
    target.rgBloodGlouse = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.linearBloodGlouse, "field 'linearBloodGlouse'");
    target.linearBloodGlouse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cl_manual_input, "field 'tv_cl_manual_input'");
    target.tv_cl_manual_input = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cl_history, "field 'tv_cl_history'");
    target.tv_cl_history = (TextView) view;
  }

  /**
   * Nulls each field that inject assigns, one for one; a field added to inject needs a matching
   * line here, or it keeps its view reference after reset.
   */
  public static void reset(SBCLActivity target) {
    target.imgCallback = null;
    target.ivStartCl = null;
    target.ivRoatAnim = null;
    target.tvPublicLeft = null;
    target.tvCeliangStatus = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.blueToothState = null;
    target.tvState = null;
    target.tvActionStep = null;
    target.tvUploadData = null;
    target.tvResult = null;
    target.lay_result = null;
    target.showImg = null;
    target.rbBloodGlouseBefore = null;
    target.rbBloodGlouseAfter = null;
    target.rbBloodGlouseRandow = null;
    target.rgBloodGlouse = null;
    target.linearBloodGlouse = null;
    target.tv_cl_manual_input = null;
    target.tv_cl_history = null;
  }
}
