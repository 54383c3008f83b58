/*
 * Shows the measurement screen and sends each tap to the matching activity. initView sets up the
 * header, subscribes to EventBus and applies the stored preference for whether the futou section
 * is shown. onEvent repeats that preference check when a login event arrives. onViewClicked maps
 * the tapped view id to an Intent and hands it to LoginActivity.CToLogin.toStartActivity. The
 * EventBus registration made in initView is released in onDestroy, so the two must stay paired.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.FutouUploadActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MineActivity;
import com.ralledor.novanephrosiscustomerapp.activity.SBCLActivity;
import com.ralledor.novanephrosiscustomerapp.activity.UpLoadHuayanSheetPicActivity;
import com.ralledor.novanephrosiscustomerapp.activity.UrineDataUploadActivity;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;

import de.greenrobot.event.EventBus;

public class TestingFragment extends BaseFragment {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_my)
    ImageView tvPublicMy;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_tizhong_measure)
    TextView tvTizhongMeasure;
    @InjectView(R.id.tv_xueya_measure)
    TextView tvXueyaMeasure;
    @InjectView(R.id.tv_xuetang_measure)
    TextView tvXuetangMeasure;
    @InjectView(R.id.tv_futou_measure)
    TextView tvFutouMeasure;
    @InjectView(R.id.tv_niaoliang_measure)
    TextView tvNiaoliangMeasure;
    @InjectView(R.id.tv_niaoye_analyse)
    TextView tvNiaoyeAnalyse;
    @InjectView(R.id.tv_upload_huayanlist)
    TextView tvUploadHuayanlist;
    /**
     * This wraps the futou entry so the whole block can be hidden. setFutouStatus toggles it, not
     * tvFutouMeasure itself.
     */
    @InjectView(R.id.lin_futou_measure)
    LinearLayout linFutouMeasure;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_testing;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        // Registration makes onEvent receive PublicEventBean posts. Without the matching
        // unregister in onDestroy, EventBus would keep referencing a destroyed fragment.
        EventBus.getDefault().register(this);
        tvTitle.setText("检测");
        imgCallback.setVisibility(View.GONE);
        // The back arrow is hidden and the header image is shown. In this fragment, that image
        // opens MineActivity.
        tvPublicMy.setVisibility(View.VISIBLE);
        setFutouStatus();
    }

    @Override
    protected void initListener() {

    }

    /**
     * greenrobot EventBus 2.x delivers events to methods named onEvent. Renaming this method stops
     * delivery. Only the key "login_success_is_show_futou" causes a reaction, and any other key is
     * ignored.
     */
    public void onEvent(PublicEventBean eventBean) {
        if ("login_success_is_show_futou".equals(eventBean.eventKey)) {
            setFutouStatus();
        }
    }

    @OnClick({R.id.tv_public_my, R.id.tv_tizhong_measure, R.id.tv_xueya_measure, R.id.tv_xuetang_measure, R.id.tv_futou_measure, R.id.tv_niaoliang_measure
            , R.id.tv_niaoye_analyse, R.id.tv_upload_huayanlist})
    public void onViewClicked(View view) {
        // Intent starts as null, so an id missing from the switch falls through and starts
        // nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_public_my:
                intent = new Intent(mBaseContext, MineActivity.class);
                break;
            case R.id.tv_tizhong_measure:// 体重检测
                // The four device-measurement entries share SBCLActivity and differ only in the
                // "cltype" extra. For example, tapping tv_xueya_measure starts SBCLActivity with
                // cltype "XUEYA".
                intent = new Intent(mBaseContext, SBCLActivity.class);
                intent.putExtra("cltype", "TIZHONG");
                break;
            case R.id.tv_xueya_measure:// 血压检测
                intent = new Intent(mBaseContext, SBCLActivity.class);
                intent.putExtra("cltype", "XUEYA");
                break;
            case R.id.tv_xuetang_measure:// 血糖检测
                intent = new Intent(mBaseContext, SBCLActivity.class);
                intent.putExtra("cltype", "XUETANG");
                break;
            case R.id.tv_niaoye_analyse:// 尿液样本检测
                intent = new Intent(mBaseContext, SBCLActivity.class);
                intent.putExtra("cltype", "NIAOCHANGGUI");
                break;
            case R.id.tv_niaoliang_measure:// 尿量检测
                intent = new Intent(mBaseContext, UrineDataUploadActivity.class);
                break;
            case R.id.tv_upload_huayanlist:// 上传化验单(拍照)
                intent = new Intent(mBaseContext, UpLoadHuayanSheetPicActivity.class);
                break;
            case R.id.tv_futou_measure:
                intent = new Intent(mBaseContext, FutouUploadActivity.class);
                break;

        }
        // mBaseContext is cast to Activity here, which throws ClassCastException if it is not one.
        // The launch is routed through toStartActivity rather than a direct startActivity call.
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LoginActivity.CToLogin.toStartActivity((Activity) mBaseContext, intent, null);

        }
    }

    private void setFutouStatus() {
        // The "is_show_futou" boolean, read from the "nova_reminder" store, decides the section's
        // visibility. GONE also removes the section from the layout, not just from view.
        if (SPUtil.getBoolean(mBaseContext, "nova_reminder", "is_show_futou")) {
            linFutouMeasure.setVisibility(View.VISIBLE);
        } else {
            linFutouMeasure.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // This releases the EventBus registration before the base teardown. It balances the
        // register call made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
