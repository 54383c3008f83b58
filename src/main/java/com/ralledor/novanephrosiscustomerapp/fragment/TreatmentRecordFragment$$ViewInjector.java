package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;

public class TreatmentRecordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TreatmentRecordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_public_my, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_real_search_no_data, "field 'linNoData'");
    target.linNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
    view = finder.findRequiredView(source, R.id.cl_home_health_news, "field 'clHomeHealthNews'");
    target.clHomeHealthNews = (CustomListView) view;
  }

  public static void reset(TreatmentRecordFragment target) {
    target.imgCallback = null;
    target.tvMine = null;
    target.tvTitle = null;
    target.linNoData = null;
    target.tvNoData = null;
    target.clHomeHealthNews = null;
  }
}
