/*
 * Lets the user change their password. The right-hand title button checks the three input fields
 * on the device. Only when every check passes does it send the user id with the old and new
 * password as request 1012. onHttpSuccess parses the reply for that tag and shows the server
 * message; it closes the screen on success and keeps it open otherwise. The back image just closes
 * the screen.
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
import com.ralledor.novanephrosiscustomerapp.model.BaseResultBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;

import org.apache.http.message.BasicNameValuePair;

public class ModifyPasswordActivity extends BaseActivity {@InjectView(R.id.img_callback)
ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_old_password)
    EditText etOldPassword;
    @InjectView(R.id.et_new_password)
    EditText etNewPassword;
    @InjectView(R.id.et_new_password_confirm)
    EditText etNewPasswordConfirm;
    @InjectView(R.id.tv_right)
    TextView tvRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("修改密码");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Clicks on the back image and on the right-hand title text share this handler and are told
     * apart by view id.
     */
    @OnClick({R.id.img_callback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_right:
                // Old and new passwords are trimmed before the checks and before sending, so
                // surrounding spaces never reach the server.
                String oldPassword = etOldPassword.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                // Checks run in order and stop at the first failure, so only one toast shows. For
                // example, old "abc", new "abc" and confirm "abc" pass the first four checks and
                // fail on the new-equals-old check.
                if (TextUtils.isEmpty(oldPassword)) {
                    alertToast("请输入旧密码");
                } else if (TextUtils.isEmpty(newPassword)) {
                    alertToast("请输入新密码");
                } else if (TextUtils.isEmpty(etNewPasswordConfirm.getText())) {
                    alertToast("请确认新密码");
                } else if (!newPassword.equals(etNewPasswordConfirm.getText().toString().trim())) {
                    alertToast("两次新密码输入不一致");
                } else if (newPassword.equals(oldPassword)) {
                    alertToast("新旧密码输入不能一致");
                } else {
                    // The tag 1012 ties this request to the matching case in onHttpSuccess. The
                    // user id is read from the shared UserInfoBean instance.
                    postRequest(1012,
                            "http://api.example:9010/api/app/nephrosis/patient/login/resetpassword",
                            new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                            new BasicNameValuePair("oldPassword", oldPassword),
                            new BasicNameValuePair("newPassword", newPassword));
                }
                break;
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // A failure of any request, whatever its tag, shows the no-network message.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1012:
                try {
                    // A malformed body, or one that parses to null, throws here or on isSuccess.
                    // It then lands in the catch, which shows the JSON error toast.
                    BaseResultBean resultBean = new Gson().fromJson(jsonResult, BaseResultBean.class);
                    if (resultBean.isSuccess()) {
                        if (tag == 1012) {
                            alertToast(resultBean.getMsg());
                            // On success the server message is shown and the screen closes. On
                            // failure it stays open so the user can try again.
                            finish();
                        }
                    } else {
                        alertToast(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
            default:
                break;
        }
    }
}
