/*
 * Activity that shows a web page inside a CommonWebviewFragment, with the title and address taken
 * from the intent extras "title" and "url". initUtils has to run before initView, because
 * initFragment packs url into the fragment's arguments and would otherwise pass null. tvTitle must
 * already be bound when initUtils runs.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.fragment.CommonWebviewFragment;

/**
 * 展示公共自定义WebView的Activity
 */
public class CommonWebViewActivity extends BaseActivity {


    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private String url;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void initUtils() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        initFragment();
    }

    @Override
    protected void initListener() {

    }


    //  初始化Fragment
    private void initFragment() {

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager restores the fragment it already
        // holds in this container; checking for it first stops a second copy from being stacked on
        // top.
        Fragment globalFragment = fragmentManager.findFragmentById(R.id.frame_common_webview);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        if (globalFragment == null) {
            // Fragment.instantiate builds the fragment through its no-argument constructor and
            // attaches bundle as its arguments, so the fragment reads the address from there.
            globalFragment = Fragment.instantiate(mContext, CommonWebviewFragment.class.getName(), bundle);
            fragmentManager.beginTransaction().add(R.id.frame_common_webview, globalFragment).commit();
        }
    }

    @OnClick(R.id.img_callback)
    public void onClick(View view) {
        // img_callback is the only case handled; clicks from any other view id do nothing.
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
