/*
 * Second step of registration: it loads the hospital list, lets the user confirm one hospital or
 * opt out, and then posts the phone, password and office id to register the account. initUtils
 * reads the phone and password from the launching intent. initView requests the list under tag
 * 1003. A row tap or the adapter's checkbox callback stores the row in singleBean and opens a
 * confirm dialog. Confirming sets hosName and hosID and checks only that row. Submit checks the
 * selection, opens a second confirm dialog, and sends tag 1004. Replies to both tags are parsed in
 * setData, and a successful 1004 reply closes the screen.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.adapter.HospitalAdapter;
import com.ralledor.novanephrosiscustomerapp.dialog.DialogOnClickListener;
import com.ralledor.novanephrosiscustomerapp.dialog.NormalAlertDialog;
import com.ralledor.novanephrosiscustomerapp.model.HospitalBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * des:医院选择界面
 */
public class ChooseHospitalAndRegisterActivity extends BaseActivity implements HospitalAdapter.onChooseHospitalCheckBoxListener {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rb_chooice)
    RadioButton rbChooice;
    @InjectView(R.id.rb_chooiceNo)
    RadioButton rbChooiceNo;
    @InjectView(R.id.rg_tab)
    RadioGroup rgTab;
    @InjectView(R.id.lv_hospital)
    ListView lvHospital;
    @InjectView(R.id.tv_submit_regist)
    TextView tvSubmitRegist;
    private Context mContext;
    private HospitalAdapter mAdapter;
    /**
     * Starts true, so submit requires a confirmed hospital until the user switches to the "no
     * hospital" tab.
     */
    private boolean isChooice = true;//判断是否选择了医院
    private String hosName;//选择的医院名称
    /**
     * An empty string means no hospital is confirmed, which is what the submit check tests for.
     * This value is ignored when isChooice is false, because "1" is sent instead.
     */
    private String hosID = ""; // 选择的医院id，不选择医院时提交id为1
    /**
     * The row awaiting confirmation. It must be set before initChooseSingleHospital runs, because
     * the dialog reads its name, id and position.
     */
    private HospitalBean.InforBean singleBean = null;
    private NormalAlertDialog chooseHospitalDialog;
    private NormalAlertDialog submitRegistDialog;
    private String userPhone; // 手机号码
    private String userPwd; // 注册第一步输入的密码

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_regist_submit;
    }

    @Override
    protected void initUtils() {
        // Both extras come from the first registration step and are sent unchanged in
        // submitRegist. Each is null if the launching intent lacks it.
        userPhone = getIntent().getStringExtra("user_phone");
        userPwd = getIntent().getStringExtra("user_pwd");
    }

    @Override
    protected void initView() {
        mContext = this;
        tvTitle.setText("选择医院");
        // 初始化listview
        mAdapter = new HospitalAdapter(this, this);
        lvHospital.setAdapter(mAdapter);
        // The list fills asynchronously: the reply reaches setData through onHttpSuccess with tag
        // 1003.
        getHospital();
    }

    @Override
    protected void initListener() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_chooice:
                        //选择医院
                        lvHospital.setVisibility(View.VISIBLE);
                        // Switching back to this tab restores the earlier confirmed hospital,
                        // because hiding the list never clears hosID or hosName.
                        isChooice = true;
                        break;
                    case R.id.rb_chooiceNo:
                        //不选择医院
                        lvHospital.setVisibility(View.INVISIBLE);
                        isChooice = false;
                        break;
                }
            }
        });
        lvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the row that is already checked are ignored, so the confirm dialog does
                // not reopen for the current choice.
                if (!mAdapter.getData().get(position).isCheck()) {
                    singleBean = mAdapter.getData().get(position);
                    // 展示弹窗
                    initChooseSingleHospital();
                }
            }
        });
    }

    // 获取医院列表
    private void getHospital() {
        String urlStr = "http://api.nephro-app.example:9010/api/app/nephrosis/patient/fetalheart/customer/getHospitalList";
        // No progress dialog appears for this request, because onHttpStart shows one only for tag
        // 1004.
        postRequest(1003, urlStr);
    }

    //提交注册信息
    private void submitRegist() {
        String urlStr = "http://api.nephro-app.example:9010/api/app/nephrosis/patient/login/register";
        // officeId is hosID when a hospital is chosen, otherwise "1". For example, after opting
        // out, "1" is sent even if a hospital was confirmed earlier.
        postRequest(1004, urlStr, new BasicNameValuePair("password", userPwd),
                new BasicNameValuePair("loginNumber", userPhone), new BasicNameValuePair("officeId", isChooice ? hosID : "1"));

    }


    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // This runs for either tag. Cancelling here closes the progress dialog that onHttpStart
        // opened for tag 1004.
        alertToast(R.string.error_nonet);
        LUtils.cancelProgressDialog();
    }


    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
        if (tag == 1004) {
            LUtils.showProgressDialog(mContext, mContext.getString(R.string.loading_content_str));
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1003:
                setData(jsonResult, tag);
                break;
            case 1004:
                // Closes the loader opened in onHttpStart before the result toast appears.
                LUtils.cancelProgressDialog();
                setData(jsonResult, tag);
                break;
        }
    }

    //set data
    private void setData(String jsonResult, int tag) {
        try {
            Gson gson = new Gson();
            // Both replies are parsed as HospitalBean; for tag 1004 only the success flag and
            // message are used. Any exception while parsing or using the result falls to the catch
            // and shows the JSON error toast.
            HospitalBean bean = gson.fromJson(jsonResult, HospitalBean.class);
            if (bean.isSuccess()) {
                if (tag == 1003) {
                    mAdapter.setDataList(bean.getInfor());
                } else {
                    alertToast(bean.getMsg());
                    // Registration succeeded: the server message is shown, then this screen
                    // closes.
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

    @OnClick({R.id.img_callback, R.id.tv_submit_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_submit_regist:
                //提交完成注册
                if (isChooice) {
                    if (hosID == null || hosID.equals("")) {
                        alertToast("请选择医院!");
                    } else {
                        // Reached only when a hospital has been confirmed through the dialog, so
                        // hosName is set for the message.
                        showButtonDialog();
                    }
                } else {
                    showButtonDialog();
                }
                break;
        }
    }


    //展示注册提交数据按钮弹框
    private void showButtonDialog() {
        String content = "";
        if (isChooice) {
            content = "您确定选择“" + hosName + "” 吗？点击确定完成注册操作！";
        } else {
            content = "您确定不选择医院吗？未选择医院的用户默认归为示例平台用户，点击确定完成注册操作！";
        }
        submitRegistDialog = new NormalAlertDialog.Builder(mContext).setHeight(0.23f).setWidth(0.65f)
                .setTitleVisible(true).setTitleText("温馨提示").setTitleTextColor(R.color.black_363636)
                .setContentText(content).setContentTextColor(R.color.black_363636)
                .setLeftButtonText("确定").setLeftButtonTextColor(R.color.titlebg_blue_0FADEE)
                .setRightButtonText("取消").setRightButtonTextColor(R.color.black_363636)
                .setCanceledOnTouchOutside(false).setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // The dialog is dismissed before the request starts, so the progress
                        // dialog from onHttpStart is not hidden behind it.
                        submitRegistDialog.dismiss();
                        submitRegist();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        submitRegistDialog.dismiss();
                    }
                }).build();
        submitRegistDialog.show();
    }

    //选择单个医院弹框提示
    private void initChooseSingleHospital() {
        chooseHospitalDialog = new NormalAlertDialog.Builder(mContext).setHeight(0.23f).setWidth(0.65f)
                .setTitleVisible(true).setTitleText("温馨提示").setTitleTextColor(R.color.black_363636)
                .setContentText("是否选择" + singleBean.getName() + "?").setContentTextColor(R.color.black_363636)
                .setLeftButtonText("确定").setLeftButtonTextColor(R.color.titlebg_blue_0FADEE)
                .setRightButtonText("取消").setRightButtonTextColor(R.color.black_363636)
                .setCanceledOnTouchOutside(false).setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        chooseHospitalDialog.dismiss();
                        hosName = singleBean.getName();
                        hosID = singleBean.getId();
                        // Single selection: only the index equal to singleBean.getPosition() is
                        // checked. For example, confirming position 2 of 5 rows checks row 2 and
                        // unchecks rows 0, 1, 3 and 4. This relies on the stored position matching
                        // the row's index in the adapter data.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (singleBean.getPosition() == i) {
                                mAdapter.getData().get(i).setCheck(true);
                            } else {
                                mAdapter.getData().get(i).setCheck(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        chooseHospitalDialog.dismiss();
                        // Cancelling clears the whole selection, including a hospital confirmed
                        // earlier, not just the pending row.
                        hosName = "";
                        hosID = "";
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setCheck(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }).build();
        chooseHospitalDialog.show();
    }

    @Override
    public void setChooseHospital(HospitalBean.InforBean infor) {
        // Callback from the adapter's checkbox. A null row is ignored; otherwise it takes the same
        // confirm path as a row tap.
        if (infor != null) {
            singleBean = infor;
            initChooseSingleHospital();
        }
    }
}
