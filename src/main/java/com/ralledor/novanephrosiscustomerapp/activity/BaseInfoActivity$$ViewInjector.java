/*
 * Binds this activity's views by id and routes their clicks to it. inject looks up each required
 * view in the source, casts it into the matching field on the target, and gives three of them
 * (imgCallback, tvRight, tvSex) a listener that forwards to onViewClicked. reset sets every bound
 * field back to null so the activity no longer refers to the views.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.UserInfo.RoundImageView;

public class BaseInfoActivity$$ViewInjector {
    /**
     * The third argument of findRequiredView names the field and method for the error raised when
     * the id is absent. Each cast assumes the layout gives that id a compatible view type,
     * otherwise a ClassCastException is thrown here.
     */
    public static void inject(ButterKnife.Finder finder, final BaseInfoActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
        target.imgCallback = (ImageView) view;
        // Each listener captures the final target and passes the clicked view on, so the single
        // onViewClicked handler must tell the three views apart by id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_cardnum, "field 'etCardNum'");
        target.etCardNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
        target.etHeight = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
        target.etWeight = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic'");
        target.ivHeadPic = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Only the field references are cleared; listeners already set on the views stay attached.
     */
    public static void reset(BaseInfoActivity target) {
        target.imgCallback = null;
        target.tvTitle = null;
        target.etName = null;
        target.etCardNum = null;
        target.etMobile = null;
        target.etHeight = null;
        target.etWeight = null;
        target.ivHeadPic = null;
        target.tvRight = null;
        target.tvSex = null;
    }
}
