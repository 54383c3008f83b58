/*
 * Binds the change-mobile-number screen's views to fields of a ChangeMobileNumberActivity and
 * later clears them. inject finds each view by resource ID through ButterKnife's Finder, casts it
 * and stores it. It attaches click listeners to the back image, the get-verification-code text and
 * the right-hand text, and all three listeners call the same onViewClicked. The two EditText
 * fields for the number and the code are only stored. reset nulls all six fields.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class ChangeMobileNumberActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.activity.ChangeMobileNumberActivity target, Object source) {
        View view;
        // The ID lookup and the description follow the same pattern as the other required views,
        // but the description also records the method binding, which appears in the error if the
        // view is missing.
        view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_regist_mob, "field 'etRegistMob'");
        target.etRegistMob = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_regist_verification_code, "field 'etRegistVerificationCode'");
        target.etRegistVerificationCode = (EditText) view;
        // The get-code text is both stored as a field and made clickable, so the activity can
        // change it and react to taps.
        view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
        target.tvGetVerificationCode = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three listeners call the same method with the clicked view, so only
                        // v tells the actions apart.
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * reset clears the fields but leaves the three click listeners on the views, which still hold
     * target.
     */
    public static void reset(com.ralledor.novanephrosiscustomerapp.activity.ChangeMobileNumberActivity target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.etRegistMob = null;
        target.etRegistVerificationCode = null;
        target.tvGetVerificationCode = null;
        target.tvRight = null;
    }
}
