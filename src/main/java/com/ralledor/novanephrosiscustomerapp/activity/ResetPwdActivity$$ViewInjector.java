/*
 * Binds the views of a password-reset screen to fields of ResetPwdActivity and wires their clicks.
 * inject finds each required view by resource id in the source, casts it to the field's widget
 * type and stores it on the target. The back image, the verification-code text and the reset text
 * all forward clicks to the one method target.onViewClicked. reset clears the eight fields again.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class ResetPwdActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it; each listener passes on the
   * clicked view, so onViewClicked must tell its three callers apart by that view, for example by
   * its id.
   */
  public static void inject(ButterKnife.Finder finder, final ResetPwdActivity target, Object source) {
    View view;
    // The description string names the field and method this id feeds, for the error reported if
    // the id is absent from the layout.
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
    view = finder.findRequiredView(source, R.id.et_regist_mob, "field 'etRegistMob'");
    target.etRegistMob = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_regist_verification_code, "field 'etRegistVerificationCode'");
    target.etRegistVerificationCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_set_new_pwd, "field 'etSetNewPwd'");
    target.etSetNewPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_reset_new_pwd, "field 'etResetNewPwd'");
    target.etResetNewPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'onViewClicked'");
    target.tvResetPwd = (TextView) view;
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
   * Only the field references are nulled; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(ResetPwdActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.etRegistMob = null;
    target.tvGetVerificationCode = null;
    target.etRegistVerificationCode = null;
    target.etSetNewPwd = null;
    target.etResetNewPwd = null;
    target.tvResetPwd = null;
  }
}
