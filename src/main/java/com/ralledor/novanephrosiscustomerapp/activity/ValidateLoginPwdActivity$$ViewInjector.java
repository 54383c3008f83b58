/*
 * Binds the password-check screen's views onto the activity's fields and sends clicks on the back
 * icon and on the right-hand title text to the activity's onViewClicked. reset clears the same
 * four fields. inject must run once the layout is in place, because each lookup is required and
 * fails with the quoted field and method description if the view is absent.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class ValidateLoginPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.activity.ValidateLoginPwdActivity target, Object source) {
    View view;
    // Both listeners pass the clicked view on unchanged, so onViewClicked must tell them apart by
    // view id.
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
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_verify_loginpwd, "field 'etVerifyLoginpwd'");
    target.etVerifyLoginpwd = (EditText) view;
  }
  /**
   * Nulls exactly the fields that inject set; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.activity.ValidateLoginPwdActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etVerifyLoginpwd = null;
  }
}
