/*
 * Binds ModifyPasswordActivity's views to its fields and routes the back icon and the right-hand
 * title text to onViewClicked. inject fetches each required id from source, casts it to the field
 * type and sets listeners on the two clickable views. reset nulls the same six fields.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class ModifyPasswordActivity$$ViewInjector {
  /**
   * The three password inputs are only bound, not listened to. Their text is read elsewhere when a
   * click reaches onViewClicked.
   */
  public static void inject(ButterKnife.Finder finder, final ModifyPasswordActivity target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_password_confirm, "field 'etNewPasswordConfirm'");
    target.etNewPasswordConfirm = (android.widget.EditText) view;
    // tvRight shares the handler with the back icon, so onViewClicked must tell them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears all six fields set by inject, which drops the activity's references to its views.
   */
  public static void reset(ModifyPasswordActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordConfirm = null;
    target.tvRight = null;
  }
}
