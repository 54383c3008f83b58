/*
 * Binds the twelve TextView fields of UrineDataHistoryAdapter.ViewHolder to views by resource id,
 * in the ButterKnife style. inject looks up each id in the source through the Finder and casts the
 * result to TextView. reset sets the same twelve fields back to null, so the holder no longer
 * refers to those views. ButterKnife.inject in the holder's constructor is what reaches inject.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class UrineDataHistoryAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when an id is missing from the layout. The
     * quoted field name is the text used in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final UrineDataHistoryAdapter.ViewHolder target, Object source) {
        View view;
        // Each pair looks up one id and stores it in the field that carries the matching
        // @InjectView annotation in the holder.
        view = finder.findRequiredView(source, R.id.tv_measure_date, "field 'tvMeasureDate'");
        target.tvMeasureDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_dbz, "field 'urineDbz'");
        target.urineDbz = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_dhs, "field 'urineDhs'");
        target.urineDhs = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_yxsy, "field 'urineYxsy'");
        target.urineYxsy = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_ptt, "field 'urinePtt'");
        target.urinePtt = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_ph, "field 'urinePh'");
        target.urinePh = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_vc, "field 'urineVc'");
        target.urineVc = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_bxb, "field 'urineBxb'");
        target.urineBxb = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_bz, "field 'urineBz'");
        target.urineBz = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_ndy, "field 'urineNdy'");
        target.urineNdy = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_qx, "field 'urineQx'");
        target.urineQx = (TextView) view;
        view = finder.findRequiredView(source, R.id.urine_tt, "field 'urineTt'");
        target.urineTt = (TextView) view;
    }

    /**
     * Clears every field that inject sets. Any field added to inject needs a matching line here.
     */
    public static void reset(UrineDataHistoryAdapter.ViewHolder target) {
        target.tvMeasureDate = null;
        target.urineDbz = null;
        target.urineDhs = null;
        target.urineYxsy = null;
        target.urinePtt = null;
        target.urinePh = null;
        target.urineVc = null;
        target.urineBxb = null;
        target.urineBz = null;
        target.urineNdy = null;
        target.urineQx = null;
        target.urineTt = null;
    }
}
