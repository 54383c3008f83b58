/*
 * Binds DoctorInfoActivity's nine view fields: the back image, the title, the round avatar, the
 * text views for name, job title, hospital, specialty and description, and the phone icon. inject
 * looks up each id through the Finder and casts the view into the field on target. Both the back
 * image and the phone icon forward clicks to the single target.onViewClicked, which has to branch
 * on the view id. reset nulls all nine fields.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.UserInfo.RoundImageView;

public class DoctorInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.activity.DoctorInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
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
    // The layout must use the custom RoundImageView under this id, not a plain ImageView, or this
    // cast fails.
    view = finder.findRequiredView(source, R.id.iv_doc_head_pic, "field 'ivDocHeadPic'");
    target.ivDocHeadPic = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'tvDocName'");
    target.tvDocName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle'");
    target.tvJobTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_specialty, "field 'tvDoctorSpecialty'");
    target.tvDoctorSpecialty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_content, "field 'tvDoctorContent'");
    target.tvDoctorContent = (TextView) view;
    // This second listener shares the handler with the back image, so the id passed in is the only
    // way to tell the two clicks apart.
    view = finder.findRequiredView(source, R.id.iv_mobile, "field 'ivMobile' and method 'onViewClicked'");
    target.ivMobile = (ImageView) view;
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
   * Clears every field that inject filled, so no bound view outlives the binding.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.activity.DoctorInfoActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.ivDocHeadPic = null;
    target.tvDocName = null;
    target.tvJobTitle = null;
    target.tvHospitalName = null;
    target.tvDoctorSpecialty = null;
    target.tvDoctorContent = null;
    target.ivMobile = null;
  }
}
