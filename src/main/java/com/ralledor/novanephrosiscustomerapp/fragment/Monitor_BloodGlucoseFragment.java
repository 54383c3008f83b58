/*
 * Shows the user's latest blood glucose reading in a list header, with a paged list of news items
 * below it. initView builds the header and sends two POST requests: tag 1017 asks for the latest
 * reading and tag 1021 asks for one news page. onHttpSuccess routes each response by its tag, to
 * setBldMessure for the reading and to SetData for the news page. The page field is shared by
 * every step of the paging. Pull-to-refresh resets it to 1 and reloads both requests, load-more
 * raises it and reloads only the news, and a failed news request rolls it back.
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
import com.ralledor.novanephrosiscustomerapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.adapter.ListNewsAdapter;
import com.ralledor.novanephrosiscustomerapp.model.ListNewsBean;
import com.ralledor.novanephrosiscustomerapp.model.NewestBldGlucoseBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.MonitorColorDataView.MonitorColorDataView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 最新的血糖数据
 * */
public class Monitor_BloodGlucoseFragment extends BaseFragment {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_blood_glocuse;
    }

    /**
     * The list holds the header row and the news rows, and it drives pull-to-refresh, load-more
     * and item clicks.
     */
    @InjectView(R.id.cl_bld_glucose)
    CustomListView clBldGlucose;

    /**
     * This panel is shown only when the first news page comes back empty, and it is hidden again
     * as soon as a page with items arrives.
     */
    @InjectView(R.id.ll_real_search_no_data)
    LinearLayout linNoData;

    @InjectView(R.id.text_no_data_hint)
    TextView tvNoData;

    /**
     * Adapter indexes run two behind list positions, because of the rows above the news items.
     */
    private ListNewsAdapter mAdapter;
    /**
     * This is created in initTopView. setBldMessure dereferences it, so it must exist before any
     * 1017 response arrives.
     */
    private HeadViewHolder headViewHolder;

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView(View view) {
        mAdapter = new ListNewsAdapter(mBaseContext);
        clBldGlucose.setAdapter(mAdapter);
        // The header is built before the requests are sent, so a reading that comes back quickly
        // already has gauges to fill.
        initTopView();

        getBldGlucodeData();
        getNewsList();
    }

    @Override
    protected void initListener() {
        clBldGlucose.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging over from the first page, so SetData replaces the
                // adapter's items instead of appending to them.
                page = 1;
                getBldGlucodeData();
                getNewsList();
            }
        });

        clBldGlucose.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request is sent. onHttpFailure lowers it
                // again if the request fails.
                page++;
                getNewsList();
            }
        });

        clBldGlucose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the first two rows are the list headers
                if (position > 1){
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    // The position is mapped to an adapter index, so position 2 opens item 0 and
                    // position 5 opens item 3.
                    intent.putExtra("title", mAdapter.getItem(position - 2).getTitle());
                    intent.putExtra("url", mAdapter.getItem(position - 2).getHtmlUrl());
                    startActivity(intent);
                }
            }
        });
    }

    // Parameter:userid,orgId,contextType, page
    private void getNewsList(){
        // When the user is not logged in, no news request is sent, so no 1021 response follows.
        if (UserInfoBean.getInstance().isLogin()) {
            postRequest(1021, "http://kidneyapi.example:9010/api/app/nephrosis/peritonealNew/listNews",
                    new BasicNameValuePair("page", String.valueOf(page)),
                    new BasicNameValuePair("contextType", "3"),
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("orgId", UserInfoBean.getInstance().getOfficeId()));
        }
    }

    //Parameter :userid,projectName
    private void getBldGlucodeData(){
        // Unlike the news request, this one is sent without checking the login state.
        postRequest(1017, "http://kidneyapi.example:9010/api/app/nephrosis/patient/bloodglucose/getGlucoseLastData",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }

    private void initTopView(){
        View topView = LayoutInflater.from(mBaseContext).inflate(R.layout.headview_monitor_bld_glucose,
                null, false);
        headViewHolder = new HeadViewHolder(topView, mBaseContext);
        clBldGlucose.addHeaderView(topView);
    }

    /**
     * This is the 1-based news page number. Both listeners, getNewsList and both HTTP result
     * handlers read or change it.
     */
    private int page = 1;

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        // Only a failed news request resets the list state. A failed 1017 request only shows the
        // toast above.
        switch (tag){
            case 1021:
                clBldGlucose.onRefreshComplete();
                clBldGlucose.onLoadMoreComplete();
                clBldGlucose.hiddFooterView();
                // If load-more raised the page from 2 to 3 and the request failed, the page goes
                // back to 2, so the next load-more asks for page 3 again. The page never drops
                // below 1.
                if (page > 1) page--;
                break;
            default:break;
        }
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        switch (tag){
            case 1021:
                // Both indicators are stopped before parsing, so they end even if the response
                // cannot be parsed.
                clBldGlucose.onRefreshComplete();
                clBldGlucose.onLoadMoreComplete();
                SetData(jsonResult);
                break;
            case 1017:
                setBldMessure(jsonResult);
                break;
            default:break;
        }

        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * A JSON parse error or a null result returns without any visible change. Only the first entry
     * of infor is displayed.
     */
    public void setBldMessure(String jsonResult){
        NewestBldGlucoseBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, NewestBldGlucoseBean.class);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        if (dataBean == null) return;

        if(dataBean.isSuccess()){
            if (dataBean.getInfor().isEmpty())
                return;

            // The measure time is written only when both the date and the time are non-empty;
            // otherwise the label keeps its previous text.
            if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcrq())
                    && !TextUtils.isEmpty(dataBean.getInfor().get(0).getJcsj())
                        )
                headViewHolder.tvMeasureTime.setText("测量时间： " +
                        dataBean.getInfor().get(0).getJcrq() +"   " +
                        dataBean.getInfor().get(0).getJcsj());

            // Each gauge gets three boundaries: the low and high limits from the response, then a
            // fixed top of 300. The three segment weights are 25, 50 and 25.
            headViewHolder.dataViewNotDinner.init(new double[] {dataBean.getInfor().get(0).getGlucoseMinBefore(),
                    dataBean.getInfor().get(0).getGlucoseMaxBefore(),
                    300},
                    new double[] {25, 50, 25}, "mmol/L", "24");

            headViewHolder.dataViewAftermeal2h.init(new double[] {dataBean.getInfor().get(0).getfGlucoseMin(),
                            dataBean.getInfor().get(0).getfGlucoseMax(),
                            300},
                    new double[] {25, 50, 25}, "mmol/L", "24");

            headViewHolder.dataViewRandom.init(new double[] {dataBean.getInfor().get(0).getfGlucoseMinRandom(),
                            dataBean.getInfor().get(0).getfGlucoseMaxRandom(),
                            300},
                    new double[] {25, 50, 25}, "mmol/L", "24");

            // The reading goes to exactly one gauge, chosen by iseat. "11" selects
            // dataViewNotDinner and "12" selects dataViewAftermeal2h. Any other value, including
            // null, selects dataViewRandom.
            if(!TextUtils.isEmpty(dataBean.getInfor().get(0).getFGlucose())) {
                if ("11".equals(dataBean.getInfor().get(0).getIseat())) {
                    headViewHolder.dataViewNotDinner.setData(Double.parseDouble(dataBean.getInfor().get(0).getFGlucose()));
                }else if("12".equals(dataBean.getInfor().get(0).getIseat())){
                    headViewHolder.dataViewAftermeal2h.setData(Double.parseDouble(dataBean.getInfor().get(0).getFGlucose()));
                }else {
                    headViewHolder.dataViewRandom.setData(Double.parseDouble(dataBean.getInfor().get(0).getFGlucose()));
                }
            }

        }else {
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * An unparsable or null response is ignored. A successful page 1 replaces the adapter's items,
     * and each later page is appended to them.
     */
    public void SetData(String jsonResult) {
        ListNewsBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, ListNewsBean.class);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        if (dataBean == null) return;


        if(dataBean.isSuccess()){
            // An empty first page shows the no-data panel. An empty later page only shows a toast,
            // and the items loaded so far stay in the list.
            if (dataBean.getInfor()==null || dataBean.getInfor().size()<=0){
                if (1 == page){
                    linNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(mBaseContext.getResources().getString(R.string.txt_nullhealth_news));
                }else{
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
                return;
            }

            linNoData.setVisibility(View.GONE);
            if (page==1) {
                mAdapter.setDataList(dataBean.getInfor());
            }else{
                mAdapter.addDataList(dataBean.getInfor());
            }
            // The footer is hidden when the last page arrives. For example, with pageCount 3, it
            // is hidden after page 3 loads.
            if (page==dataBean.getPageCount())
                stopRefresh();
        }else{
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * Only the load-more footer is hidden; the refresh indicators are stopped in the HTTP
     * callbacks.
     */
    protected void stopRefresh(){
        clBldGlucose.hiddFooterView();
    }

    /**
     * Binds the header's views, sets the header title, and opens the history screen when the
     * history label is tapped.
     */
    static class HeadViewHolder implements View.OnClickListener{

        @InjectView(R.id.tv_common_monitor_head)TextView tvCommonMonitorHead;
        @InjectView(R.id.tv_common_monitor_history)TextView tvCommonMonitorHistory;
        @InjectView(R.id.dataView_aftermeal_2h)MonitorColorDataView dataViewAftermeal2h;
        @InjectView(R.id.dataView_not_dinner)MonitorColorDataView dataViewNotDinner;
        @InjectView(R.id.dataView_random)MonitorColorDataView dataViewRandom;
        @InjectView(R.id.tv_measure_time) TextView tvMeasureTime;

        private Context mContext;

        HeadViewHolder(View view, Context context){
            ButterKnife.inject(this, view);
            mContext = context;
            tvCommonMonitorHead.setText("血糖");
            tvCommonMonitorHistory.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_common_monitor_history: {
                    Intent intent = new Intent(mContext, BloodGlucoseHistoryDataActivity.class);
                    // mContext is cast to Activity here, so the holder must be built with an
                    // Activity context. The start goes through LoginActivity.CToLogin instead of
                    // calling startActivity directly.
                    LoginActivity.CToLogin.toStartActivity((Activity) mContext, intent, null);
                    break;
                }
                default:break;
            }

        }
    }
}
