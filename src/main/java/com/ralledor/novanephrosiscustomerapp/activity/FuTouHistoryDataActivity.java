/*
 * Shows a paged list of the patient's peritoneal dialysis records, fetched one page at a time into
 * an adapter. Pull-to-refresh resets page to 1, and load-more increments it; both then call
 * getFuTouData, which posts request 1029 with the current page. SetData parses the reply,
 * replacing the list for page 1 and appending for later pages. onHttpFailure rolls back the
 * increment, so the next load-more asks for the same page again. The page counter is shared by all
 * of these, and it is read when the reply arrives, not when the request was sent.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.adapter.FuTouHistoryAdapter;
import com.ralledor.novanephrosiscustomerapp.model.FuTouDataHistoryBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FuTouHistoryDataActivity extends BaseActivity {


    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_left)
    TextView tvPublicLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.customListView_public)
    CustomListView customListViewPublic;
    @InjectView(R.id.multiStateView_public)
    MultiStateView multiStateViewPublic;
    @InjectView(R.id.text_no_data_hint)
    TextView noDataTextView;

    /**
     * 1-based number of the page last requested; SetData compares it with 1 and with pageCount to
     * choose between replace and append and to detect the last page.
     */
    private int page = 1;
    private FuTouHistoryAdapter mAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_monitor_history_data;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("腹透数据历史记录");
        Log.e("tag", UserInfoBean.getInstance().getUserid() + "");
        mAdapter = new FuTouHistoryAdapter(this);
        customListViewPublic.setAdapter(mAdapter);

        // The first load uses page 1, so its reply replaces the adapter's list.
        getFuTouData();
    }

    @Override
    protected void initListener() {
        customListViewPublic.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before fetching so SetData replaces the list instead of appending to it.
                page = 1;
                getFuTouData();
            }
        });
        customListViewPublic.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onHttpFailure undoes it if the request fails.
                page++;
                getFuTouData();
            }
        });
    }

    private void getFuTouData() {
        // Tag 1029 routes the reply to SetData; page is sent as its decimal string.
        postRequest(1029, "http://api.service.example:9010/api/app/nephrosis/patient/peritonealDialysis/listPeritonealDialysis",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("projectName", "kidneyAPP")
        );
    }


    //http请求失败
    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1029:
                // Ends both the refresh and the load-more indicators, since the tag doesn't say
                // which one started the request.
                customListViewPublic.onRefreshComplete();
                customListViewPublic.onLoadMoreComplete();
                customListViewPublic.hiddFooterView();
                // Undoes a load-more increment: a failed request for page 3 sets page back to 2,
                // and the guard keeps page at least 1.
                if (page > 1) page--;
                break;
        }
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
            case 1029:
                customListViewPublic.onRefreshComplete();
                customListViewPublic.onLoadMoreComplete();
                SetData(jsonResult);
                break;

            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    public void SetData(String jsonResult) {

        FuTouDataHistoryBean bean;
        try {
            bean = new Gson().fromJson(jsonResult, FuTouDataHistoryBean.class);
        } catch (Exception e) {
            // 捕获异常
            e.printStackTrace();
            // A reply that doesn't parse changes nothing on screen, and page keeps the value it
            // was requested with.
            return;
        }
        if (bean == null) return;
        if (bean.isSuccess()) {
            if (bean.getInfor() != null && bean.getInfor().size() > 0) {
                if (page == 1) {
                    // Page 1 switches the view to state 0 and replaces the whole list, dropping
                    // rows from earlier pages.
                    multiStateViewPublic.setViewState(0);
                    mAdapter.setList(bean.getInfor());
                } else {
                    if (mAdapter.getList() == null) {
                        mAdapter.setList(bean.getInfor());
                    } else {
                        // Later pages are appended to the adapter's own list and set back, so 10
                        // shown rows plus a page of 10 rows gives 20.
                        List<FuTouDataHistoryBean.InforBean> tempList = mAdapter.getList();
                        tempList.addAll(bean.getInfor());
                        mAdapter.setList(tempList);
                    }
                }
                // 是否是最后一页
                if (page == bean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                if (1 == page) {
                    // An empty first page switches to state 2 with a no-records hint; an empty
                    // later page only shows a toast.
                    multiStateViewPublic.setViewState(2);
                    noDataTextView.setText("暂无腹透历史记录");

                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // The server reported failure: the footer is hidden and the server's message is shown
            // as a toast.
            stopRefresh();
            alertToast(bean.getMsg());
        }


    }

    protected void stopRefresh() {
        // Only hides the list's footer view.
        customListViewPublic.hiddFooterView();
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
