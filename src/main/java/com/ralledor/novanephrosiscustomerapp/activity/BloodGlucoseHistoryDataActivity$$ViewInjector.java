/*
 * Binds the blood glucose history screen's views to fields of a BloodGlucoseHistoryDataActivity
 * and later clears them. inject looks up each view in source by resource ID through ButterKnife's
 * Finder and casts it to its field's type. Only the back image gets a click listener, which
 * forwards to the activity's onViewClicked. reset nulls the same five fields that inject fills.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

public class BloodGlucoseHistoryDataActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.activity.BloodGlucoseHistoryDataActivity target, Object source) {
        View view;
        // The description names the field and the method so that a missing view gives a readable
        // error; the view is kept in a local so the listener can be attached to it.
        view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the clicked view on, so onViewClicked receives which control
                        // fired.
                        target.onViewClicked(v);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.customListView_public, "field 'clMonitorHistory'");
        // This cast fails with a ClassCastException if the view under this ID is not a
        // CustomListView.
        target.clMonitorHistory = (CustomListView) view;
        view = finder.findRequiredView(source, R.id.multiStateView_public, "field 'multiStateViewPublic'");
        target.multiStateViewPublic = (MultiStateView) view;
        view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
        target.noDataTextView = (TextView) view;
    }

    public static void reset(com.ralledor.novanephrosiscustomerapp.activity.BloodGlucoseHistoryDataActivity target) {
        // The listener set in inject is not removed here and still refers to target.
        target.imgCallback = null;
        target.tvTitle = null;
        target.clMonitorHistory = null;
        target.multiStateViewPublic = null;
        target.noDataTextView = null;
    }
}
