/*
 * Shows the signed-in user's profile screen and acts as the hub for account actions. initView
 * fills the labels from the UserInfoBean singleton and sends the request tagged 1043.
 * onHttpSuccess sends that tag's JSON to seDate, which shows the first signed doctor's name or
 * hides the label. Clicks on the bound views all reach onViewClicked, which opens the edit screens
 * or runs logout.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.chatui.ChatHelper;
import com.ralledor.novanephrosiscustomerapp.model.MyServiceBean;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fields are filled by the matching view injector before initView runs, so they are non-null only
 * between inject and reset.
 */
public class MineActivity extends BaseActivity {@InjectView(R.id.img_callback)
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
    @InjectView(R.id.tv_exit_login)
    TextView tvExitLogin;
    @InjectView(R.id.tv_version_code)
    TextView tvVersionCode;

    /**
     * The base class inflates this layout. Its ids must include every one bound below.
     */
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("我的");
        imgCallback.setVisibility(View.VISIBLE);
        tvVersionCode.setText("版本1.0.0");
        // Name and head image come from whatever the UserInfoBean singleton holds when the screen
        // opens. They are not refreshed later in this class.
        tvUserName.setText(UserInfoBean.getInstance().getName());
        // The same default image is used both while loading and on failure, so a missing or bad
        // head image URL still shows a placeholder.
        LUtils.getHeadBitmapUtils(this).configDefaultLoadingImage(R.mipmap.default_user).configDefaultLoadFailedImage(R.mipmap.default_user).display(ivUserPhoto, UserInfoBean.getInstance().getHeadIcon());
        getMyService();
    }

    @Override
    protected void initListener() {

    }
    private void getMyService() {
        // The tag 1043 is how onHttpSuccess recognises this reply. The customer id is sent as a
        // single form pair.
        postRequest(1043,
                "http://api.example:9010/api/app/nephrosis/doctor/getSignDoctorInfo",
                new BasicNameValuePair("customerId",UserInfoBean.getInstance().getUserid()));
    }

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
        // Only tag 1043 is handled; other tags fall through to the base class unchanged.
        switch (tag) {
            case 1043:
                seDate(jsonResult);
                break;
            default:
                break;
        }
        // The base call runs after the doctor label has been updated.
        super.onHttpSuccess(tag, jsonResult);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * If the JSON cannot be parsed, the label keeps its current state and the method returns
     * early.
     */
    public void seDate(String jsonResult) {
        MyServiceBean dataBean = null;
        try {
            dataBean = new Gson().fromJson(jsonResult,
                    MyServiceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The label is hidden when the call fails or the list is null or empty. For example, a
        // reply with two doctors shows only the first one's name.
        if (dataBean.isSuccess()) {
            if (dataBean.getInfor() != null&&dataBean.getInfor().size()>0) {
               tvMydoctorName.setVisibility(View.VISIBLE);
                tvMydoctorName.setText(dataBean.getInfor().get(0).getName());

            } else {
                tvMydoctorName.setVisibility(View.GONE);
            }
        } else {
            tvMydoctorName.setVisibility(View.GONE);
        }
    }

    /**
     * All five ids are bound to this handler, and each case below matches one of them. The title
     * view is bound without a click listener.
     */
    @OnClick({R.id.lin_user_info, R.id.lin_update_mob, R.id.lin_update_pwd,R.id.tv_exit_login,R.id.img_callback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_user_info:
                startActivity(new Intent(this, BaseInfoActivity.class));
                break;
            case R.id.lin_update_mob:
                startActivity(new Intent(this, ValidateLoginPwdActivity.class));
                break;
            case R.id.lin_update_pwd:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            // Logout order: the chat session is ended, local user data is cleared, listeners get
            // the update event, then the login screen is opened and this screen closed.
            case R.id.tv_exit_login:
                imQuit();
                UserInfoBean.getInstance().clearUserInfo();
                EventBus.getDefault().post(new PublicEventBean("key_exlogin_update_data"));
                startActivity(new Intent(this, LoginActivity.class));
                MineActivity.this.finish();
                finish();
                break;
            case R.id.img_callback:
                finish();
                break;
        }
    }
    private void imQuit() {
        // Passes false to logout and ignores every callback, so the steps after imQuit run without
        // waiting for the chat logout to finish or succeed.
        ChatHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
