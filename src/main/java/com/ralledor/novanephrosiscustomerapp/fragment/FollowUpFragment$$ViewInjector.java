/*
 * Binds the follow-up fragment's eight view fields from source by resource id and routes clicks on
 * the three row layouts to one shared handler, onViewClicked; reset nulls all eight fields. Each
 * step fetches a required view, casts it to the field type and stores it. The layout must
 * therefore contain every id listed here and use the matching widget classes.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class FollowUpFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FollowUpFragment target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted field name appears in the failure
    // message.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto'");
    target.ivUserPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'tvMydoctorName'");
    target.tvMydoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_user_info, "field 'linUserInfo' and method 'onViewClicked'");
    target.linUserInfo = (PercentRelativeLayout) view;
    // All three row listeners call the same onViewClicked and pass the clicked view, so the
    // handler branches on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    // Same pattern as the user-info row: store the layout, then forward its clicks.
    view = finder.findRequiredView(source, R.id.lin_update_mob, "field 'linUpdateMob' and method 'onViewClicked'");
    target.linUpdateMob = (PercentRelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_update_pwd, "field 'linUpdatePwd' and method 'onViewClicked'");
    target.linUpdatePwd = (PercentRelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Clears all eight fields that inject set, including the three clickable rows; the listeners
   * stay attached to the views themselves.
   */
  public static void reset(FollowUpFragment target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvMydoctorName = null;
    target.linUserInfo = null;
    target.linUpdateMob = null;
    target.linUpdatePwd = null;
  }
}
