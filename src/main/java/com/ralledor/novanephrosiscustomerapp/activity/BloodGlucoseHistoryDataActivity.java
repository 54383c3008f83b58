/*
 * Shows a paged list of the signed-in user's blood glucose records fetched from the server.
 * initView attaches a BloodGlucoseHistoryAdapter to the list and requests page 1. Pull-to-refresh
 * resets page to 1 and load-more increments it, each before a new request. Results come back
 * through onHttpSuccess or onHttpFailure under tag 1011, where SetData parses the JSON and either
 * replaces the list (page 1) or appends to it (later pages). The shared page field ties the
 * request, the result handling and the failure rollback together.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.adapter.BloodGlucoseHistoryAdapter;
import com.ralledor.novanephrosiscustomerapp.model.BloodGlucoseHistoryBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class BloodGlucoseHistoryDataActivity extends BaseActivity {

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
    /**
     * Current page number, starting at 1; it is changed before each request is sent, so while a
     * request is in flight it names the page being loaded.
     */
    private int page = 1;
    private BloodGlucoseHistoryAdapter mAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_monitor_history_data;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("血糖历史记录");
        mAdapter=new BloodGlucoseHistoryAdapter(BloodGlucoseHistoryDataActivity.this);
        clMonitorHistory.setAdapter(mAdapter);
        // Initial load: page is still 1 here, so the first successful response takes the replace
        // branch of SetData.
        getBooldGlucoseData();

    }

    @Override
    protected void initListener() {
        clMonitorHistory.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                getBooldGlucoseData();
            }
        });
        clMonitorHistory.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getBooldGlucoseData();
            }
        });
    }

    /**
     * 网络请求 获取数据
     */
    private void getBooldGlucoseData() {
        // Tag 1011 is what onHttpSuccess and onHttpFailure switch on to recognise this request's
        // result; the page parameter carries the current value of page.
        postRequest(1011,
                "http://api.example:9010/api/app/nephrosis/patient/bloodglucose/listBloodGlucose",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("page", String.valueOf(page)),//页码
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }
    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case  1011:
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                clMonitorHistory.hiddFooterView();
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again: if page 3 fails, page returns to 2 and the next load-more requests 3
                // once more. Page 1 is never lowered.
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
            case  1011:
                // Both completion calls run whichever gesture started the request, because the
                // code does not record whether it was a refresh or a load-more.
                clMonitorHistory.onRefreshComplete();
                clMonitorHistory.onLoadMoreComplete();
                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }
    /**
     * 设置数据
     */
    public void SetData(String jsonResult) {
        BloodGlucoseHistoryBean dataBean;
        try {
            // A Gson parse error shows the JSON error toast and leaves the list unchanged; a null
            // result also returns without touching any view.
            dataBean = new Gson().fromJson(jsonResult, BloodGlucoseHistoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean == null) return;
        if (dataBean.isSuccess()) {
            if(dataBean.getInfor()!=null&&dataBean.getInfor().size()>0){
                if (page == 1) {
                    //显示内容
                    multiStateViewPublic.setViewState(0);
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // The footer is hidden only when page equals the server's pageCount exactly; for
                // example, with pageCount 3 it is hidden after page 3 arrives.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            }else{
                // An empty page 1 switches to the no-data state with its hint text; an empty later
                // page keeps the rows already shown and only shows a toast.
                if (1 == page) {
                    //显示无数据
                    multiStateViewPublic.setViewState(2);
                    noDataTextView.setText("暂无血糖历史记录");
                }else{
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // A response flagged unsuccessful hides the footer and shows the server's own message.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }


    protected void stopRefresh() {
        clMonitorHistory.hiddFooterView();
    }

    @OnClick(R.id.img_callback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }


}
