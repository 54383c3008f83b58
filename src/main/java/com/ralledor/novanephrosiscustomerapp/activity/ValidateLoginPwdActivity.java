/*
 * Asks the user to re-enter the login password before opening the mobile-number change screen. The
 * base class supplies the layout id and lifecycle hooks. A "next" click trims the field and, if it
 * is not empty, posts it with the stored user id as request 1035. The HTTP callbacks overridden
 * below receive the outcome. A success for 1035 is parsed into a result bean, which either opens
 * the number-change screen and closes this one or shows the server's message. Failures show a
 * no-network toast.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.BaseResultBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;

import org.apache.http.message.BasicNameValuePair;

/**
 * 验证登录密码
 */
public class ValidateLoginPwdActivity extends BaseActivity {
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.et_verify_loginpwd)
    EditText etVerifyLoginpwd;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_validate_login_pwd;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        // The right-hand title text is made visible and becomes the "next" button that
        // onViewClicked handles.
        tvTitle.setText("验证登录密码");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("下一步");
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.img_callback, R.id.tv_right})
    public void onViewClicked(View view) {
        // Any other view id falls through with no effect.
        switch (view.getId()) {
            case R.id.img_callback://返回
                finish();
                break;
            case R.id.tv_right://下一步
                verifyLoginPwd();
                break;
        }
    }
    private void verifyLoginPwd() {
        // Because of the trim, input made only of spaces counts as empty, so it shows the prompt
        // toast and sends no request.
        String loginPwd = etVerifyLoginpwd.getText().toString().trim();
        if (TextUtils.isEmpty(loginPwd)) {
            alertToast("请输入登录密码");
        }else{
            // The id 1035 is what onHttpSuccess matches to route the reply to setData; the user id
            // is read from the UserInfoBean singleton.
            postRequest(1035, "http://api.kidney.example:9010/api/app/nephrosis/patient/login/validataLoginNumberPassword",
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("password",loginPwd));
        }
    }
    @Override
    protected void onHttpFailure(int _id) {
        super.onHttpFailure(_id);
        // Shown for every failed request id, after the base class has handled it.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int _id) {
        super.onHttpStart(_id);
    }

    @Override
    protected void onHttpSuccess(int _id, String _result) {
        super.onHttpSuccess(_id, _result);
        switch (_id) {
            case 1035://验证登录密码
                setData(_result);
                break;


        }
    }

    /**
     * An empty or malformed body ends in the catch: Gson yields null for empty input, and the
     * isSuccess call then throws, so the user sees the JSON error toast.
     */
    private void setData(String _result) {
        try {
            Gson googleJson = new Gson();
            BaseResultBean resultBean = googleJson.fromJson(_result, BaseResultBean.class);
            if (resultBean.isSuccess()) {
                // finish comes right after the new screen starts, so going back from the
                // number-change screen skips this check.
                startActivity(new Intent(ValidateLoginPwdActivity.this,ChangeMobileNumberActivity.class));
                finish();
            } else {
                alertToast(resultBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);

        }
    }
}
