/*
 * Builds the data-monitoring screen: a header with the back icon hidden and the mine icon shown,
 * and a tab strip bound to a ViewPager of seven pages. Titles and fragments are paired by index.
 * The sixth page is a CommonWebviewFragment of type 1, so a login event reloads it with the new
 * user id. Tapping the mine icon starts MineActivity through LoginActivity.CToLogin.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MineActivity;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.PageSlidingTabStrip.MyFrPagerAdapter;
import com.ralledor.novanephrosiscustomerapp.ui.PageSlidingTabStrip.PagerSlidingTabStrip;

import java.util.ArrayList;

public class DataFragment extends BaseFragment {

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
    private ArrayList<String> titlesList;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        imgCallback.setVisibility(View.GONE);
        tvMine.setVisibility(View.VISIBLE);
        tvTitle.setText("数据监测");
        initTabTrip();

    }

    @Override
    protected void initListener() {
    }

    /**
     * Both lists must have the same length and order, because the adapter pairs title i with
     * fragment i; here both hold seven entries.
     */
    private void initTabTrip() {
        titlesList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titlesList.add("腹透数据");
        titlesList.add("尿量");
        titlesList.add("血压");
        titlesList.add("血糖");
        titlesList.add("体重");
        titlesList.add("化验单");
        titlesList.add("尿常规");
        fragmentList.add(new Monitor_FuTouDataFragment());
        fragmentList.add(new Monitor_UrineVolumeFragment());
        fragmentList.add(new Monitor_BloodMeasureFragment());
        fragmentList.add(new Monitor_BloodGlucoseFragment());
        fragmentList.add(new Monitor_WeighFragment());
        CommonWebviewFragment huayan_Webfragment = new CommonWebviewFragment();
        Bundle bundle =new Bundle();
        // The user id is read once, when the tabs are built; type 1 lets the login event refresh
        // the page later with the current id.
        bundle.putString("url","http://api.example:9010/nephrosis/viewUploadImage/index.html?customerId="
                + UserInfoBean.getInstance().getUserid());
        bundle.putInt("type",1);
        huayan_Webfragment.setArguments(bundle);
        fragmentList.add(huayan_Webfragment);
        fragmentList.add(new Monitor_UrineDataFragment());

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        tabtripPager.setAdapter(new MyFrPagerAdapter(getChildFragmentManager(), titlesList, fragmentList));
        tabtripData.setViewPager(tabtripPager);
        // The screen opens on the first tab.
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



    @OnClick(R.id.tv_public_my)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_public_my:
                // Passes a MineActivity intent to LoginActivity.CToLogin.toStartActivity with null
                // as the third argument.
                LoginActivity.CToLogin.toStartActivity(getActivity(), new Intent(mBaseContext,MineActivity.class),null);
                break;
        }
    }





}
