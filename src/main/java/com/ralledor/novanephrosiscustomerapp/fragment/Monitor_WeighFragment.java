/*
 * Shows a patient's latest weight in a list header and a paged list of health news below it, and
 * opens a tapped news item in a web view. Two POST requests run through the base fragment: tag
 * 1023 fetches the weight and tag 1022 fetches one news page, and onHttpSuccess and onHttpFailure
 * route responses back by those tags. The shared page counter decides whether a news response
 * replaces or extends the adapter's list; pull-to-refresh resets it to 1, load-more raises it, and
 * a failed news request lowers it again. initView must create the adapter and header before either
 * request is sent.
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
import com.ralledor.novanephrosiscustomerapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.WeightHistoryActivity;
import com.ralledor.novanephrosiscustomerapp.adapter.ListNewsAdapter;
import com.ralledor.novanephrosiscustomerapp.model.ListNewsBean;
import com.ralledor.novanephrosiscustomerapp.model.NewWeightBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.apache.http.message.BasicNameValuePair;

public class Monitor_WeighFragment extends BaseFragment {

    @InjectView(R.id.cl_weight)
    CustomListView clWeight;
    @InjectView(R.id.ll_real_search_no_data)
    LinearLayout linNoData;
    @InjectView(R.id.text_no_data_hint)
    TextView tvNoData;
    /**
     * Set in initTopView and written by setWeight, so the header must exist before a weight
     * response arrives.
     */
    private HeadViewHolder headViewHolder;
    private ListNewsAdapter mAdapter;
    /**
     * 1-based news page sent with each request; it never drops below 1.
     */
    private int page = 1;

    @Override

    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_weight;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        mAdapter = new ListNewsAdapter(mBaseContext);
        clWeight.setAdapter(mAdapter);
        initTopView();
        getWeightData();
        getNewsList();
    }

    @Override
    protected void initListener() {
        clWeight.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts the news list from page 1 and also reloads the weight header.
                page = 1;
                getNewsList();
                getWeightData();
            }
        });
        clWeight.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised first so the request asks for the next page; onHttpFailure undoes this if
                // the request fails.
                page++;
                getNewsList();
            }
        });
        clWeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 open nothing; later rows map to adapter index position minus
                // 2, so tapping position 3 opens the item at index 1 with its title and page URL.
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
     * 获取新闻列表
     */
    private void getNewsList() {
        // News is requested only for a logged-in user; the weight request in getWeightData has no
        // such check.
        if (UserInfoBean.getInstance().isLogin()) {
            postRequest(1022, "http://api.example:9010/api/app/nephrosis/peritonealNew/listNews", new BasicNameValuePair("page", String.valueOf(page)),
                    new BasicNameValuePair("contextType", "4"),
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                    new BasicNameValuePair("orgId", UserInfoBean.getInstance().getOfficeId()));
        }
    }

    /**
     * 获取体重数据
     */
    private void getWeightData() {
        postRequest(1023, "http://api.example:9010/api/app/nephrosis/patient/weight/getWeightLastData",
                new BasicNameValuePair("userid", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }

    private void initTopView() {
        // Inflated without a parent, then added as a list header after the holder binds its child
        // views.
        View topView = LayoutInflater.from(mBaseContext).inflate(R.layout.headview_monitor_weight, null, false);
        headViewHolder = new HeadViewHolder(topView, mBaseContext);
        clWeight.addHeaderView(topView);
    }

    @Override
    protected void onHttpFailure(int tag) {
        // The network-error toast shows for every tag; only the news request also ends refresh and
        // load-more, hides the footer and rolls back the page, e.g. a failed page 3 returns the
        // counter to 2.
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1022:
                clWeight.onRefreshComplete();
                clWeight.onLoadMoreComplete();
                clWeight.hiddFooterView();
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
        // The news response ends any refresh or load-more in progress before its data is applied;
        // the weight response only fills the header.
        switch (tag) {
            case 1022:
                clWeight.onRefreshComplete();
                clWeight.onLoadMoreComplete();
                SetData(jsonResult);
                break;
            case 1023:
                setWeight(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    public void SetData(String jsonResult) {
        ListNewsBean dataBean;
        try {
            // Unparseable JSON is logged and the response dropped, leaving the list unchanged.
            dataBean = new Gson().fromJson(jsonResult, ListNewsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) return;
        if (dataBean.isSuccess()) {
            // An empty first page shows the no-data panel with its hint; an empty later page only
            // shows a toast. Either way the footer is hidden.
            if (dataBean.getInfor() == null || dataBean.getInfor().size() <= 0) {
                if (1 == page) {
                    linNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(mBaseContext.getResources().getString(R.string.txt_nullhealth_news));
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            } else {
                linNoData.setVisibility(View.GONE);
                // Page 1 replaces the adapter data; later pages append to it.
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // Reaching the last page hides the footer; with a pageCount of 3 this happens when
                // the response for page 3 arrives.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            }
        } else {
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    public void setWeight(String jsonResult) {
        NewWeightBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, NewWeightBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) return;
        if (dataBean.isSuccess()) {
            // Only the first record is used, and each header field changes only when its values
            // are non-empty, so missing values leave the earlier text in place.
            if (dataBean.getInfor() != null && !dataBean.getInfor().isEmpty()) {
                if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getFWeight())) {
                    headViewHolder.tvActualWeight.setText(dataBean.getInfor().get(0).getFWeight() + "Kg");
                }
                if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getfWeightMax()) && !TextUtils.isEmpty(dataBean.getInfor().get(0).getfWeightMin())) {
                    // Shows the range low to high, e.g. min 60 and max 65 give 60Kg~65Kg.
                    headViewHolder.tvDryWeight.setText(dataBean.getInfor().get(0).getfWeightMin() + "Kg~" + dataBean.getInfor().get(0).getfWeightMax() + "Kg");
                }
                if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getResult())) {
                    headViewHolder.tvWeightResult.setText(dataBean.getInfor().get(0).getResult());
                    // The result text is shown as is; an exact match with the fixed literal turns
                    // it green and any other value red.
                    if ("正常".equals(dataBean.getInfor().get(0).getResult())) {
                        headViewHolder.tvWeightResult.setTextColor(mBaseContext.getResources().getColor(R.color.public_mormal_green_00CE49));
                    } else {
                        headViewHolder.tvWeightResult.setTextColor(mBaseContext.getResources().getColor(R.color.public_red_color_FE463C));
                    }
                }
                // Date and time show only when both are present, joined by three spaces after the
                // label.
                if (!TextUtils.isEmpty(dataBean.getInfor().get(0).getJcrq()) && !TextUtils.isEmpty(dataBean.getInfor().get(0).getJcsj())) {
                    headViewHolder.tvWeightTime.setText("测量时间：" + dataBean.getInfor().get(0).getJcrq() + "   " + dataBean.getInfor().get(0).getJcsj());
                }
            }
        } else {
            alertToast(dataBean.getMsg());
        }
    }

    /**
     * 停止刷新
     */
    protected void stopRefresh() {
        // Stopping here only hides the footer; the refresh indicator is ended separately in
        // onHttpSuccess.
        clWeight.hiddFooterView();
    }


    /**
     * Binds the weight header's views, sets its title and opens the weight history screen from its
     * history link.
     */
    static class HeadViewHolder implements View.OnClickListener {
        @InjectView(R.id.tv_common_monitor_head)
        TextView tv_common_monitor_head;
        @InjectView(R.id.tv_common_monitor_history)
        TextView tv_common_monitor_history;
        @InjectView(R.id.tv_actual_weight)
        TextView tvActualWeight;
        @InjectView(R.id.tv_dry_weight)
        TextView tvDryWeight;
        @InjectView(R.id.tv_weight_time)
        TextView tvWeightTime;
        @InjectView(R.id.tv_weight_result)
        TextView tvWeightResult;
        @InjectView(R.id.lin_health_news)
        PercentLinearLayout linHealthNews;

        private Context mContext;

        /**
         * The context is later cast to Activity in onClick, so it must be an Activity instance.
         */
        HeadViewHolder(View view, Context context) {
            ButterKnife.inject(this, view);
            mContext = context;
            tv_common_monitor_head.setText("体重");
            tv_common_monitor_history.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_common_monitor_history:
                    Intent intent = new Intent(mContext, WeightHistoryActivity.class);
                    // The history intent is handed to LoginActivity.CToLogin.toStartActivity
                    // rather than started directly.
                    LoginActivity.CToLogin.toStartActivity((Activity) mContext, intent, null);
                    break;
            }
        }
    }
}
