/*
 * Binds three views from a FollowRecordActivity layout to that activity's fields and wires their
 * clicks. inject looks up each id in source through finder, casts the view into the matching
 * field, and routes clicks on both image views to the one onViewClicked method. reset sets the
 * same three fields back to null.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class FollowRecordActivity$$ViewInjector {
public static void inject(ButterKnife.Finder finder, final com.ralledor.novanephrosiscustomerapp.activity.FollowRecordActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and its message uses the description string,
    // so a layout without this view fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Both listeners call onViewClicked, so that method tells the two images apart by the view
    // passed as p0.
    view = finder.findRequiredView(source, R.id.iv_pulic_right, "field 'ivChangeDate' and method 'onViewClicked'");
    target.ivChangeDate = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

public static void reset(com.ralledor.novanephrosiscustomerapp.activity.FollowRecordActivity target) {
    target.imgCallback = null;
    target.ivChangeDate = null;
    target.tvTitle = null;
  }
}
