/*
 * Binds the fragment's web view: inject finds the required view by id in the source and casts it
 * into the target's field, while reset sets that field back to null.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.MyWebview.ProgressWebView;

/**
 * Dont't modify this class!
 *
 */
public class CommonWebviewFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CommonWebviewFragment target, Object source) {
    View view;
    // The quoted field description is used in the error raised when no view with this id exists.
    view = finder.findRequiredView(source, R.id.webview_common, "field 'webviewCommon'");
    target.webviewCommon = (ProgressWebView) view;
  }

  public static void reset(CommonWebviewFragment target) {
    target.webviewCommon = null;
  }
}
