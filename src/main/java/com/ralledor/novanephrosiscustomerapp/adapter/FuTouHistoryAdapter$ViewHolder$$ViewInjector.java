/*
 * Binds the views of FuTouHistoryAdapter.ViewHolder by id. inject looks up each of the seven views
 * through the ButterKnife finder and casts it into its matching field, and reset sets those same
 * fields back to null. Since findRequiredView fails with the quoted field description when an id
 * is absent, every id here must exist in the source layout with the cast type.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class FuTouHistoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FuTouHistoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zcll, "field 'tvZcll'");
    target.tvZcll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_liufu_time, "field 'tvLiufuTime'");
    target.tvLiufuTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_first_cll, "field 'tvFirstCll'");
    target.tvFirstCll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_liufu_cll, "field 'tvLiufuCll'");
    target.tvLiufuCll = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_futou_history, "field 'llFutouHistory'");
    target.llFutouHistory = (LinearLayout) view;
  }

  /**
   * Clears all seven bindings so the holder no longer references the views.
   */
  public static void reset(FuTouHistoryAdapter.ViewHolder target) {
    target.tvTime = null;
    target.tvNumber = null;
    target.tvZcll = null;
    target.tvLiufuTime = null;
    target.tvFirstCll = null;
    target.tvLiufuCll = null;
    target.llFutouHistory = null;
  }
}
