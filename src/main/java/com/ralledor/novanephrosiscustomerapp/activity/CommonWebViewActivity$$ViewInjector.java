/*
 * Binds CommonWebViewActivity's back image and title text to its fields and routes clicks on the
 * back image to target.onClick. reset nulls both fields again, so inject must run before the
 * activity reads them.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class CommonWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.activity.CommonWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = (ImageView) view;
    // The captured final target receives every click on the back image, and its onClick ends the
    // screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(com.ralledor.novanephrosiscustomerapp.activity.CommonWebViewActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
  }
}
