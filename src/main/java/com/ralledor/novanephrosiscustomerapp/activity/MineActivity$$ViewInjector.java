/*
 * Binds MineActivity's layout views to its fields and wires five of them to one click handler.
 * inject looks up each id in source through the finder, casts the view to the field's type and,
 * for the clickable ids, attaches a listener that forwards to target.onViewClicked. reset later
 * clears the same ten fields. inject must run once the layout holding these ids exists, since
 * every lookup is required.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class MineActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id stops the binding and reports the quoted field and
   * method text. Views found before that point stay assigned.
   */
  public static void inject(ButterKnife.Finder finder, final MineActivity target, Object source) {
    View view;
    // A single local is reused for every lookup. Each view is stored on target before its listener
    // is set, so the handler can compare ids with these fields.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (android.widget.ImageView) view;
    // Every listener here calls the same onViewClicked with the clicked view. That method tells
    // the five sources apart by view id, so adding a clickable id also needs a case there.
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
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto'");
    target.ivUserPhoto = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'tvMydoctorName'");
    target.tvMydoctorName = (android.widget.TextView) view;
    // The three settings rows are cast to the percent-layout type, which must match both the
    // layout file and the field's declared type, or the cast fails at runtime.
    view = finder.findRequiredView(source, R.id.lin_user_info, "field 'linUserInfo' and method 'onViewClicked'");
    target.linUserInfo = (com.zhy.android.percent.support.PercentRelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_update_mob, "field 'linUpdateMob' and method 'onViewClicked'");
    target.linUpdateMob = (com.zhy.android.percent.support.PercentRelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_update_pwd, "field 'linUpdatePwd' and method 'onViewClicked'");
    target.linUpdatePwd = (com.zhy.android.percent.support.PercentRelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onViewClicked'");
    target.tvExitLogin = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the ten fields set by inject, so the activity stops holding references to its
   * views. Listeners set on the views are not removed here.
   */
  public static void reset(MineActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvMydoctorName = null;
    target.linUserInfo = null;
    target.linUpdateMob = null;
    target.linUpdatePwd = null;
    target.tvExitLogin = null;
    target.tvVersionCode = null;
  }
}
