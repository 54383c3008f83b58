/*
 * Shows the profile of one doctor, passed as a parcelable under "data" in the launching intent,
 * and lets the user open the dialer with that doctor's number. initView fills the views once.
 * Optional fields are set only when non-empty, and the phone icon is revealed only when a phone
 * number exists. The click handler checks the number's format before starting the dialer.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.DoctorListBean;
import com.ralledor.novanephrosiscustomerapp.ui.UserInfo.RoundImageView;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

public class DoctorInfoActivity extends BaseActivity {


    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_doc_head_pic)
    RoundImageView ivDocHeadPic;
    @InjectView(R.id.tv_doc_name)
    TextView tvDocName;
    @InjectView(R.id.tv_job_title)
    TextView tvJobTitle;
    @InjectView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @InjectView(R.id.tv_doctor_specialty)
    TextView tvDoctorSpecialty;
    @InjectView(R.id.tv_doctor_content)
    TextView tvDoctorContent;
    @InjectView(R.id.iv_mobile)
    ImageView ivMobile;
    DoctorListBean.InforBean data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_doctor_infor;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("医生简介");

        // If the extra is missing, every view keeps its layout defaults except the title.
        data = getIntent().getParcelableExtra("data");
        if (data != null) {

            // default_user is used both while the head icon loads and if loading fails.
            LUtils.getHeadBitmapUtils(this).configDefaultLoadingImage(R.mipmap.default_user).configDefaultLoadFailedImage(R.mipmap.default_user).display(ivDocHeadPic, data.getHeadIcon());

            tvDocName.setText(data.getName());

            // 职位
            if (!TextUtils.isEmpty(data.getJobTitle())) {
                // This code only ever sets visibility to VISIBLE, so without a job title the view
                // keeps the visibility the layout gives it.
                tvJobTitle.setVisibility(View.VISIBLE);
                tvJobTitle.setText(data.getJobTitle());
            }

            // 医院名称
            if (!TextUtils.isEmpty(data.getHospitalName())) {
                tvHospitalName.setVisibility(View.VISIBLE);
                tvHospitalName.setText(data.getHospitalName());
            }

            //>医生电话
            if (!TextUtils.isEmpty(data.getPhone())) {
                ivMobile.setVisibility(View.VISIBLE);
                // This overwrites the plain name set above and appends the phone in full-width
                // parentheses. For example, name A and phone B display as "A（B）".
                tvDocName.setText(data.getName() + "（" + data.getPhone() + "）");
            }

            // 擅长
            if (!TextUtils.isEmpty(data.getGoodAt())) {
                tvDoctorSpecialty.setText(data.getGoodAt());
            }

            // 从业经历
            if (!TextUtils.isEmpty(data.getExperience())) {
                tvDoctorContent.setText(data.getExperience());
            }
        }
    }


    @Override
    protected void initListener() {

    }


    @OnClick({R.id.img_callback, R.id.iv_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mobile:
                try {
                    // 用intent启动拨打电话
                    if (LUtils.isMobileNO(data.getPhone())) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    alertToast("当前设备不支持拨打电话");
                }
                break;
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
