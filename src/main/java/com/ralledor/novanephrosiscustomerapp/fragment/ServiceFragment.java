/*
 * Shows the signed doctor for the current customer. On view creation, and after a login event, it
 * posts a request tagged 1043 with the user id. onHttpSuccess routes that tag's JSON to seDate,
 * which either fills the doctor card or shows the no-doctor notice. seDate sets the shared fields
 * isLoadServiceSuccess and inforBean; onResume reads the flag to decide whether to retry, and the
 * consult click reads inforBean. The EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.FollowRecordActivity;
import com.ralledor.novanephrosiscustomerapp.activity.HealthMonitorActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MineActivity;
import com.ralledor.novanephrosiscustomerapp.chatui.ui.ChatActivity;
import com.ralledor.novanephrosiscustomerapp.model.MyServiceBean;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class ServiceFragment extends BaseFragment
{

	@InjectView(R.id.img_callback)
	ImageView imgCallback;
	@InjectView(R.id.tv_public_my)
	ImageView ivMine;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.iv_my_doctor_photo)
	ImageView ivMyDoctorPhoto;
	@InjectView(R.id.tv_mydoctor_name)
	TextView tvMydoctorName;
	@InjectView(R.id.tv_mydoctor_sex)
	TextView tvMydoctorSex;
	@InjectView(R.id.tv_mydoctor_position)
	TextView tvMydoctorPosition;
	@InjectView(R.id.tv_sign_age)
	TextView tvSignAge;
	@InjectView(R.id.tv_no_sign_doctor)
	TextView tvNoDignDoctor;
	@InjectView(R.id.tv_good_field)
	TextView tvGoodField;
	@InjectView(R.id.tv_service_term)
	TextView tvServiceTerm;
	@InjectView(R.id.tv_doctor_hospital)
	TextView tvDoctorHospital;
	@InjectView(R.id.lin_health_test)
	PercentRelativeLayout linHealthTest;
	@InjectView(R.id.lin_suifang_record)
	PercentRelativeLayout linSuifangRecord;
	@InjectView(R.id.lin_zixun_record)
	PercentRelativeLayout linZixunRecord;
	@InjectView(R.id.rel_doctor_top_info)
	PercentLinearLayout linDoctorTopInfo;
	@InjectView(R.id.lin_doctor_info)
	PercentLinearLayout linDoctorInfo;

	/**
	 * Set true once a successful response is parsed, even if it lists no doctor; it is never
	 * reset, so onResume stops refetching after that.
	 */
	private boolean isLoadServiceSuccess;
	/**
	 * First entry of the response's infor list; stays null until a response with at least one
	 * entry arrives.
	 */
	MyServiceBean.InforBean inforBean;

	@Override
	protected int getContentViewResourceId()
	{
		return R.layout.fragment_service;
	}

	@Override
	protected void initUtils()
	{

	}

	@Override
	protected void initView(View view)
	{
		// Registering here lets onEvent receive login broadcasts; the matching unregister is in
		// onDestroy, not onDestroyView.
		EventBus.getDefault().register(this);
		tvTitle.setText("服务");
		imgCallback.setVisibility(View.GONE);
		ivMine.setVisibility(View.VISIBLE);
		getMyService();
	}

	@Override
	protected void initListener()
	{

	}

	private void getMyService()
	{
		// Tag 1043 is the value onHttpSuccess matches to hand the response body to seDate.
		postRequest(1043, "http://api.example:9010/api/app/nephrosis/doctor/getSignDoctorInfo", new BasicNameValuePair("customerId", UserInfoBean.getInstance().getUserid()));
	}

	/**
	 * EventBus delivers PublicEventBean posts to this method by its name; only the login-success
	 * key triggers a refetch, and any other key or an empty key is ignored.
	 */
	public void onEvent(PublicEventBean eventBean)
	{
		if (!TextUtils.isEmpty(eventBean.eventKey))
		{
			if ("login_success_send_msg".equals(eventBean.eventKey))
			{
				getMyService();
			}
		}
	}

	@Override
	protected void onHttpFailure(int tag)
	{
		super.onHttpFailure(tag);
	}

	@Override
	protected void onHttpStart(int tag)
	{
		super.onHttpStart(tag);
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult)
	{
		switch (tag)
		{
			case 1043:
				seDate(jsonResult);
				break;
			default:
				break;
		}
		// Base handling runs after seDate, for every tag.
		super.onHttpSuccess(tag, jsonResult);
	}

	/**
	 * A parse exception is only printed, and the method returns with the views untouched; a null
	 * or unsuccessful bean instead shows the error_json toast.
	 */
	public void seDate(String jsonResult)
	{
		MyServiceBean dataBean;
		try
		{
			dataBean = new Gson().fromJson(jsonResult, MyServiceBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		if (dataBean != null && dataBean.isSuccess())
		{
			isLoadServiceSuccess = true;
			// A null or empty list means no signed doctor, so the notice is shown and the doctor
			// card and consult row are hidden.
			if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0)
			{
				inforBean = dataBean.getInfor().get(0);
				linDoctorTopInfo.setVisibility(View.VISIBLE);
				linZixunRecord.setVisibility(View.VISIBLE);
				tvNoDignDoctor.setVisibility(View.GONE);
				// Any sex value other than the compared literal, including null, gets the woman
				// icon.
				if ("男".equals(inforBean.getSex()))
				{
					ivMyDoctorPhoto.setImageResource(R.mipmap.doctor_man_icon);
				}
				else
				{
					ivMyDoctorPhoto.setImageResource(R.mipmap.doctor_woman_icon);
				}
				tvMydoctorSex.setText(inforBean.getSex());
				tvMydoctorPosition.setText(inforBean.getJobTitle());
				// Plain concatenation, so a serviceYear of 3 puts 3 between the prefix and the
				// suffix; a null value shows as "null".
				tvSignAge.setText("签约年限" + inforBean.getServiceYear() + "年");
				tvGoodField.setText(inforBean.getGoodAt());
				tvMydoctorName.setText(inforBean.getName());
				// Begin value A and end value B display as "A-B"; a null side appears as "null".
				tvServiceTerm.setText(inforBean.getBeginservictime() + "-" + inforBean.getEndservictime());
				tvDoctorHospital.setText(inforBean.getHospitalName());
			}
			else
			{
				tvNoDignDoctor.setVisibility(View.VISIBLE);
				linZixunRecord.setVisibility(View.GONE);
				linDoctorTopInfo.setVisibility(View.GONE);
			}
		}
		else
		{
			alertToast(R.string.error_json);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clears the injected view references when the view hierarchy is destroyed.
		ButterKnife.reset(this);
	}

	@OnClick({R.id.tv_public_my, R.id.tv_no_sign_doctor, R.id.lin_health_test, R.id.lin_suifang_record, R.id.lin_zixun_record})
	public void onViewClicked(View view)
	{
		// Stays null for the notice click and the consult row, so only the other three targets
		// reach the CToLogin call below.
		Intent intent = null;
		switch (view.getId())
		{
			case R.id.tv_public_my:
				intent = new Intent(mBaseContext, MineActivity.class);
				break;
			case R.id.tv_no_sign_doctor:
				// Tapping the notice only hides it; nothing is refetched.
				tvNoDignDoctor.setVisibility(View.GONE);
				break;
			case R.id.lin_health_test:
				intent = new Intent(mBaseContext, HealthMonitorActivity.class);
				break;
			case R.id.lin_suifang_record:
				intent = new Intent(mBaseContext, FollowRecordActivity.class);
				break;
			case R.id.lin_zixun_record:
				// Started directly rather than through CToLogin. The extras carry the doctor's
				// chat login from inforBean and the current user's name and avatar.
				Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
				// 主治医生聊天账号
				chatIntent.putExtra("userId", inforBean.getDrLoginNum());
				chatIntent.putExtra("userName", UserInfoBean.getInstance().getName());
				chatIntent.putExtra("userPic", UserInfoBean.getInstance().getHeadIcon());
				startActivity(chatIntent);
				break;
		}
		if (intent != null)
		{
			// Every intent that reaches this point gets FLAG_ACTIVITY_NEW_TASK before being passed
			// on.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The cast requires mBaseContext to be an Activity.
			LoginActivity.CToLogin.toStartActivity((Activity) mBaseContext, intent, null);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Refetches only while MainActivity's recorded tab is the mine tab and no successful load
		// has happened yet.
		if (MainActivity.currentCheckRadioButtion == R.id.rb_main_tab_mine)
		{
			if (!isLoadServiceSuccess)
			{
				getMyService();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		// Pairs with the registration in initView.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
