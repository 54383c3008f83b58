/*
 * Binds three views of the urine-volume screen to a Monitor_UrineDataFragment. inject looks up
 * each view by resource id through the ButterKnife finder and casts it to its field's type. reset
 * nulls the same three fields, so the two methods must stay in step.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

public class Monitor_UrineDataFragment$$ViewInjector
{
    public static void inject( ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.fragment.Monitor_UrineDataFragment target, Object source )
    {
        View view;
        // The quoted text names the target field, so it shows up in the error when the id is
        // missing. A view of a different type fails the cast.
        view = finder.findRequiredView( source, R.id.customListView_urine_volume, "field 'customListViewUrineVolume'" );
        target.customListViewUrineVolume = ( CustomListView ) view;
        view = finder.findRequiredView( source, R.id.multiStateView_urine_volume, "field 'multiStateViewUrineVolume'" );
        target.multiStateViewUrineVolume = ( MultiStateView ) view;
        view = finder.findRequiredView( source, R.id.text_no_data_hint, "field 'noDataTextView'" );
        target.noDataTextView = ( TextView ) view;
    }


    public static void reset( com.ralledor.novanephrosiscustomerapp.fragment.Monitor_UrineDataFragment target )
    {
        // Leaves the fragment holding no references to the views.
        target.customListViewUrineVolume = null;
        target.multiStateViewUrineVolume = null;
        target.noDataTextView = null;
    }
}
