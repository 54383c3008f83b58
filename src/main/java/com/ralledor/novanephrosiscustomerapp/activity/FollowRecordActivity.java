/*
 * Shows a patient's follow-up page in a web view fragment. It first posts request 1037 for the
 * patient's list of follow-up dates and loads the page for the first date in that list. The
 * header's right icon opens a date dialog, which is given the parsed list; its callback reloads
 * the page for the chosen date. setWebviewDate is the single path to the page: its first call
 * attaches a new fragment with the URL as an argument, and later calls post an EventBus event
 * carrying the new URL instead. A failed request or parse still shows the page, with an empty
 * date.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.dialog.FollowChangedateDialog;
import com.ralledor.novanephrosiscustomerapp.fragment.CommonWebviewFragment;
import com.ralledor.novanephrosiscustomerapp.model.PatientFollowDateListBean;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class FollowRecordActivity extends BaseActivity implements FollowChangedateDialog.returnFollowDateCallBack {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.iv_pulic_right)
    ImageView ivChangeDate;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Parsed reply to request 1037, which the dialog receives as-is when the right icon is tapped;
     * it stays null until a reply parses, so an early tap hands the dialog null.
     */
    private PatientFollowDateListBean dateListBean;

    private FollowChangedateDialog changeDialog;
    /**
     * Created on the first setWebviewDate call; once non-null, later date changes go through
     * EventBus rather than a new fragment transaction.
     */
    private CommonWebviewFragment followupFragment;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_follow_record;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("随访");
        ivChangeDate.setVisibility(View.VISIBLE);

        // The activity passes itself as the callback, so a date picked in the dialog arrives in
        // getFollowDate.
        changeDialog = new FollowChangedateDialog(mContext, this);
        getFollowDateList();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.img_callback, R.id.iv_pulic_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.iv_pulic_right:
                changeDialog.show(dateListBean);
                break;
        }
    }

    private void getFollowDateList() {
        // Tag 1037 is the key onHttpSuccess switches on to send this reply to seDate.
        postRequest(1037,
                "http://api.service.example:9010/api/app/nephrosis/FollowUp/getFollowUpDateList",
                new BasicNameValuePair("userId", UserInfoBean.getInstance().getUserid()));
    }


    //http请求失败
    @Override
    protected void onHttpFailure(int tag) {
        // Still loads the page, with an empty followDate, so the container gets a fragment even
        // when the date list can't be fetched.
        setWebviewDate("");
        super.onHttpFailure(tag);
    }

    //http请求开始
    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    //http请求完成
    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag) {
            case 1037:
                seDate(jsonResult);
                break;

            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    public void seDate(String jsonResult) {
        try {
            // If Gson throws, dateListBean keeps its previous value, which is null on the first
            // load.
            dateListBean = new Gson().fromJson(jsonResult, PatientFollowDateListBean.class);
        } catch (Exception e) {
            // 捕获异常
            e.printStackTrace();
            setWebviewDate("");
            return;
        }
        // An unsuccessful reply or an empty list falls back to an empty date; otherwise entry 0's
        // date is used, so a list whose first entry has followDate D loads the page for D.
        if (dateListBean.isSuccess() == false ||
                dateListBean.getInfor().isEmpty()) {
            setWebviewDate("");
            return;
        }
        if (dateListBean.getInfor().size() > 0) {
            setWebviewDate(dateListBean.getInfor().get(0).getFollowDate());
        } else {
            setWebviewDate("");
        }
    }

    @Override
    public void getFollowDate(String date) {
        // The dialog's chosen date takes the same path as the initial load.
        setWebviewDate(date);
    }

    private void setWebviewDate(String date) {
        if (followupFragment != null) {
            // URL carries userId, followDate and orgId from the UserInfoBean singleton; an empty
            // date gives "followDate=" with no value.
            String url = "http://api.service.example:9010/nephrosis/followUpPage/index.html" + "?userId=" + UserInfoBean.getInstance().getUserid()+"&followDate="+date+"&orgId="+UserInfoBean.getInstance().getOfficeId();

            //通知切换
            EventBus.getDefault().post(new PublicEventBean("change_date_update_follow", url));
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            followupFragment = new CommonWebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://api.service.example:9010/nephrosis/followUpPage/index.html" + "?userId=" + UserInfoBean.getInstance().getUserid() +  "&followDate="+date+"&orgId="+UserInfoBean.getInstance().getOfficeId());
            // The url and type 2 go to the fragment as arguments, set before the transaction
            // commits.
            bundle.putInt("type", 2);
            followupFragment.setArguments(bundle);
            // replace rather than add, so the container holds only this fragment.
            transaction.replace(R.id.fram_follow_record, followupFragment).commit();
        }
    }
}
