/*
 * Binds five views of the message-list fragment from source by resource id, casting each to its
 * field type, and forwards clicks on the tv_public_my image to onViewClicked; reset nulls those
 * fields. It reuses ids that the doctor-list binder also uses, such as tv_public_my and
 * customListView_public, but binds them to different field names.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;

public class MessageListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback'");
    target.imgCallback = (ImageView) view;
    // The tv_public_my id lands in tvMine here; a missing id fails the lookup, and a view that is
    // not an ImageView fails the cast.
    view = finder.findRequiredView(source, R.id.tv_public_my, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.customListView_public, "field 'clMessageList'");
    target.clMessageList = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.text_no_data, "field 'noDataText'");
    target.noDataText = (TextView) view;
  }

  /**
   * Nulls the same five fields that inject filled.
   */
  public static void reset(MessageListFragment target) {
    target.imgCallback = null;
    target.tvMine = null;
    target.tvTitle = null;
    target.clMessageList = null;
    target.noDataText = null;
  }
}
