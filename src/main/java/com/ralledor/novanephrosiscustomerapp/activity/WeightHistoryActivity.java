/*
 * Shows the current user's weight history as a paged list. initView sets the title, attaches a
 * WeightHistoryAdapter to the list and requests the first page. Pull-to-refresh resets the page to
 * 1 and load-more increments it before requesting again. Every request carries tag 1025, which is
 * how onHttpSuccess and onHttpFailure recognise the reply. On success SetData replaces the list
 * for page 1 and appends for later pages, so the listeners, the request and the response handling
 * all share the page field.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.adapter.WeightHistoryAdapter;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.model.WeightHistoryBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 体重检测历史测量记录
 * */
public class WeightHistoryActivity extends BaseActivity {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.customListView_public)
    CustomListView clMonitorHistory;
    @InjectView(R.id.multiStateView_public)
    MultiStateView multiStateViewPublic;
    @InjectView(R.id.text_no_data_hint)
    TextView noDataTextView;

    private WeightHistoryAdapter mAdapter;
    /**
     * The page number starts at 1. getWeightData reads it when the request is sent and SetData
     * reads it when the reply arrives, so it must still hold the page that was requested.
     */
    private int page=1;//下拉刷新 上拉加载

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_weight_history;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("体重历史记录");
        mAdapter=new WeightHistoryAdapter(this);
        clMonitorHistory.setAdapter(mAdapter);
        getWeightData();
    }
    /**
     * Sends the user id, the current page and a fixed project name as form parameters. The reply
     * comes back through onHttpSuccess or onHttpFailure with tag 1025.
     */
    private void getWeightData(){
        postRequest(1025, "http://api.kidney.example:9010/api/app/nephrosis/patient/weight/listWit",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("page",String.valueOf(page)),
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }

    @Override
    protected void initListener() {
        clMonitorHistory.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page before the request makes SetData replace the adapter contents
                // instead of appending to them.
                page=1;
                getWeightData();
            }
        });
        clMonitorHistory.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented first so that the request asks for the next page.
                // onHttpFailure rolls it back if the request fails.
                page++;
                getWeightData();
            }
        });
    }

    @OnClick(R.id.img_callback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This is the only id handled; a click from any other view does nothing.
            case R.id.img_callback://返回
                this.finish();
                break;
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1025://体重历史测量记录
                // Both indicators are ended because either the refresh listener or the load-more
                // listener may have sent the request.
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                clMonitorHistory.hiddFooterView();
                // Undoes the onLoadMore increment. For example, a failure on page 3 returns page
                // to 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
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
            case 1025://体重历史测量记录
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                // Both indicators are stopped before parsing, so they end even when SetData
                // returns early.
                SetData(jsonResult);
                break;

        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * If the JSON cannot be parsed, a toast is shown and nothing else changes. A null result is
     * ignored without any message.
     */
    public void SetData(String jsonResult) {
        Gson googleJson = new Gson();
        WeightHistoryBean historyBean = null;
        try {
            historyBean = googleJson.fromJson(jsonResult,
                    WeightHistoryBean.class);
        } catch (Exception e) {
           e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (historyBean == null) return;
        if (historyBean.isSuccess()) {
            if (historyBean.getInfor() != null
                    && historyBean.getInfor().size() > 0) {
                // Page 1 switches the multi-state view to state 0 and replaces the adapter data;
                // later pages append to it.
                if (page == 1) {
                    multiStateViewPublic.setViewState(0);
                    mAdapter.setDataList(historyBean.getInfor());
                } else {
                    mAdapter.addDataList(historyBean.getInfor());
                }
                // When the current page equals the server's page count, the list footer is hidden.
                if (page == historyBean.getPageCount()) {
                    this.stopRefresh();
                }

            } else {
                // 如果是第一页 没有记录 就显示多状态布局 如果已经加载了 就提示没有数据
                if (1 == page) {
                    multiStateViewPublic
                            .setViewState(2);
                    noDataTextView.setText("暂无体重历史记录");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                // An empty result hides the footer on any page.
                this.stopRefresh();
            }

        } else {
            // When the server reports failure, the footer is hidden and the server's message is
            // shown as a toast.
            this.stopRefresh();
            alertToast(historyBean.getMsg());
        }

    }
    /**
     * Only hides the list footer; the refresh and load-more indicators are ended in the HTTP
     * callbacks.
     */
    protected void stopRefresh() {
        clMonitorHistory.hiddFooterView();
    }
}
