/*
 * Shows a patient's latest peritoneal dialysis record as a list header, with a paged list of
 * health news below it. initView builds the adapter and header, then sends two requests whose
 * integer tags (1027 for dialysis data, 1028 for news) route each reply in onHttpSuccess and
 * onHttpFailure. setFuTouMessure parses the dialysis reply into the header's text fields, a
 * generated table of detail rows and a colour chart. SetData parses news pages and relies on the
 * shared page field, which the refresh, load-more and failure paths all change, to choose between
 * replacing and appending adapter data.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.ralledor.novanephrosiscustomerapp.activity.FuTouHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.adapter.ListNewsAdapter;
import com.ralledor.novanephrosiscustomerapp.dialog.LoadFailDialog;
import com.ralledor.novanephrosiscustomerapp.model.ListNewsBean;
import com.ralledor.novanephrosiscustomerapp.model.NewFuTouBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.MonitorColorDataView.MonitorColorDataView;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 腹透
 */

public class Monitor_FuTouDataFragment extends BaseFragment {
    /**
     * List that holds the dialysis header as a header view, with the news items below it; its
     * refresh and load-more callbacks drive paging.
     */
    @InjectView(R.id.cl_futou)
    CustomListView clFutou;
    private Context context;
    private LoadFailDialog loadFailDialog;
    /**
     * Only hands messages to the base Handler and does nothing itself; getDialogHandler returns
     * it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private ListNewsAdapter mAdapter;
    /**
     * Number of the news page to request next, starting at 1; refresh resets it, load-more
     * increments it, and a failed news request steps it back.
     */
    private int page = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_monitor_futoudata;
    }

    /**
     * Order matters: the adapter must be set and the header added before the two requests, because
     * their replies write into mAdapter and headViewHolder.
     */
    @Override
    protected void initView(View view) {
        context = getContext();
        mAdapter = new ListNewsAdapter(mBaseContext);
        clFutou.setAdapter(mAdapter);
        initTopView();
        getFuTouData();
        getNewsList();

    }

    private HeadViewHolder headViewHolder;

    /**
     * 获取顶部布局
     */
    private void initTopView() {
        // Inflated with a null parent, so the layout's root layout params are not applied until
        // the list adds it as a header.
        View topView = LayoutInflater.from(mBaseContext).inflate(R.layout
                        .headeview_fragment_monitor_futoudata,
                null, false);
        headViewHolder = new HeadViewHolder(topView, mBaseContext);
        clFutou.addHeaderView(topView);
    }

    /**
     * 获取腹透信息
     */
    private void getFuTouData() {
        String url = "http://kidneyapi.example:9010/api/app/nephrosis/patient/peritonealDialysis/getPeritonealDialysisLastData";
        // Tag 1027 is matched in onHttpSuccess, which sends the reply to setFuTouMessure.
        postRequest(1027, url,
                new BasicNameValuePair("userid", UserInfoBean.getInstance().
                        getUserid()),
                new BasicNameValuePair("projectName", "kidneyAPP"));
    }

    @Override
    protected void initListener() {
        clFutou.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the dialysis header too and restarts news at page 1,
                // so SetData replaces the list instead of appending to it.
                page = 1;
                getFuTouData();
                getNewsList();
            }
        });
        clFutou.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so onHttpFailure must undo it if the
                // request fails.
                page++;
                getNewsList();
            }
        });
        clFutou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two list positions are not adapter items, so position 2 maps to
                // adapter item 0 and smaller positions are ignored.
                if (position > 1) {
                    Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("title", mAdapter.getItem(position - 2).getTitle());
                    intent.putExtra("url", mAdapter.getItem(position - 2).getHtmlUrl());
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    protected void initUtils() {
    }


    /**
     * 获取健康资讯
     */
    private void getNewsList() {
        // With no login no request is sent, yet a load-more has already moved page forward.
        if (UserInfoBean.getInstance().isLogin()) {
            String url = "http://kidneyapi.example:9010/api/app/nephrosis/peritonealNew/listNews";
            postRequest(1028, url,
                    new BasicNameValuePair("page", String.valueOf(page)),
                    new BasicNameValuePair("contextType", "20"),
                    new BasicNameValuePair("userid", UserInfoBean.getInstance().
                            getUserid()),
                    new BasicNameValuePair("orgId", UserInfoBean.getInstance().
                            getOfficeId()));
        }

    }


    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        // Only news failures (tag 1028) need cleanup: both list spinners stop and the footer
        // hides, whatever the failure left running.
        switch (tag) {
            case 1028:
                clFutou.onRefreshComplete();
                clFutou.onLoadMoreComplete();
                clFutou.hiddFooterView();
                // Steps back so the same page is asked for again; for example, if loading page 3
                // fails, page returns to 2 and the next load-more requests 3 again. Page 1 is
                // never lowered.
                if (page > 1) page--;
                break;
            case 1027:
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
        // Stops the news spinners before parsing, so they end even if SetData returns early on bad
        // JSON.
        switch (tag) {
            case 1028:
                clFutou.onRefreshComplete();
                clFutou.onLoadMoreComplete();
                SetData(jsonResult);
                break;
            case 1027:
                setFuTouMessure(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * Fills the header from the dialysis reply; a parse exception, a null result or a reply
     * without success leave the header unchanged.
     */
    private void setFuTouMessure(String jsonResult) {
        NewFuTouBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, NewFuTouBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) return;
        if (dataBean.isSuccess()) {
            // getInfor is called without a null check, so the reply must carry an infor list. An
            // empty list keeps the previous header content.
            if (!dataBean.getInfor().isEmpty()) {
                // Cleared once before the loop, so detail rows from every infor entry pile up in
                // the table, while the header text fields end up showing the last entry's values.
                headViewHolder.ll_futouinfo.removeAllViews();
                List<NewFuTouBean.InforBean> infor = dataBean.getInfor();
                for (int i = 0; i < infor.size(); i++) {
                    NewFuTouBean.InforBean bean = infor.get(i);
                    // The date is only overwritten when the entry has one, so an empty date keeps
                    // the earlier text.
                    if (!TextUtils.isEmpty(bean.getTreateDate()))
                        headViewHolder.tvDate.setText(bean.getTreateDate());
                    String liufustr;
                    // Each of the four summary values falls back to "0" when null before it goes
                    // through Html.fromHtml.
                    if (bean.getLeftAbdomenVolume() == null) {
                        liufustr = "0";
                    } else {
                        liufustr = bean.getLeftAbdomenVolume();
                    }
                    String numstr;
                    if (bean.getTreatTimes() == null) {
                        numstr = "0";
                    } else {
                        numstr = bean.getTreatTimes();
                    }
                    String allstr;
                    if (bean.getUltrafiltrationVolume() == null) {
                        allstr = "0";
                    } else {
                        allstr = bean.getUltrafiltrationVolume();
                    }
                    String liufutimestr;
                    if (bean.getLeftAbdomenTime() == null) {
                        liufutimestr = "0";
                    } else {
                        liufutimestr = bean.getLeftAbdomenTime();
                    }
                    headViewHolder.tvLiufuCll.setText(Html.fromHtml(liufustr));
                    headViewHolder.tvLiufuTime.setText(Html.fromHtml(liufutimestr));
                    headViewHolder.tvTotalCll.setText(Html.fromHtml(allstr));
                    headViewHolder.tvTotalNumber.setText(Html.fromHtml(numstr));

                    // An empty or null ultrafiltration total leaves the previous tvZcll text in
                    // place.
                    if (!TextUtils.isEmpty(bean.getUltrafiltrationVolume()))
                        headViewHolder.tvZcll.setText(bean.getUltrafiltrationVolume() + "");

                    if (infor.get(i).getPeritonealDialysisDetailList() != null) {
                        List<NewFuTouBean.InforBean.PeritonealDialysisDetailListBean>
                                peritonealDialysisDetailList = infor.get(i).getPeritonealDialysisDetailList();
                        // The size check also guards the average below against division by zero.
                        if (!TextUtils.isEmpty(bean.getUltrafiltrationVolume()) &&
                                peritonealDialysisDetailList.size() > 0) {
                            // The total is divided by the number of detail rows and formatted with
                            // grouping and at most one decimal, for example "1000" over 3 rows
                            // gives 333.333… shown as "333.3". parseFloat throws if the total is
                            // not numeric.
                            String averageVolume = new DecimalFormat("###,###,###.#").format
                                    (Float.parseFloat(bean.getUltrafiltrationVolume()) /
                                            peritonealDialysisDetailList.size());
                            headViewHolder.rjcll.setText(averageVolume + "");
                            List<Float> list = new ArrayList<>();
                            for (int j = 0; j < peritonealDialysisDetailList.size(); j++) {
                                LinearLayout liner = new LinearLayout(mBaseContext);
                                // Alternates row backgrounds: even rows white, odd rows
                                // list_item_background.
                                if (j % 2 == 0) {
                                    liner.setBackgroundColor(mBaseContext.getResources()
                                            .getColor(R.color.white));
                                } else if (j % 2 == 1) {
                                    liner.setBackgroundColor(mBaseContext.getResources()
                                            .getColor(R.color
                                                    .list_item_background));
                                }

                                liner.setOrientation(LinearLayout.HORIZONTAL);  //设置子控件的放方向
                                // Builds six cells per row: today's number, method, solution
                                // (blank when 0), fill, drain and ultrafiltration volume.
                                for (int k = 0; k < 6; k++) {
                                    TextView text = new TextView(mBaseContext);
                                    switch (k) {
                                        case 0:
                                            text.setText(peritonealDialysisDetailList.get(j)
                                                    .getTodayNumber());
                                            break;
                                        case 1:
                                            text.setText(peritonealDialysisDetailList.get(j)
                                                    .getTreatmenMethod() + "");
                                            break;
                                        case 2:
                                            if (peritonealDialysisDetailList.get(j)
                                                    .getPeritonealDialysisSolution() == 0) {
                                                text.setText("");
                                            } else {
                                                text.setText(peritonealDialysisDetailList.get(j)
                                                        .getPeritonealDialysisSolution() + "");
                                            }

                                            break;
                                        case 3:
                                            text.setText(peritonealDialysisDetailList.get(j)
                                                    .getFillVolume() + "");
                                            break;
                                        case 4:
                                            text.setText(peritonealDialysisDetailList.get(j)
                                                    .getDrainVolume() + "");
                                            break;
                                        case 5:
                                            text.setText(peritonealDialysisDetailList.get(j)
                                                    .getUltrafiltrationVolume() + "");
                                            break;
                                    }

                                    text.setTextSize(15);
                                    text.setGravity(Gravity.CENTER);   //文字停靠方式
                                    // Each cell gets weight 1.0, so the six columns share the row
                                    // width equally.
                                    LinearLayout.LayoutParams params =
                                            new LinearLayout.LayoutParams(LinearLayout
                                                    .LayoutParams.MATCH_PARENT, LinearLayout
                                                    .LayoutParams.WRAP_CONTENT, 1.0f);
                                    text.setLayoutParams(params);
                                    // The margins go on the same params object already set on the
                                    // cell.
                                    params.setMargins(0, 20, 0, 20);
                                    liner.addView(text);
                                }
                                // Collects each row's ultrafiltration volume for the sort below; a
                                // null or non-numeric value makes parseFloat throw.
                                list.add(Float.parseFloat(peritonealDialysisDetailList.get(j)
                                        .getUltrafiltrationVolume()));

                                LinearLayout.LayoutParams params =
                                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                                // Rows are inset 10dp left and right, converted to pixels for the
                                // device density.
                                params.setMargins(LUtils.dip2px(mBaseContext, 10), 0, LUtils
                                        .dip2px(mBaseContext, 10), 0);
                                // Each row is tagged with its ultrafiltration volume string.
                                liner.setTag(peritonealDialysisDetailList.get(j)
                                        .getUltrafiltrationVolume());
                                headViewHolder.ll_futouinfo.addView(liner, params);
                            }
                            // Ascending sort, so index 0 holds the smallest volume and the last
                            // index the largest: rzgcll gets the minimum and rzdcll the maximum.
                            // The list is never empty here because the detail list size was
                            // checked above.
                            Collections.sort(list);
                            headViewHolder.rzgcll.setText(list.get(0) + "");
                            headViewHolder.rzdcll.setText(list.get(list.size() - 1) + "");
                        }
                    }
                    // Min and max always come from the first infor entry, whichever entry the loop
                    // is on.
                    headViewHolder.tvFutouMinValue.setText(String.valueOf
                            (dataBean.getInfor().get(0)
                                    .getUltrafiltrationVolumeMin()));
                    headViewHolder.tvFutouMaxValue.setText(String.valueOf
                            (dataBean.getInfor().get(0)
                                    .getUltrafiltrationVolumeMax()));
                    // The chart gets three values (the first entry's min, its max and 7000) with
                    // weights 30, 40 and 30, in millilitres. It is re-initialised on every loop
                    // pass with the same values.
                    headViewHolder.dataviewFutoudata.init(new double[]{dataBean.getInfor().get(0)
                            .getUltrafiltrationVolumeMin(), dataBean.getInfor().get(0)
                            .getUltrafiltrationVolumeMax(), 7000}, new double[]{30, 40, 30},
                            "ml", "");

                    // Marks the current entry's ultrafiltration total on the chart; parseDouble
                    // throws if the text is not numeric.
                    if (!TextUtils.isEmpty(bean.getUltrafiltrationVolume()))
                        headViewHolder.dataviewFutoudata.setData(Double.parseDouble(bean.getUltrafiltrationVolume()));
                }
            }
        }
    }

    /**
     * Applies one news page; a parse exception or null result returns without changing the list.
     */
    private void SetData(String jsonResult) {

        ListNewsBean dataBean;
        try {
            dataBean = new Gson().fromJson(jsonResult, ListNewsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean == null) return;
        if (dataBean.isSuccess()) {
            // A non-empty page hides the empty-state view before any data goes to the adapter.
            if (dataBean.getInfor() != null && dataBean.getInfor().size() > 0) {
                linNoData.setVisibility(View.GONE);
                // Page 1 replaces the adapter's data (first load or refresh); later pages append
                // to it.
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                // Hides the load-more footer once the last page the server reports has arrived,
                // e.g. page 4 of pageCount 4.
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                // An empty first page shows the no-news hint, while an empty later page only shows
                // a toast; both hide the footer.
                if (1 == page) {
                    linNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(mBaseContext.getResources()
                            .getString(R.string.txt_nullhealth_news));
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            // A reply without success hides the footer and shows the server's message as a toast.
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }


    /**
     * Returns the handler above, which acts on no messages itself.
     */
    public Handler getDialogHandler() {
        return mHandler;
    }

    /**
     * 结束刷新信息
     */
    private void stopRefresh() {
        // Hiding the footer is the only step here; the spinner state is reset in onHttpSuccess and
        // onHttpFailure.
        clFutou.hiddFooterView();
    }

    /**
     * Holds the header views bound by ButterKnife and opens the history screen when the history
     * label is tapped.
     */
    static class HeadViewHolder implements View.OnClickListener {
        @InjectView(R.id.tv_common_monitor_history)
        TextView tvFutouHistoryData;
        @InjectView(R.id.tv_common_monitor_head)
        TextView tvCommonMonitorHead;
        @InjectView(R.id.ll_futouinfo)
        LinearLayout ll_futouinfo;
        @InjectView(R.id.dataview_futoudata)
        MonitorColorDataView dataviewFutoudata;
        @InjectView(R.id.lin_health_news)
        PercentLinearLayout linHealthNews;
        @InjectView(R.id.tv_zcll)
        TextView tvZcll;
        @InjectView(R.id.rjcll)
        TextView rjcll;
        @InjectView(R.id.tv_futou_min_value)
        TextView tvFutouMinValue;
        @InjectView(R.id.tv_futou_max_value)
        TextView tvFutouMaxValue;
        @InjectView(R.id.rzgcll)
        TextView rzgcll;
        @InjectView(R.id.rzdcll)
        TextView rzdcll;
        @InjectView(R.id.tv_liufu_time)
        TextView tvLiufuTime;
        @InjectView(R.id.tv_first_cll)
        TextView tvFirstCll;
        @InjectView(R.id.tv_liufu_cll)
        TextView tvLiufuCll;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_total_number)
        TextView tvTotalNumber;
        @InjectView(R.id.tv_total_cll)
        TextView tvTotalCll;

        private Context mContext;

        /**
         * Binding must come first, because the lines below use the injected views.
         */
        HeadViewHolder(View view, Context context) {
            ButterKnife.inject(this, view);
            mContext = context;
            tvCommonMonitorHead.setText("腹透");
            // Called with false on the chart before any data is set.
            dataviewFutoudata.isShowBinJie(false);
            tvFutouHistoryData.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Only the history label is registered with this listener, so it is the only case
            // handled.
            switch (v.getId()) {
                case R.id.tv_common_monitor_history:
                    Intent intent = new Intent(mContext, FuTouHistoryDataActivity.class);
                    mContext.startActivity(intent);
                    break;
            }
        }


    }


    /**
     * Empty-state views used by SetData: shown for an empty first news page, hidden when a page
     * has items.
     */
    @InjectView(R.id.ll_real_search_no_data)
    LinearLayout linNoData;
    @InjectView(R.id.text_no_data_hint)
    TextView tvNoData;
}
