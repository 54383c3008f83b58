/*
 * Connects a TestingFragment to its layout: eleven views are looked up by id, cast and stored on
 * the fragment's fields. Eight of them get a click listener that forwards to the fragment's single
 * onViewClicked method. These are the header's tv_public_my image and the seven measurement and
 * upload entries, matching the fragment's @OnClick id list. reset afterwards nulls the same eleven
 * fields.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class TestingFragment$$ViewInjector {
  /**
   * Each lookup goes through finder, so source can be any root the finder knows how to search. The
   * first missing id or mismatched type aborts the rest of the binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.fragment.TestingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    // tv_public_my is cast to ImageView, and its field is tvPublicMy. The layout must declare that
    // id as an image, not as text.
    view = finder.findRequiredView(source, R.id.tv_public_my, "field 'tvPublicMy' and method 'onViewClicked'");
    target.tvPublicMy = (ImageView) view;
    // The listener holds target through the final parameter. A click calls onViewClicked with the
    // clicked view, and the fragment then chooses an activity from view.getId().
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
    // The seven measurement and upload entries from here on each repeat this same forwarding
    // pattern.
    view = finder.findRequiredView(source, R.id.tv_tizhong_measure, "field 'tvTizhongMeasure' and method 'onViewClicked'");
    target.tvTizhongMeasure = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xueya_measure, "field 'tvXueyaMeasure' and method 'onViewClicked'");
    target.tvXueyaMeasure = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xuetang_measure, "field 'tvXuetangMeasure' and method 'onViewClicked'");
    target.tvXuetangMeasure = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_futou_measure, "field 'tvFutouMeasure' and method 'onViewClicked'");
    target.tvFutouMeasure = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_niaoliang_measure, "field 'tvNiaoliangMeasure' and method 'onViewClicked'");
    target.tvNiaoliangMeasure = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_niaoye_analyse, "field 'tvNiaoyeAnalyse' and method 'onViewClicked'");
    target.tvNiaoyeAnalyse = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_upload_huayanlist, "field 'tvUploadHuayanlist' and method 'onViewClicked'");
    target.tvUploadHuayanlist = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // linFutouMeasure gets no listener. It is only a container whose visibility the fragment
    // toggles, while the clickable entry inside it is tv_futou_measure.
    view = finder.findRequiredView(source, R.id.lin_futou_measure, "field 'linFutouMeasure'");
    target.linFutouMeasure = (LinearLayout) view;
  }

  /**
   * This nulls all eleven fields set by inject. Any code touching these views after reset gets a
   * NullPointerException.
   */
  public static void reset(com.ralledor.novanephrosiscustomerapp.fragment.TestingFragment target) {
    target.imgCallback = null;
    target.tvPublicMy = null;
    target.tvTitle = null;
    target.tvTizhongMeasure = null;
    target.tvXueyaMeasure = null;
    target.tvXuetangMeasure = null;
    target.tvFutouMeasure = null;
    target.tvNiaoliangMeasure = null;
    target.tvNiaoyeAnalyse = null;
    target.tvUploadHuayanlist = null;
    target.linFutouMeasure = null;
  }
}
