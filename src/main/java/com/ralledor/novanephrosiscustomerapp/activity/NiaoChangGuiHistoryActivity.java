/*
 * Shows a paged list of the user's urine test history. Each page is requested as tag 1044 with a
 * fixed size of 10 and the current value of the page field. Pull-to-refresh resets page to 1
 * before requesting, and load-more increments it. A reply replaces the adapter's list on page 1
 * and appends to it otherwise. The footer is hidden once the last page arrives, a page comes back
 * empty, or the server reports failure. When a request fails, page is stepped back so the next
 * load-more asks for the same page again.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.adapter.UrineDataHistoryAdapter;
import com.ralledor.novanephrosiscustomerapp.model.UrineDataBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 尿常规历史记录
 */
public class NiaoChangGuiHistoryActivity extends BaseActivity {


    @InjectView(R.id.customListView_urine_volume)
    CustomListView customListViewUrineVolume;
    @InjectView(R.id.multiStateView_urine_volume)
    MultiStateView multiStateViewUrineVolume;
    @InjectView(R.id.text_no_data_hint)
    TextView noDataTextView;
    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the most recently parsed reply and is overwritten on each response.
     */
    private UrineDataBean dataBean;
    private UrineDataHistoryAdapter mAdapter;
    /**
     * 1-based number of the last requested page. The listeners, the request builder and the reply
     * handler all share it, and the handler reads it to choose between replacing and appending.
     */
    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_urinevolume_history;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("尿常规历史记录");
        mAdapter = new UrineDataHistoryAdapter(NiaoChangGuiHistoryActivity.this);
        customListViewUrineVolume.setAdapter(mAdapter);
        // The first page is loaded as soon as the view is set up, without waiting for a
        // pull-to-refresh.
        getUrineData();
    }

    @Override
    protected void initListener() {
        customListViewUrineVolume
                .setOnRefreshListener(new CustomListView.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        page = 1;
                        customListViewUrineVolume.setCanRefresh(true);
                        getUrineData();
                    }
                });
        customListViewUrineVolume
                .setOnLoadListener(new CustomListView.OnLoadMoreListener() {

                    @Override
                    public void onLoadMore() {
                        // Page is incremented before the request. If the request fails,
                        // onHttpFailure undoes the increment.
                        page++;
                        getUrineData();
                    }
                });
    }

    private void getUrineData() {
        // Every page uses the same tag, so a reply cannot tell which page it answers. The handler
        // relies on the current page field instead.
        postRequest(1044,
                "http://api.example:9010/api/app/nephrosis/health/getData/doNephrosisQuery",
                new BasicNameValuePair("userId", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("num", "10"),
                new BasicNameValuePair("deviceType", "33"));
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1044:
                // Both the refresh and load-more indicators are completed, because the tag does
                // not say which action started the request.
                customListViewUrineVolume.onRefreshComplete();
                customListViewUrineVolume.onLoadMoreComplete();
                customListViewUrineVolume.hiddFooterView();
                // Rolling back only above 1 keeps page from dropping below 1. For example, a
                // failed load of page 3 leaves page at 2, and the next load-more asks for 3 again.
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
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag) {
            case 1044:
                customListViewUrineVolume.onRefreshComplete();
                customListViewUrineVolume.onLoadMoreComplete();
                setUrineVolumeData(jsonResult);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    public void setUrineVolumeData(String jsonResult) {
        try {
            // A malformed reply is logged and ignored, which leaves the list and footer as they
            // were.
            dataBean = new Gson().fromJson(jsonResult, UrineDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) return;
        if (dataBean.isSuccess()) {
            if (dataBean.getInforList() != null && dataBean.getInforList().size() > 0) {
                // show the list content
                multiStateViewUrineVolume.setViewState(0);
                // Page 1 replaces the adapter's data, so a refresh drops old rows. Later pages are
                // appended.
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInforList());
                } else {
                    mAdapter.addDataList(dataBean.getInforList());
                }
                // The last page is detected by equality with the server's page count. For example,
                // with a page count of 3, the footer hides once page 3 is loaded.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                // An empty first page shows the empty state with a hint, while an empty later page
                // only shows a toast. In both cases the footer is hidden so no further pages are
                // offered.
                if (1 == page) {
                    // show the empty state
                    multiStateViewUrineVolume.setViewState(2);
                    noDataTextView.setText("暂无尿量数据");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // A reply with success false hides the footer and shows the server's message.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * Only hides the list footer and leaves the page counter untouched.
     */
    protected void stopRefresh() {
        customListViewUrineVolume.hiddFooterView();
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
