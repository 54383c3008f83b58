/*
 * Shows a paged list of doctors, fetching each page from the server with the current page number
 * and the logged-in user's id, and opens a detail screen for a tapped row. Pull-to-refresh resets
 * page to 1 and load-more increments it, and both then call getDoctorData. The response comes back
 * through onHttpSuccess or onHttpFailure, keyed by request tag 1018. SetData parses the JSON,
 * replaces the adapter's rows for page 1 or appends them for later pages, and hides the footer on
 * the last page or when no data arrives.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.DoctorInfoActivity;
import com.ralledor.novanephrosiscustomerapp.adapter.DoctorListAdapter;
import com.ralledor.novanephrosiscustomerapp.model.DoctorListBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 值班医生
 */

public class DoctorListFragment extends BaseFragment {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_my)
    ImageView tvPublicMy;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.customListView_public)
    CustomListView clDoctorList;
    /**
     * Page number sent with the next request: it starts at 1, is reset to 1 on refresh, is
     * incremented on load-more and is decremented after a failed load.
     */
    private int page = 1;
    @InjectView(R.id.multiStateView_public)
    MultiStateView multiStateViewPublic;
    @InjectView(R.id.text_no_data_hint)
    TextView noDataTextView;
    private DoctorListAdapter mAdapter;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_doctor_list;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        tvTitle.setText("值班医生");
        imgCallback.setVisibility(View.GONE);
        tvPublicMy.setVisibility(View.VISIBLE);
        // The adapter is created before the click listener and the first fetch because both the
        // click handler and SetData read or write it.
        mAdapter=new DoctorListAdapter(getActivity());
        clDoctorList.setAdapter(mAdapter);

        clDoctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent(getActivity(), DoctorInfoActivity.class);
                // The adapter index is the clicked list position minus one, so position 1 maps to
                // item 0, and that item is passed to the detail activity under the key data.
                intent.putExtra("data",mAdapter.getItem(position-1));
                startActivity(intent);
            }
        });
        // The first page is requested as soon as the view is built, with page still at 1.
        getDoctorData();
    }

    @Override
    protected void initListener() {
        clDoctorList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDoctorData();
            }
        });
        clDoctorList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getDoctorData();
            }
        });
    }

    /**
     * 值班医生列表
     */
    private void getDoctorData() {
        // Tag 1018 is what both HTTP callbacks switch on to route this response; page is read when
        // the call is made, so callers must update it first.
        postRequest(1018, "http://api.example:9010/api/app/nephrosis/doctor/listNativeDoctor",
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("customerId", UserInfoBean.getInstance().getUserid())
        );
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        switch (tag) {
            case 1018:
                // Both completion calls run because the fragment does not record whether a refresh
                // or a load-more started the request.
                clDoctorList.onRefreshComplete();
                clDoctorList.onLoadMoreComplete();
                clDoctorList.hiddFooterView();
                // This undoes the load-more increment: if page 3 fails, page returns to 2, so the
                // next load-more asks for 3 again, and page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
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
            case 1018:
                clDoctorList.onRefreshComplete();
                clDoctorList.onLoadMoreComplete();
                SetData(jsonResult);
                break;

            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }
    //刷新解析
    public void SetData(String jsonResult) {
        DoctorListBean dataBean;
        try {
            // Any parse exception hides the footer, shows the JSON error toast and leaves the rows
            // already shown untouched.
            dataBean = new Gson().fromJson(jsonResult, DoctorListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            stopRefresh();
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean.isSuccess()) {
            if (null != dataBean.getInfor() && dataBean.getInfor().size() > 0) {
                // Page 1 replaces the adapter's rows, so a refresh drops older pages; later pages
                // are appended.
                if (page == 1) {
                    multiStateViewPublic.setViewState(0);
                    //设置当前页从集合0开始
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                //判断当前页和总页数
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                // An empty first page switches to state 2 with the no-data text, while an empty
                // later page only toasts and keeps the existing rows; both hide the footer.
                if (1 == page) {
                    multiStateViewPublic.setViewState(2);
                    noDataTextView.setText("暂无医生数据");
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            stopRefresh();
            // When the server reports failure, its own message is shown as the toast.
            alertToast(dataBean.getMsg());
        }
    }

    protected void stopRefresh() {
        clDoctorList.hiddFooterView();
    }

    @OnClick({R.id.tv_public_my})
    public void onViewClicked(View view) {
        view.getId();
    }
}
