/*
 * Shows the fragment_mine layout with the title "我的" ("mine"), removes the imgCallback image and
 * takes taps on three row layouts through one handler. Its HTTP callbacks hand straight back to
 * BaseFragment. getFollowDateList posts a follow-up date list request that carries the current
 * user's id.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.apache.http.message.BasicNameValuePair;

public class FollowUpFragment extends BaseFragment {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_mydoctor_name)
    TextView tvMydoctorName;
    @InjectView(R.id.lin_user_info)
    PercentRelativeLayout linUserInfo;
    @InjectView(R.id.lin_update_mob)
    PercentRelativeLayout linUpdateMob;
    @InjectView(R.id.lin_update_pwd)
    PercentRelativeLayout linUpdatePwd;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        // tvTitle and imgCallback are injected fields, so they must be bound before this runs.
        // GONE takes imgCallback out of the layout entirely rather than only making it invisible.
        tvTitle.setText("我的");
        imgCallback.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }


    /**
     * 随访日期列表
     */
    private void getFollowDateList() {
        // Sends userId, taken from the UserInfoBean singleton, as a name-value pair under request
        // tag 1037.
        postRequest(1037, "http://api.example:9010/api/app/nephrosis/FollowUp/getFollowUpDateList",
                new BasicNameValuePair("userId", UserInfoBean.getInstance().getUserid()));
    }

    /**
     * Each of the three HTTP callbacks only defers to BaseFragment's handling and adds nothing for
     * any tag.
     */
    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * One handler serves all three rows and dispatches on the clicked view's id.
     */
    @OnClick({R.id.lin_user_info, R.id.lin_update_mob, R.id.lin_update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_update_mob://修改手机号
                break;
            case R.id.lin_update_pwd://修改密码
                break;
        }
    }
}
