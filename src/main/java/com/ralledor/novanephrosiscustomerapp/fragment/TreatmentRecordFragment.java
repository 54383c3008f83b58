package com.ralledor.novanephrosiscustomerapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosiscustomerapp.activity.FollowRecordActivity;
import com.ralledor.novanephrosiscustomerapp.activity.HealthMonitorActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MineActivity;
import com.ralledor.novanephrosiscustomerapp.adapter.ListNewsAdapter;
import com.ralledor.novanephrosiscustomerapp.model.ListNewsBean;
import com.ralledor.novanephrosiscustomerapp.model.NoticeEventBean;
import com.ralledor.novanephrosiscustomerapp.model.NoticeNewsReadBean;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.utils.Const;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class TreatmentRecordFragment extends BaseFragment {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_my)
    ImageView tvMine;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_real_search_no_data)
    LinearLayout linNoData;
    @InjectView(R.id.text_no_data_hint)
    TextView tvNoData;
    @InjectView(R.id.cl_home_health_news)
    CustomListView clHomeHealthNews;
    private ListNewsAdapter mAdapter;
    private HeadViewHolder headViewHolder;

    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_treatment_record;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        tvTitle.setText("首页");
        imgCallback.setVisibility(View.GONE);
        tvMine.setVisibility(View.VISIBLE);
        mAdapter = new ListNewsAdapter(mBaseContext, 1);
        clHomeHealthNews.setAdapter(mAdapter);
        initTopView();
        getNewsList();
    }

    public void onEvent(NoticeEventBean eventBean) {
        if (!TextUtils.isEmpty(eventBean.news) && !TextUtils.isEmpty(eventBean.notice) && headViewHolder != null) {
            if ("0".equals(eventBean.news)) {
                headViewHolder.ivZixunUnread.setVisibility(View.GONE);
            } else {
                headViewHolder.ivZixunUnread.setVisibility(View.VISIBLE);
            }
            if ("0".equals(eventBean.notice)) {
                headViewHolder.ivGonggaoUnread.setVisibility(View.GONE);
            } else {
                headViewHolder.ivGonggaoUnread.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(PublicEventBean eventBean) {
        if (!TextUtils.isEmpty(eventBean.eventKey)) {
            if ("login_success_send_msg".equals(eventBean.eventKey)) {
                page = 1;
                getNewsList();
            } else if ("key_exlogin_update_data".equals(eventBean.eventKey)) {
                if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    linNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(mBaseContext.getResources().getString(R.string.txt_nullhealth_news));
                }
            }
        }
    }

    private void getNewsList() {
        if (UserInfoBean.getInstance().isLogin()) {
            postRequest(1013, "http://api.example:9010/api/app/nephrosis/peritonealNew/listNews",
                    new BasicNameValuePair("page", String.valueOf(page)),
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("orgId", UserInfoBean.getInstance().getOfficeId()));
        } else {
            clHomeHealthNews.onRefreshComplete();
            clHomeHealthNews.onLoadMoreComplete();
            stopRefresh();
        }
    }

    /**
     * 获取消息的阅读状态
     */
    private void noticeNewsRead() {
        if (UserInfoBean.getInstance().isLogin()) {
            postRequest(1041, "http://api.example:9010/api/app/nephrosis/notice/getAlert",
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()));
        }
    }

    /**
     * 设置公告或者资讯已读
     */
    private void setNewsRead(String noticeId) {
        if (UserInfoBean.getInstance().isLogin()) {
            postRequest(1040, "http://api.example:9010/api/app/nephrosis/peritonealNew/readNews",
                    new BasicNameValuePair("newid", noticeId),
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        switch (tag) {
            case 1013:
                clHomeHealthNews.onRefreshComplete();
                clHomeHealthNews.onLoadMoreComplete();
                clHomeHealthNews.hiddFooterView();
                if (page > 1) {
                    page--;
                }
                break;
        }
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
            case 1013:
                clHomeHealthNews.onRefreshComplete();
                clHomeHealthNews.onLoadMoreComplete();
                setData(jsonResult);
                break;
            case 1041:
                getNoticeNewsReadStatus(jsonResult);
                break;
        }
    }

    private void getNoticeNewsReadStatus(String jsonResult) {
        NoticeNewsReadBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, NoticeNewsReadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean.isSuccess() && dataBean.getObject() != null) {
            if ("0".equals(dataBean.getObject().getNews())) {
                headViewHolder.ivZixunUnread.setVisibility(View.GONE);
            } else {
                headViewHolder.ivZixunUnread.setVisibility(View.VISIBLE);
            }
            if ("0".equals(dataBean.getObject().getNotice())) {
                headViewHolder.ivGonggaoUnread.setVisibility(View.GONE);
            } else {
                headViewHolder.ivGonggaoUnread.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setData(String jsonResult) {
        ListNewsBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, ListNewsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean.isSuccess()) {
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {
                linNoData.setVisibility(View.GONE);
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                if (1 == page) {
                    if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    linNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(mBaseContext.getResources().getString(R.string.txt_nullhealth_news));
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            stopRefresh();
        }
    }

    protected void stopRefresh() {
        clHomeHealthNews.hiddFooterView();
    }

    @Override
    protected void initListener() {
        clHomeHealthNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position > 1) {
                    setNewsRead(mAdapter.getItem(position - 2).getNewid());
                    Intent intent = new Intent(getActivity(),
                            CommonWebViewActivity.class);
                    intent.putExtra("title", mAdapter.getItem(
                            position - 2).getTitle());
                    intent.putExtra("url", mAdapter.getItem(
                            position - 2).getHtmlUrl());
                    startActivity(intent);
                }
            }
        });
        clHomeHealthNews.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getNewsList();
            }
        });
        clHomeHealthNews.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getNewsList();
            }
        });
    }

    @OnClick(R.id.tv_public_my)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_public_my:
                LoginActivity.CToLogin.toStartActivity(getActivity(), new Intent(mBaseContext, MineActivity.class), null);
                break;
        }
    }

    private void initTopView() {
        View topView = LayoutInflater.from(mBaseContext).inflate(R.layout.headview_fragment_treatment_record, null, false);
        headViewHolder = new HeadViewHolder(topView, mBaseContext);
        clHomeHealthNews.addHeaderView(topView);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (MainActivity.currentCheckRadioButtion == R.id.rb_main_tab_tread_record) {
            noticeNewsRead();
            page = 1;
            getNewsList();
        }
        super.onResume();
    }

    static class HeadViewHolder implements View.OnClickListener {

        @InjectView(R.id.lin_health_news)
        LinearLayout linHealthNews;
        @InjectView(R.id.lin_input_futou_data)
        LinearLayout linInputFutouData;
        @InjectView(R.id.lin_input_urine_volume)
        LinearLayout linInputUrineVolume;
        @InjectView(R.id.lin_measure_weight)
        LinearLayout linMeasureWeight;
        @InjectView(R.id.lin_data_measure)
        LinearLayout linDataMeasure;
        @InjectView(R.id.tv_commend_news)
        TextView tvCommendNews;
        @InjectView(R.id.iv_gonggao_unread)
        ImageView ivGonggaoUnread;
        @InjectView(R.id.iv_zixun_unread)
        ImageView ivZixunUnread;
        private Context mContext;

        HeadViewHolder(View view, Context context) {
            ButterKnife.inject(this, view);
            this.mContext = context;
            linInputFutouData.setOnClickListener(this);
            linInputUrineVolume.setOnClickListener(this);
            linMeasureWeight.setOnClickListener(this);
            linDataMeasure.setOnClickListener(this);
            tvCommendNews.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.lin_input_futou_data:
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("backto_home", Const.TAG_BACKTO_HOME_DOC);
                    break;
                case R.id.lin_input_urine_volume:
                    intent = new Intent(mContext, HealthMonitorActivity.class);
                    break;
                case R.id.lin_data_measure:
                    intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("backto_home", Const.TAG_BACKTO_HOME_MONITOR);
                    break;
                case R.id.lin_measure_weight:
                    intent = new Intent(mContext, FollowRecordActivity.class);
                    break;
            }
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LoginActivity.CToLogin.toStartActivity((Activity) mContext, intent, null);
            }
        }
    }

}
