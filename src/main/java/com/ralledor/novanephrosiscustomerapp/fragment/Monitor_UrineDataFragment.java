/*
 * Shows a paged list of the current user's urine routine test records below a fixed header row.
 * initView attaches the adapter and the header, then requests page 1. Pull-to-refresh resets page
 * to 1 and load-more advances it, and both send their request through getUrineData. The base class
 * routes the response back through onHttpSuccess or onHttpFailure by tag 1044. setUrineData parses
 * the JSON and either replaces or extends the adapter's rows, depending on page.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.adapter.UrineDataHistoryAdapter;
import com.ralledor.novanephrosiscustomerapp.model.UrineDataBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 尿常规数据
 */
public class Monitor_UrineDataFragment extends BaseFragment {


    @InjectView(R.id.customListView_urine_volume)
    CustomListView customListViewUrineVolume;
    /**
     * Created in initView before the first request is sent, so setUrineData has a list to fill
     * when a response arrives.
     */
    private UrineDataHistoryAdapter mAdapter;
    @InjectView(R.id.multiStateView_urine_volume)
    MultiStateView multiStateViewUrineVolume;
    @InjectView(R.id.text_no_data_hint)
    TextView noDataTextView;
    /**
     * One-based page number read when each request is sent; setUrineData also uses it to decide
     * whether rows replace the list (1) or are appended (above 1).
     */
    private int page = 1;

    /**
     * Holds the most recently parsed response and is overwritten on each successful parse.
     */
    private UrineDataBean dataBean;

    /**
     * 监测历史界面的尿常规数据界面
     */
    public Monitor_UrineDataFragment() {
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_urinevolume;
    }

    @Override
    protected void initUtils() {

    }

    /**
     * The adapter is set and the header added before getUrineData runs, so the first response
     * lands in a ready list.
     */
    @Override
    protected void initView(View mContainView) {

        mAdapter = new UrineDataHistoryAdapter(mBaseContext);
        customListViewUrineVolume.setAdapter(mAdapter);
        initTopView();
        getUrineData();

    }

    @Override
    protected void initListener() {

        customListViewUrineVolume.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Going back to page 1 makes setUrineData replace the rows instead of appending to
                // the old ones.
                page = 1;
                customListViewUrineVolume.setCanRefresh(true);
                getUrineData();
            }
        });

        customListViewUrineVolume.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
                                                        @Override
                                                        public void onLoadMore() {

                                                            // Advanced before the request is sent. If that
                                                            // request fails, onHttpFailure steps it back: a load
                                                            // moving from page 2 to 3 returns to 2 on failure,
                                                            // so the next load asks for page 3 again.
                                                            page++;
                                                            getUrineData();
                                                        }
                                                    }
        );

    }

    /**
     * 初始化顶部布局
     */
    private void initTopView() {

        View headView = LayoutInflater.from(mBaseContext).inflate(R.layout.headview_monitor_urinevolume, null, false);
        TextView tv_common_monitor_history = (TextView) headView.findViewById(R.id.tv_common_monitor_history);
        TextView tv_common_monitor_head = (TextView) headView.findViewById(R.id.tv_common_monitor_head);
        tv_common_monitor_head.setText("尿常规");
        tv_common_monitor_history.setVisibility(View.GONE);
        customListViewUrineVolume.addHeaderView(headView);
    }

    /**
     * 获取尿常规的数据
     */
    private void getUrineData() {

        // Tag 1044 is the value the success and failure callbacks switch on to route the response
        // here; the request asks for 10 rows per page.
        postRequest(
                1044,
                "http://service.example:9010/api/app/nephrosis/health/getData/doNephrosisQuery",
                new BasicNameValuePair("userId", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("num", "10"),
                new BasicNameValuePair("deviceType", "33")
        );

    }

    @Override
    protected void onHttpFailure(int tag) {

        // The toast appears for every failed tag, before the cleanup specific to 1044.
        alertToast(R.string.error_nonet);

        switch (tag) {
            case 1044:
                // Refresh and load-more share this one request, so both indicators are ended. page
                // is only decremented above 1, so it never drops below the first page.
                customListViewUrineVolume.onRefreshComplete();
                customListViewUrineVolume.onLoadMoreComplete();
                customListViewUrineVolume.hiddFooterView();
                if (page > 1) page--;
                break;
        }
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {

        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {

        switch (tag) {
            case 1044:
                customListViewUrineVolume.onRefreshComplete();
                customListViewUrineVolume.onLoadMoreComplete();
                setUrineData(jsonResult);
                break;
        }

        super.onHttpSuccess(tag, jsonResult);
    }

    public void setUrineData(String jsonResult) {


        try {

            Gson gson = new Gson();
            // On a parse error the method logs and returns, leaving the rows already shown
            // untouched.
            dataBean = gson.fromJson(jsonResult, UrineDataBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (dataBean == null) return;

        if (dataBean.isSuccess()) {

            if (dataBean.getInforList() != null && dataBean.getInforList().size() > 0) {

                // 0: content state
                multiStateViewUrineVolume.setViewState(0);
                // Page 1 replaces the whole list, whether it came from the first load or a
                // refresh; later pages are appended.
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInforList());
                } else {
                    mAdapter.addDataList(dataBean.getInforList());
                }
                // The footer is hidden once the page just shown equals the page count reported by
                // the server. For example, with a page count of 3, this happens after page 3
                // arrives.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();


                }
            } else {
                // An empty first page switches to the empty state with its hint text. An empty
                // later page only shows a toast and keeps the rows already loaded.
                if (1 == page) {
                    // 2: empty state
                    multiStateViewUrineVolume.setViewState(2);
                    noDataTextView.setText("暂无尿常规数据");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // When the server reports failure, the footer is hidden and the server's own message
            // is shown.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * 刷新结束
     */
    protected void stopRefresh() {

        customListViewUrineVolume.hiddFooterView();
    }
}
