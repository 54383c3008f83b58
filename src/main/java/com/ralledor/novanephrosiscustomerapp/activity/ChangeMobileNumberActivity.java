/*
 * Lets the user replace the account's mobile number after confirming it with a verification code.
 * Tapping the get-code text validates the number, starts a countdown on that text and sends
 * request 1001; a successful reply stores the returned code in verificationCode. Tapping the
 * submit text re-validates the number, compares the typed code with the stored one and only then
 * sends request 1036 with the new number and the user id. setData handles both replies, and the
 * screen closes once 1036 succeeds.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.model.VerificationCodeBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

public class ChangeMobileNumberActivity extends BaseActivity {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_regist_mob)
    EditText etRegistMob;
    @InjectView(R.id.et_regist_verification_code)
    EditText etRegistVerificationCode;
    @InjectView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    /**
     * Countdown tied to the get-code text; it is created in initView, started before request 1001
     * and stopped if that request fails.
     */
    private LUtils.TimeCountView timeCountView;
    /**
     * Holds the code from the last successful 1001 reply; a typed code must equal it before the
     * number change is sent.
     */
    private String verificationCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_change_mobile_number;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("更换手机号");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        // Built with a total of 1000*60 and a step of 1000 for the get-code text.
        timeCountView= new LUtils.TimeCountView(mContext, 1000*60, 1000, tvGetVerificationCode);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Ends the countdown together with the screen, before the base class finishes its own
        // teardown.
        timeCountView.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.img_callback, R.id.tv_get_verification_code, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_get_verification_code:
                //获取验证码
                getVerificationCode();
                break;
            case R.id.tv_right:
                //重置手机号
                resetMob();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String mob=etRegistMob.getText().toString().trim();
        if(TextUtils.isEmpty(mob)){
            alertToast("请输入手机号");
            return;
        }
        // Any number that is not 11 characters long is rejected without calling LUtils.isMobileNO,
        // because the length check comes first in the condition.
        if(mob.length()!=11||!LUtils.isMobileNO(mob)){
            alertToast("请输入11位有效的手机号");
            return;
        }
        // The countdown starts before the request is sent; onHttpFailure stops it if request 1001
        // fails.
        timeCountView.startTime();
        postRequest(1001,
                "http://api.example:9010/api/app/nephrosis/patient/login/getForgetPasswordValidateCode",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("telPhone",mob));
    }

    /**
     * 重置手机号
     */
    private void resetMob() {
        String mob=etRegistMob.getText().toString().trim();
        String code=etRegistVerificationCode.getText().toString().trim();
        // The number is checked again here because it may have been edited after the code was
        // requested.
        if(TextUtils.isEmpty(mob)){
            alertToast("请输入手机号");
            return;
        }
        if(mob.length()!=11||!LUtils.isMobileNO(mob)){
            alertToast("请输入11位有效的手机号");
            return;
        }
        if(TextUtils.isEmpty(code)){
            alertToast("请输入验证码");
            return;
        }
        // Compared locally against the stored code; until a 1001 reply supplies one, no typed code
        // can match, since empty input is rejected just above.
        if(!verificationCode.equals(code)){
            alertToast("验证码不正确");
            return;
        }
        // Request 1036 sends the new number as mobilePhone and the user id as id.
        postRequest(1036,
                "http://api.example:9010/api/app/nephrosis/patient/login/updatePersonPhone",
                new BasicNameValuePair("mobilePhone",mob),
                new BasicNameValuePair("id", UserInfoBean.getInstance().getUserid()));
    }


    @Override
    protected void onHttpFailure(int tag) {
        // Every failed request shows the no-network toast; only the code request also stops the
        // countdown.
        super.onHttpFailure(tag);
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1001:
                timeCountView.stopTime();
                break;
        }
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);

    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1001:
            case 1036:
                // Both requests share one parser, and tag tells it which follow-up to apply.
                setData(jsonResult,tag);
                break;
        }
    }

    private void setData(String jsonResult,int tag) {
        try {
            VerificationCodeBean bean=new Gson().fromJson(jsonResult,VerificationCodeBean.class);
            if(bean!=null){
                // The server message is shown for every parsed reply, whether it succeeded or not.
                alertToast(bean.getMsg());
                if(bean.isSuccess()) {
                    if(1036==tag){
                        finish();
                    }else{
                        // An empty validateCode leaves the previously stored code in place.
                        if(!TextUtils.isEmpty(bean.getValidateCode())){
                            verificationCode=bean.getValidateCode();
                        }
                    }
                }
            }
        } catch (Exception e){
            // Parse failures show the JSON error toast and change nothing else.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }
}
