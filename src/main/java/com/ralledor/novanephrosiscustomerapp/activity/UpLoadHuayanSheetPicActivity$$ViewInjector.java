/*
 * Binds seven views of UpLoadHuayanSheetPicActivity by resource id into its fields and hooks click
 * listeners, and reset clears those fields again. inject looks each view up through the
 * ButterKnife Finder and casts it to the field's type. Clicks on imgCallback, tvSubmit and
 * tvHuayanTime all go to the activity's single onViewClicked method.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralledor.novanephrosiscustomerapp.R;

public class UpLoadHuayanSheetPicActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source, so
   * every id here must exist in the inflated layout, with a view type matching its cast.
   */
  public static void inject(ButterKnife.Finder finder, final UpLoadHuayanSheetPicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // All three listeners pass the clicked view on, so onViewClicked has to tell the sources
          // apart from that view, for example by its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // tvSubmit is bound to R.id.tv_right, so the field name and the layout id differ.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_huayan_time, "field 'tvHuayanTime' and method 'onViewClicked'");
    target.tvHuayanTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textview_huayan_time, "field 'textviewHuayanTime'");
    target.textviewHuayanTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_huayan_hospital, "field 'etHuayanHospital'");
    target.etHuayanHospital = (EditText) view;
    view = finder.findRequiredView(source, R.id.recycler_huayandan, "field 'recyclerHuayandan'");
    target.recyclerHuayandan = (RecyclerView) view;
  }

  /**
   * Nulls the same seven fields that inject set; the listeners stay attached to the views
   * themselves.
   */
  public static void reset(UpLoadHuayanSheetPicActivity target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvHuayanTime = null;
    target.textviewHuayanTime = null;
    target.etHuayanHospital = null;
    target.recyclerHuayandan = null;
  }
}
