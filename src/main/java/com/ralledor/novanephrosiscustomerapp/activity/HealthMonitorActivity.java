/*
 * Shows a health monitoring screen: a header with a visible back image and a fixed title, above a
 * swipeable pager of monitoring fragments under a tab strip. initView fills two parallel lists,
 * tab titles and fragments, hands them to MyFrPagerAdapter, and binds the strip to the pager. A
 * stored preference decides whether an extra first tab appears, and tapping the back image closes
 * the activity.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.fragment.CommonWebviewFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.Monitor_BloodGlucoseFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.Monitor_BloodMeasureFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.Monitor_FuTouDataFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.Monitor_UrineDataFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.Monitor_UrineVolumeFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.Monitor_WeighFragment;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.PageSlidingTabStrip.MyFrPagerAdapter;
import com.ralledor.novanephrosiscustomerapp.ui.PageSlidingTabStrip.PagerSlidingTabStrip;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;

import java.util.ArrayList;

public class HealthMonitorActivity extends BaseActivity {
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_my)
    ImageView tvMine;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tabtrip_data)
    PagerSlidingTabStrip tabtripData;
    @InjectView(R.id.tabtrip_pager)
    ViewPager tabtripPager;

    /**
     * Titles and fragments are paired by index. Every add to one list needs the matching add to
     * the other, at the same position.
     */
    private ArrayList<String> titlesList;
    private ArrayList<Fragment> fragmentList;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_health_monitor;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        imgCallback.setVisibility(View.VISIBLE);
        tvTitle.setText("健康监测");

        initTabTrip();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 初始化表格导航条
     */
    private void initTabTrip(){
        titlesList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        // When the saved is_show_futou flag in the nova_reminder store is true, a tab backed by
        // Monitor_FuTouDataFragment is placed first. That gives seven tabs instead of six and
        // shifts every later tab by one position.
        if (SPUtil.getBoolean(this, "nova_reminder", "is_show_futou")) {
            titlesList.add("腹透");
            fragmentList.add(new Monitor_FuTouDataFragment());
        }
        // These six titles line up in order with the six fragments added below, including the web
        // fragment and Monitor_UrineDataFragment at the end.
        titlesList.add("尿量");
        titlesList.add("血压");
        titlesList.add("血糖");
        titlesList.add("体重");
        titlesList.add("化验单");
        titlesList.add("尿常规");
        fragmentList.add(new Monitor_UrineVolumeFragment());
        fragmentList.add(new Monitor_BloodMeasureFragment());
        fragmentList.add(new Monitor_BloodGlucoseFragment());
        fragmentList.add(new Monitor_WeighFragment());

        // This tab is a web fragment configured only through its arguments, a url string and type
        // 1. The address carries the user ID from the UserInfoBean singleton, so that singleton
        // should already hold the logged-in user when this screen opens.
        CommonWebviewFragment huayanFragment = new CommonWebviewFragment();
        Bundle bundle = new Bundle();
        String newUrl = "http://api.example:9010/nephrosis/viewUploadImage/index.html?customerId="+ UserInfoBean.getInstance().getUserid();
        bundle.putString("url",newUrl);
        bundle.putInt("type",1);
        huayanFragment.setArguments(bundle);
        fragmentList.add(huayanFragment);

        fragmentList.add(new Monitor_UrineDataFragment());
        // The adapter receives the activity's support fragment manager together with both lists.
        tabtripPager.setAdapter(new MyFrPagerAdapter(getSupportFragmentManager(), titlesList, fragmentList));
        tabtripData.setViewPager(tabtripPager);
        // Position 0 is the Monitor_FuTouDataFragment tab when the flag is set, and the urine
        // volume tab otherwise.
        tabtripPager.setCurrentItem(0);

        tabtripPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Only the back image is bound to this handler, so the single case finishes the activity and
     * returns to whatever screen lies beneath it.
     */
    @OnClick(R.id.img_callback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                this.finish();
                break;
        }
    }
}
