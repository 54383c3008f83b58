/*
 * Binds the views of the FutouUploadActivity layout to that activity's fields, and clears those
 * fields again. inject looks up each view by resource ID in the given source and casts it into the
 * matching field. reset sets the same seventeen fields back to null.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class FutouUploadActivity$$ViewInjector {
  /**
   * Every lookup is required: if the layout lacks one of these IDs, findRequiredView fails and its
   * error names the field from the quoted text. Injection then stops partway, with the earlier
   * fields already set. Each cast also assumes the layout declares that view as the same widget
   * type; any other type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final FutouUploadActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_public_left, "field 'tvPublicLeft'");
    target.tvPublicLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.blueToothState, "field 'blueToothState'");
    target.blueToothState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSumNum, "field 'tvSumNum'");
    target.tvSumNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSumCll, "field 'tvSumCll'");
    target.tvSumCll = (TextView) view;
    // The list field receives a ListView, so the layout's list ID must point at a ListView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.et_gzl, "field 'etGzl'");
    target.etGzl = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_clgzl, "field 'btClgzl'");
    target.btClgzl = (Button) view;
    view = finder.findRequiredView(source, R.id.et_yzl, "field 'etYzl'");
    target.etYzl = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_clyzl, "field 'btClyzl'");
    target.btClyzl = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_cll, "field 'tvCll'");
    target.tvCll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.spNongDu, "field 'spNongDu'");
    target.spNongDu = (Spinner) view;
  }

  /**
   * Only the activity's references are cleared; the views themselves are untouched. After this
   * call, code must not read these fields until inject runs again.
   */
  public static void reset(FutouUploadActivity target) {
    target.imgCallback = null;
    target.tvPublicLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.blueToothState = null;
    target.tvDate = null;
    target.tvSumNum = null;
    target.tvSumCll = null;
    target.list = null;
    target.etGzl = null;
    target.btClgzl = null;
    target.etYzl = null;
    target.btClyzl = null;
    target.tvCll = null;
    target.tv1 = null;
    target.tvNum = null;
    target.spNongDu = null;
  }
}
