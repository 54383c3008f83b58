/*
 * Validates the phone number and password typed on the first registration screen and, once both
 * pass, hands them to ChooseHospitalAndRegisterActivity as the "user_phone" and "user_pwd" extras
 * and closes itself. The back icon and the next button share one click handler that switches on
 * the view id. nextStep holds all the checks, and the first one that fails shows its toast and
 * stops.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

/**
 * 注册第一步：输入手机号和密码，下一步选择医院并完成注册
 */
public class RegisterFirstStepActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private EditText etRegisterPhone;
    private EditText etRegisterPwd;
    private TextView tvRegisterNext;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_register_first_step;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etRegisterPhone = (EditText) findViewById(R.id.et_register_phone);
        etRegisterPwd = (EditText) findViewById(R.id.et_register_pwd);
        tvRegisterNext = (TextView) findViewById(R.id.tv_register_next);
        tvTitle.setText("注册");
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(this);
        tvRegisterNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_register_next:
                nextStep();
                break;
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is shown: empty phone, then a
     * phone that is not 11 digits or fails LUtils.isMobileNO, then an empty password, then the
     * password length. Both values are trimmed, so surrounding spaces never count toward the
     * length. Example: "12345" fails with the 6–10 message, while "abc123" (6 characters) passes.
     */
    private void nextStep() {
        String mob = etRegisterPhone.getText().toString().trim();
        String pwd = etRegisterPwd.getText().toString().trim();

        if (TextUtils.isEmpty(mob)) {
            alertToast("请输入手机号");
        } else if (mob.length() != 11 || !LUtils.isMobileNO(mob)) {
            alertToast("请输入11位有效的手机号");
        } else if (pwd.equals("")) {
            alertToast("密码不能为空");
        } else if (pwd.length() >= 6 && pwd.length() <= 10) {
            Intent intent = new Intent(mContext, ChooseHospitalAndRegisterActivity.class);
            intent.putExtra("user_phone", mob);
            intent.putExtra("user_pwd", pwd);
            startActivity(intent);
            // Finishing after starting the next screen removes this step from the back stack, so
            // going back from the hospital choice does not return here.
            finish();
        } else {
            alertToast("密码长度必须在6—10位之间");
        }
    }
}
