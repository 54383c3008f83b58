package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class TreatmentRecordFragment$HeadViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TreatmentRecordFragment.HeadViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_health_news, "field 'linHealthNews'");
    target.linHealthNews = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_input_futou_data, "field 'linInputFutouData'");
    target.linInputFutouData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_input_urine_volume, "field 'linInputUrineVolume'");
    target.linInputUrineVolume = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_measure_weight, "field 'linMeasureWeight'");
    target.linMeasureWeight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_data_measure, "field 'linDataMeasure'");
    target.linDataMeasure = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_commend_news, "field 'tvCommendNews'");
    target.tvCommendNews = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_gonggao_unread, "field 'ivGonggaoUnread'");
    target.ivGonggaoUnread = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_zixun_unread, "field 'ivZixunUnread'");
    target.ivZixunUnread = (ImageView) view;
  }

  public static void reset(TreatmentRecordFragment.HeadViewHolder target) {
    target.linHealthNews = null;
    target.linInputFutouData = null;
    target.linInputUrineVolume = null;
    target.linMeasureWeight = null;
    target.linDataMeasure = null;
    target.tvCommendNews = null;
    target.ivGonggaoUnread = null;
    target.ivZixunUnread = null;
  }
}
