/*
 * Binds the input fields, check boxes and three text links of LoginActivity to its fields, and
 * wires all three links to its single onViewClicked handler; reset nulls the seven fields.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class LoginActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted description if the layout lacks that ID. Fields
   * bound before the failing lookup stay set, and later ones stay null.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_username, "field 'etLoginUsername'");
    target.etLoginUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.cb_rememberPwd, "field 'cbRememberPwd'");
    target.cbRememberPwd = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_auto_login, "field 'cbAutoLogin'");
    target.cbAutoLogin = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = (TextView) view;
    // Each link gets its own listener that forwards the clicked view. LoginActivity.onViewClicked
    // can therefore tell login, register and forgot-password apart only by view ID, so these three
    // IDs must stay distinct.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_loginpage_regist, "field 'tvLoginpageRegist' and method 'onViewClicked'");
    target.tvLoginpageRegist = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = (TextView) view;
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
   * After reset the edit texts are null, so callbacks that read them, such as the key listener on
   * the user name field, must not fire afterwards.
   */
  public static void reset(LoginActivity target) {
    target.etLoginUsername = null;
    target.etLoginPwd = null;
    target.cbRememberPwd = null;
    target.cbAutoLogin = null;
    target.tvLogin = null;
    target.tvLoginpageRegist = null;
    target.tvForgetPwd = null;
  }
}
