/*
 * Drives a password-recovery screen: the user enters a phone number, requests a verification code,
 * then submits a new password twice. Validation happens in the click handlers. Valid input is
 * posted as request 1001 (fetch code) or 1002 (reset password). The shared verificationCode field
 * links the two steps: a successful 1001 reply stores the server's code, and resetPwdRequest
 * compares the typed code against it before sending 1002.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.VerificationCodeBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 重置密码/找回密码
 */

public class ResetPwdActivity extends BaseActivity {


    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_regist_mob)
    EditText etRegistMob;
    @InjectView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @InjectView(R.id.et_regist_verification_code)
    EditText etRegistVerificationCode;
    @InjectView(R.id.et_set_new_pwd)
    EditText etSetNewPwd;
    @InjectView(R.id.et_reset_new_pwd)
    EditText etResetNewPwd;
    @InjectView(R.id.tv_reset_pwd)
    TextView tvResetPwd;
    /**
     * Created in initView, started when a valid code request is sent, stopped on any HTTP failure
     * and cancelled in onDestroy.
     */
    private LUtils.TimeCountView timeCountView;
    /**
     * Starts empty, and an empty typed code is rejected earlier, so the reset step cannot pass
     * until a 1001 reply has filled this in.
     */
    private String verificationCode = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {

        tvTitle.setText("找回密码");

        // Counts 60000 ms in 1000 ms ticks, so 60 ticks, driving the get-code text view.
        timeCountView = new LUtils.TimeCountView(ResetPwdActivity.this, 60000L, 1000L, tvGetVerificationCode);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        timeCountView.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.tv_get_verification_code, R.id.img_callback, R.id.tv_reset_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                getRegistMonCodeRequest();
                break;
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_reset_pwd:
                resetPwdRequest();
                break;
        }
    }


    /**
     * Sends the code request only for an 11-character number that also passes LUtils.isMobileNO;
     * an empty field gets its own prompt.
     */
    private void getRegistMonCodeRequest() {

        String mob = etRegistMob.getText().toString().trim();

        if (TextUtils.isEmpty(mob)) {
            alertToast("请输入手机号");
        } else if (mob.length() == 11 && LUtils.isMobileNO(mob)) {

            // Started before the request is posted; onHttpFailure stops it again if the request
            // fails.
            timeCountView.startTime();

            postRequest(1001, "http://api.example:9010/api/app/nephrosis/patient/login/getForgetPasswordValidateCode",
                    new BasicNameValuePair("telPhone", mob));

        } else {
            alertToast("请输入11位有效的手机号");
        }

    }

    private void resetPwdRequest() {

        String mob = etRegistMob.getText().toString().trim();
        String code = etRegistVerificationCode.getText().toString().trim();
        String new_pwd = etSetNewPwd.getText().toString().trim();
        String reset_new_pwd = etResetNewPwd.getText().toString().trim();

        // Checks run in a fixed order and only the first failing one is reported: phone, code
        // present, new password present, both passwords equal, code matching the stored one. For
        // example, "abc" and "abd" stop at the mismatch toast.
        if (TextUtils.isEmpty(mob)) {
            alertToast("请输入手机号");
        } else if (mob.length() == 11 && LUtils.isMobileNO(mob)) {
            if (TextUtils.isEmpty(code)) {
                alertToast("请输入验证码");
            } else if (TextUtils.isEmpty(new_pwd)) {
                alertToast("请输入新密码");
            } else if (!reset_new_pwd.equals(new_pwd)) {
                alertToast("两次密码输入密码不一致");
            } else if (!verificationCode.equals(code)) {
                alertToast("验证码不正确");
            } else {

                // Sends reset_new_pwd, which equals new_pwd once the checks above have passed.
                postRequest(1002, "http://api.example:9010/api/app/nephrosis/patient/login/forgetPassword",
                        new BasicNameValuePair("telPhone", mob),
                        new BasicNameValuePair("newPassword", reset_new_pwd));

            }

        } else {
            alertToast("请输入11位有效的手机号");
        }
    }


    @Override
    protected void onHttpFailure(int id) {
        super.onHttpFailure(id);
        alertToast(R.string.error_nonet);
        // Runs for either request id, so a failed reset also stops the countdown.
        timeCountView.stopTime();
    }

    @Override
    protected void onHttpStart(int id) {
        super.onHttpStart(id);
    }

    @Override
    protected void onHttpSuccess(int id, String result) {
        super.onHttpSuccess(id, result);

        // Both ids go to setData, which branches on the id itself.
        switch (id) {
            case 1001:
                setData(result, id);
                break;
            case 1002:
                setData(result, id);
                break;
        }
    }

    private void setData(String result, int id) {
        try {
            VerificationCodeBean bean = new Gson().fromJson(result, VerificationCodeBean.class);
            alertToast(bean.getMsg());
            if (bean.isSuccess()) {
                // 1001: verification code request
                if (id == 1001) {
                    // Kept for the local comparison in resetPwdRequest.
                    verificationCode = bean.validateCode;
                } else {
                    // A successful reset closes the screen.
                    finish();
                }
            } else {
                alertToast(bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }

    }
}
