/*
 * Shows a blood pressure monitoring screen: a header with the latest systolic, diastolic and heart
 * rate readings above a paged list of news articles. initView builds the adapter and header and
 * then fires two POST requests, each tagged with a number. onHttpSuccess and onHttpFailure route
 * replies by that tag: 1016 fills the header and 1020 fills the list. The page field is shared by
 * the refresh and load-more listeners, the request builder and SetData, which uses it to decide
 * between replacing and appending rows. Tapping a news row opens it in a web view, and the
 * header's history link opens the history screen.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.adapter.ListNewsAdapter;
import com.ralledor.novanephrosiscustomerapp.model.ListNewsBean;
import com.ralledor.novanephrosiscustomerapp.model.NewestBldPressureBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.MonitorColorDataView.MonitorColorDataView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 血压监测
 */
public class Monitor_BloodMeasureFragment extends BaseFragment {
    @InjectView(R.id.cl_bld_messure_news)
    CustomListView clBldMessureNews;
    /**
     * Current news page, 1-based. Pull-to-refresh resets it to 1 and load-more increments it
     * before requesting. A failed request rolls it back.
     */
    private int page = 1;
    private ListNewsAdapter mAdapter;
    @InjectView(R.id.ll_real_search_no_data)
    LinearLayout linNoData;
    @InjectView(R.id.text_no_data_hint)
    TextView tvNoData;
    /**
     * Holds the inflated header's views. setBldMessure writes the latest readings into it.
     */
    private HeadViewHolder headViewHolder;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_blood_measure;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View v) {
        // The adapter must be set before initTopView adds the header, and before either request is
        // sent, because SetData writes into it.
        mAdapter = new ListNewsAdapter(mBaseContext);
        clBldMessureNews.setAdapter(mAdapter);
        initTopView();
        getBldPressureData();
        getNewsList();
    }

    @Override
    protected void initListener() {
        clBldMessureNews.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes SetData replace the list instead of appending to it. The
                // header readings are fetched again as well.
                page = 1;
                getNewsList();
                getBldPressureData();
            }
        });
        clBldMessureNews.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page. For example, going from page 2 asks for page 3, and
                // SetData appends those rows.
                page++;
                getNewsList();
            }
        });
        clBldMessureNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two list positions are not adapter items, so position 2 maps to
                // adapter item 0. Lower positions are ignored.
                if (position > 1) {
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("title", mAdapter.getItem(position - 2).getTitle());
                    intent.putExtra("url", mAdapter.getItem(position - 2).getHtmlUrl());
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * 获取列表
     */
    private void getNewsList() {
        // News is requested only for a logged-in user. Otherwise no request goes out, and the
        // list's refresh or load-more state is not cleared by a reply.
        if (UserInfoBean.getInstance().isLogin()) {
            postRequest(1020, "http://api.example:9010/api/app/nephrosis/peritonealNew/listNews",
                    new BasicNameValuePair("page", String.valueOf(page)),
                    new BasicNameValuePair("contextType", "1"),
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("orgId", UserInfoBean.getInstance().getOfficeId()));
        }
    }

    /**
     * 获取血压相关数据
     */
    private void getBldPressureData() {
        // Sent regardless of login state, using whatever user id UserInfoBean currently holds.
        postRequest(1016, "http://api.example:9010/api/app/nephrosis/patient/bloodpressure/getBloodPressureLastData",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }

    private void initTopView() {
        // Inflated without a parent so it can be added as a list header rather than attached to a
        // container.
        View view = LayoutInflater.from(mBaseContext).inflate(R.layout.headview_monitor_bld_messure, null, false);
        headViewHolder = new HeadViewHolder(view,mBaseContext);
        clBldMessureNews.addHeaderView(view);
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        // Only the news request needs cleanup on failure: it ends the refresh and load-more
        // indicators, hides the footer, and undoes the page increment. For example, if page 3
        // fails, page goes back to 2 and the next load-more asks for 3 again. Page 1 is never
        // decremented below 1.
        switch (tag) {
            case 1020:
                clBldMessureNews.onRefreshComplete();
                clBldMessureNews.onLoadMoreComplete();
                clBldMessureNews.hiddFooterView();
                if (page > 1) page--;
                break;
            default:
                break;
        }
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String result) {
        switch (tag) {
            case 1016:
                setBldMessure(result);
                break;
            // Both list indicators are ended before parsing, so they stop even if SetData returns
            // early on bad JSON.
            case 1020:
                clBldMessureNews.onRefreshComplete();
                clBldMessureNews.onLoadMoreComplete();
                SetData(result);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, result);
    }

    /**
     * Parses one news page. Unparsable or null JSON is dropped silently. On success with rows,
     * page 1 replaces the adapter's data and later pages append, and the footer is hidden once
     * page equals the server's page count. An empty page 1 shows the no-data hint, while an empty
     * later page only shows a toast. A failure flag shows the server message.
     */
    public void SetData(String result) {
        ListNewsBean newsDataBean;
        try {
            newsDataBean = new Gson().fromJson(result, ListNewsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (newsDataBean == null) return;
        if (newsDataBean.isSuccess()) {
            if (newsDataBean.getInfor() != null && newsDataBean.getInfor().size() > 0) {
                linNoData.setVisibility(View.GONE);
                if (page == 1) {
                    mAdapter.setDataList(newsDataBean.getInfor());
                } else {
                    mAdapter.addDataList(newsDataBean.getInfor());
                }
                if (page == newsDataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                if (1 == page) {
                    linNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(mBaseContext.getResources().getString(R.string.txt_nullhealth_news));
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            stopRefresh();
            alertToast(newsDataBean.getMsg());
        }
    }
    /**
     * Uses only the first record of the latest-reading reply. The measurement time is shown only
     * when both the date and time parts are non-empty.
     */
    public void setBldMessure(String result) {
        NewestBldPressureBean dataBean;
        try {
            dataBean = new Gson().fromJson(result, NewestBldPressureBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) return;
        if (dataBean.isSuccess()) {
            if (!dataBean.getInfor().isEmpty()) {
                if(!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcrq())&&!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcsj())) {
                    headViewHolder.tvBlodPressureTime.setText("测量时间： " + dataBean.getInfor().get(0).getJcrq() + "   " + dataBean.getInfor().get(0).getJcsj());
                }

                // Each gauge is given a range built from the record's own minimum and maximum,
                // with a fixed top of 200 mmHg (100 bpm for heart rate), along with a fixed
                // 25/50/25 array and a unit label.
                headViewHolder.dataViewHeightPressure.init(new double[]{dataBean.getInfor().get(0).getF_sys_min(), dataBean.getInfor().get(0).getF_sys_max(), 200},
                        new double[]{25, 50, 25}, "mmHg", "20");
                headViewHolder.dataViewLowPressure.init(new double[]{dataBean.getInfor().get(0).getF_dia_min(), dataBean.getInfor().get(0).getF_dia_max(), 200},
                        new double[]{25, 50, 25}, "mmHg", "20");
                headViewHolder.dataViewHeart.init(new double[]{dataBean.getInfor().get(0).getF_heart_min(), dataBean.getInfor().get(0).getF_heart_max(), 100},
                        new double[]{25, 50, 25}, "bpm", "20");
                // A reading of 0 is treated as absent, and the gauge is left without a value.
                if (0 != dataBean.getInfor().get(0).getF_systolic()) {
                    headViewHolder.dataViewHeightPressure.setData(dataBean.getInfor().get(0).getF_systolic());
                }
                if (0 != dataBean.getInfor().get(0).getF_diastolic()) {
                    headViewHolder.dataViewLowPressure.setData(dataBean.getInfor().get(0).getF_diastolic());
                }
                if (0 != dataBean.getInfor().get(0).getF_heartrate()) {
                    headViewHolder.dataViewHeart.setData(dataBean.getInfor().get(0).getF_heartrate());
                }
            }
        } else {
            alertToast(dataBean.getMsg());
        }

    }

    /**
     * Only hides the list footer. The callers use it to end paging when no more pages are
     * expected.
     */
    protected void stopRefresh() {
        clBldMessureNews.hiddFooterView();
    }
    /**
     * Binds the header layout and handles its history link. The context must be an Activity,
     * because onClick casts it to one.
     */
    static class HeadViewHolder implements View.OnClickListener {
        @InjectView(R.id.dataView_height_pressure)
        MonitorColorDataView dataViewHeightPressure;
        @InjectView(R.id.dataView_low_pressure)
        MonitorColorDataView dataViewLowPressure;
        @InjectView(R.id.dataView_heart)
        MonitorColorDataView dataViewHeart;
        @InjectView(R.id.tv_blod_pressure_time)
        TextView tvBlodPressureTime;
        @InjectView(R.id.tv_common_monitor_history)
        TextView tvHistoryData;
        @InjectView(R.id.tv_common_monitor_head)
        TextView tvCommonMonitorHead;
        private Context mContext;

        HeadViewHolder(View view,Context context) {

            // Binding must happen before the title text and click listener are set on the injected
            // views.
            ButterKnife.inject(this, view);
            mContext=context;
            tvCommonMonitorHead.setText("血压");
            tvHistoryData.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_common_monitor_history:
                    // The history screen is started through LoginActivity.CToLogin.toStartActivity
                    // rather than by calling startActivity directly.
                    Intent intent = new Intent(mContext, BloodPressureHistoryDataActivity.class);
                    LoginActivity.CToLogin.toStartActivity((Activity) mContext, intent, null);
                    break;
            }
        }
    }
}
