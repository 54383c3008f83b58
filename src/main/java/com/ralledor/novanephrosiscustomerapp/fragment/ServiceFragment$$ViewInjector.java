/*
 * Binds the views of a ServiceFragment layout to the fragment's fields and wires five of them to
 * the fragment's click handler. inject looks up each view by resource id inside source, casts it
 * to the field's declared type and stores it on target. For ivMine, tvNoDignDoctor and the three
 * PercentRelativeLayout rows, it also attaches a listener that forwards the clicked view to
 * target.onViewClicked, which can then switch on the view id. reset clears the same seventeen
 * fields, so it pairs with an earlier inject on the same target.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ServiceFragment$$ViewInjector {
  /**
   * The order of lookups does not matter, because each one is independent. It stops at the first
   * failure, which leaves the fields assigned so far set and the rest untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.fragment.ServiceFragment target, Object source) {
    View view;
    // In ButterKnife, findRequiredView throws if the id is absent from source, and the quoted
    // description names the field in that error. The cast that follows throws ClassCastException
    // if the layout uses a different view type.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    // The id tv_public_my is stored in an ImageView field called ivMine, so the layout must
    // declare that id as an ImageView.
    view = finder.findRequiredView(source, R.id.tv_public_my, "field 'ivMine' and method 'onViewClicked'");
    target.ivMine = (ImageView) view;
    // Every listener here passes the clicked view straight through. onViewClicked therefore
    // receives views with different ids and must tell them apart itself.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_my_doctor_photo, "field 'ivMyDoctorPhoto'");
    target.ivMyDoctorPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'tvMydoctorName'");
    target.tvMydoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_sex, "field 'tvMydoctorSex'");
    target.tvMydoctorSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_position, "field 'tvMydoctorPosition'");
    target.tvMydoctorPosition = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sign_age, "field 'tvSignAge'");
    target.tvSignAge = (TextView) view;
    // The same forwarding applies here. A click on this text reaches the shared onViewClicked, the
    // same as the image above it.
    view = finder.findRequiredView(source, R.id.tv_no_sign_doctor, "field 'tvNoDignDoctor' and method 'onViewClicked'");
    target.tvNoDignDoctor = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_good_field, "field 'tvGoodField'");
    target.tvGoodField = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_term, "field 'tvServiceTerm'");
    target.tvServiceTerm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    // The three clickable rows are bound as PercentRelativeLayout. Their casts therefore fail if
    // the layout changes these containers to another type.
    view = finder.findRequiredView(source, R.id.lin_health_test, "field 'linHealthTest' and method 'onViewClicked'");
    target.linHealthTest = (PercentRelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_suifang_record, "field 'linSuifangRecord' and method 'onViewClicked'");
    target.linSuifangRecord = (PercentRelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_zixun_record, "field 'linZixunRecord' and method 'onViewClicked'");
    target.linZixunRecord = (PercentRelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The id rel_doctor_top_info is bound to the field linDoctorTopInfo, so searching the layout
    // by the field name will not find it.
    view = finder.findRequiredView(source, R.id.rel_doctor_top_info, "field 'linDoctorTopInfo'");
    target.linDoctorTopInfo = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_doctor_info, "field 'linDoctorInfo'");
    target.linDoctorInfo = (PercentLinearLayout) view;
  }

  /**
   * This nulls all seventeen fields that inject assigns. It does not detach the click listeners,
   * which stay on the views themselves.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.fragment.ServiceFragment target) {
    target.imgCallback = null;
    target.ivMine = null;
    target.tvTitle = null;
    target.ivMyDoctorPhoto = null;
    target.tvMydoctorName = null;
    target.tvMydoctorSex = null;
    target.tvMydoctorPosition = null;
    target.tvSignAge = null;
    target.tvNoDignDoctor = null;
    target.tvGoodField = null;
    target.tvServiceTerm = null;
    target.tvDoctorHospital = null;
    target.linHealthTest = null;
    target.linSuifangRecord = null;
    target.linZixunRecord = null;
    target.linDoctorTopInfo = null;
    target.linDoctorInfo = null;
  }
}
