/*
 * Hosts five tab fragments under a RadioGroup and shows one at a time by hiding the others.
 * initView picks the starting tab from the intent's TAG_BACKTO_HOME extra, checks it and shows its
 * fragment. Later check changes, including those made in onNewIntent, reach showFragment through
 * the listener. Fragments are created lazily and found again by tag, so each one is added only
 * once. On the login-success EventBus event, the activity saves a flag derived from the user's
 * officeId and posts a follow-up event.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.fragment.DoctorListFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.MessageListFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.ServiceFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.TestingFragment;
import com.ralledor.novanephrosiscustomerapp.fragment.TreatmentRecordFragment;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.utils.Const;
import com.ralledor.novanephrosiscustomerapp.utils.SPUtil;

import de.greenrobot.event.EventBus;

/**
 * 主界面：底部 tab 切换首页、检测、医生、消息、服务
 */
public class MainActivity extends BaseActivity {

    private static final String TABTAG_DOCTOR = "tab_doctor";

    // 当前选中的 tab（RadioButton 的 id）
    public static int currentCheckRadioButtion;

    /**
     * TAB_IDS and TAB_TAGS are parallel arrays: index i of one belongs with index i of the other,
     * so their order must stay aligned.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_tab_tread_record, R.id.rb_main_tab_data,
            R.id.rb_main_tab_doctor, R.id.rb_main_tab_online_contact, R.id.rb_main_tab_mine};
    private static final String[] TAB_TAGS = {Const.TABTAG_TREADRECORD, Const.TABTAG_DATA,
            TABTAG_DOCTOR, Const.TABTAG_ONLINE_CONTACT, Const.TABTAG_MINE};

    private RadioGroup rgMainTab;
    private FragmentManager fragmentManager;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUtils() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        rgMainTab = (RadioGroup) findViewById(R.id.rg_main_tab);
        int checkId = getCheckIdByIntent(getIntent(), R.id.rb_main_tab_tread_record);
        // The checked id only reaches the listener if it is already attached. showFragment is
        // therefore also called directly; a repeated call for the same id just shows the same
        // fragment again.
        rgMainTab.check(checkId);
        showFragment(checkId);
    }

    @Override
    protected void initListener() {
        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFragment(checkedId);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // With no recognised extra, the default is currentCheckRadioButtion, the tab already
        // shown. Checking the already checked id does not fire the listener, so nothing changes.
        rgMainTab.check(getCheckIdByIntent(intent, currentCheckRadioButtion));
    }

    /**
     * 根据 backto_home 选择要显示的 tab
     */
    private int getCheckIdByIntent(Intent intent, int defaultId) {
        // A missing extra reads as 0 and is matched like any other value; unmatched values return
        // defaultId. No value here maps to rb_main_tab_mine.
        switch (intent.getIntExtra(Const.TAG_BACKTO_HOME, 0)) {
            case Const.TAG_BACKTO_HOME_HOME:
                return R.id.rb_main_tab_tread_record;
            case Const.TAG_BACKTO_HOME_MONITOR:
                return R.id.rb_main_tab_data;
            case Const.TAG_BACKTO_HOME_NEWS:
                return R.id.rb_main_tab_online_contact;
            case Const.TAG_BACKTO_HOME_DOC:
                return R.id.rb_main_tab_doctor;
            default:
                return defaultId;
        }
    }

    /**
     * 显示选中 tab 的 fragment，隐藏其他
     */
    private void showFragment(int checkId) {
        // Recorded before the transaction so onNewIntent can fall back to the tab on screen.
        currentCheckRadioButtion = checkId;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAB_TAGS[i]);
            if (TAB_IDS[i] == checkId) {
                if (fragment == null) {
                    // The fragment is added under TAB_TAGS[i], so findFragmentByTag finds it on
                    // later calls and the tab is shown rather than created again.
                    transaction.add(R.id.fl_main_content, newTabFragment(checkId), TAB_TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    private Fragment newTabFragment(int checkId) {
        switch (checkId) {
            case R.id.rb_main_tab_data:
                return new TestingFragment();
            case R.id.rb_main_tab_doctor:
                return new DoctorListFragment();
            case R.id.rb_main_tab_online_contact:
                return new MessageListFragment();
            case R.id.rb_main_tab_mine:
                return new ServiceFragment();
            default:
                // The default branch covers rb_main_tab_tread_record and any id not listed above.
                return new TreatmentRecordFragment();
        }
    }

    /**
     * EventBus calls this method, by its onEvent name, for each PublicEventBean posted while the
     * activity is registered.
     */
    public void onEvent(PublicEventBean eventBean) {
        if (Const.KEY_LOGIN_SUCCESS_SENDMSG.equals(eventBean.eventKey)) {
            // 属于医院的患者（officeId 不为空且不是默认平台 1）显示腹透
            String officeId = UserInfoBean.getInstance().getOfficeId();
            // Examples: officeId "1" gives false; null or "" gives false; "25" gives true.
            SPUtil.saveBoolean(this, SPUtil.SP_NAME, SPUtil.ISSHOEFUTOU, !TextUtils.isEmpty(officeId) && !"1".equals(officeId));
            // Posted after the flag is saved, so receivers of this event read the new value.
            EventBus.getDefault().post(new PublicEventBean(Const.KEY_SUCCESS_LOGIN_ISSHOW_FUTOU));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here so the bus stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
