/*
 * Shows a paged list of the user's messages, marks a message as read and opens its details when it
 * is tapped, and lets each row cancel its reminder. Loads come from pull-to-refresh, load-more,
 * onResume when the message tab is selected, and EventBus events with two specific keys. All of
 * them go through getMessageList with tag 1026 and share the page field. Each reminder
 * cancellation gets a fresh negative tag, and the pressed view is stored in a map under that tag
 * so the HTTP callbacks can find it. The fragment registers with EventBus in initView and
 * unregisters in onDestroyView.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.LoginActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MessageInfoActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MineActivity;
import com.ralledor.novanephrosiscustomerapp.adapter.MessageListAdapter;
import com.ralledor.novanephrosiscustomerapp.model.MessageListBean;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.CustomListView.CustomListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 消息
 */

public class MessageListFragment extends BaseFragment {

    @InjectView(R.id.img_callback)
    ImageView imgCallback;
    @InjectView(R.id.tv_public_my)
    ImageView tvMine;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.customListView_public)
    CustomListView clMessageList;
    @InjectView(R.id.text_no_data)
    TextView noDataText;
    MessageListAdapter mAdapter;
    /**
     * Page number for the next list request: it is reset to 1 by refresh, resume and events,
     * incremented by load-more and decremented after a failed load.
     */
    int page = 1;
    /**
     * Holds pending reminder buttons keyed by request tag; an entry is removed on success, while a
     * failure re-enables the view and leaves its entry in place.
     */
    Map<Integer, View> map = new HashMap<>();
    /**
     * Counter for reminder request tags; it is decremented before each use, so tags run -1, -2, -3
     * and never match the positive tags 1026 and 1030.
     */
    int mapKeyId = 0;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        tvTitle.setText("消息");
        imgCallback.setVisibility(View.GONE);
        tvMine.setVisibility(View.VISIBLE);
        mAdapter = new MessageListAdapter(getActivity(), new MessageListAdapter.WarmClickListener() {
            @Override
            public void clickListener(View view) {
                // A new tag for each click keeps simultaneous cancellations apart, and disabling
                // the view stops a second request for the same row while the first is pending.
                mapKeyId--;
                map.put(mapKeyId, view);
                // The row index is read from the view's tag to pick the adapter item whose id is
                // sent, with customerRemind set to 1.
                view.setEnabled(false);
                //customerRemind 为 1 表示取消提醒
                postRequest(mapKeyId, "http://api.example:9010/api/app/nephrosis/hrWarnInfo/noRemind",
                        new BasicNameValuePair("id", mAdapter.getItem(((Integer) view.getTag()).intValue()).getId()),
                        new BasicNameValuePair("customerRemind", "1"));
            }
        });
        clMessageList.setAdapter(mAdapter);
        // A tap sends a read request with tag 1030, then opens the detail screen with the item at
        // position minus one without waiting for the response; tag 1030 has no branch of its own
        // in either callback.
        clMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //isRead 为 1 表示消息已读
                postRequest(1030, "http://api.example:9010/api/app/nephrosis/hrMessageRecord/readPushMessage",
                        new BasicNameValuePair("id", mAdapter.getItem(position - 1).getId()),
                        new BasicNameValuePair("isRead", "1"));
                Intent intent = new Intent(getActivity(), MessageInfoActivity.class);
                intent.putExtra("data", mAdapter.getItem(position - 1));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        clMessageList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMessageList();
            }
        });
        clMessageList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getMessageList();
            }
        });
    }

    /**
     * 收到消息后 请求接口
     */
    public void onEvent(PublicEventBean eventBean) {
        // Events with an empty key are ignored; the two matching keys reload from page 1 and
        // re-enable pull-to-refresh.
        if (!TextUtils.isEmpty(eventBean.eventKey)) {
            if ("after_getpushmsg_update_mymessage".equals(eventBean.eventKey) || "login_success_send_msg".equals(eventBean.eventKey)) {
                page = 1;
                clMessageList.setCanRefresh(true);
                getMessageList();
            }
        }
    }

    /**
     * 消息列表
     */
    private void getMessageList() {
        // Requests a fixed page size of 10; tag 1026 routes the response, and page is read when
        // the call is made.
        postRequest(1026, "http://api.example:9010/api/app/nephrosis/hrMessageRecord/getMessageList",
                new BasicNameValuePair("page", String.valueOf(page)),
                new BasicNameValuePair("customerId", UserInfoBean.getInstance().getUserid()),
                new BasicNameValuePair("pageSize", "10"),
                new BasicNameValuePair("isDistinguishMessageType", "0")
        );
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        if (1026 == tag) {
            clMessageList.onRefreshComplete();
            clMessageList.onLoadMoreComplete();
            clMessageList.hiddFooterView();
            // Rolls back the load-more increment so a retry asks for the same page; for example, a
            // failed page 4 leaves page at 3.
            if (page > 1) {
                page--;
            }
            alertToast(R.string.error_nonet);
        } else if (tag < 0) {
            alertToast(R.string.error_nonet);
            //设置提醒按钮可以点击
            if(map.containsKey(tag)){
                if(map.get(tag) != null){
                    map.get(tag).setEnabled(true);
                }
            }
        }
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        if (1026 == tag) {
            clMessageList.onRefreshComplete();
            clMessageList.onLoadMoreComplete();
            SetData(jsonResult);
        } else {
            //设置提醒按钮不可点击
            if(map.containsKey(tag)) {
                if (map.get(tag) != null) {
                    map.get(tag).setEnabled(false);
                    map.get(tag).setVisibility(View.VISIBLE);
                    map.remove(tag);
                    alertToast("取消提醒");
                }
            }
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    //刷新解析
    public void SetData(String jsonResult) {
        MessageListBean dataBean;
        try {
            // A parse exception returns without hiding the footer or showing a toast, so the list
            // stays as it was.
            dataBean = new Gson().fromJson(jsonResult, MessageListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean.isSuccess()) {
            if (null != dataBean.getInfor() && dataBean.getInfor().size() > 0) {
                noDataText.setVisibility(View.GONE);
                //设置当前页从集合0开始
                if (page == 1) {
                    mAdapter.setDataList(dataBean.getInfor());
                } else {
                    mAdapter.addDataList(dataBean.getInfor());
                }
                //判断当前页和总页数
                if (page == dataBean.getPageCount()) {
                    stopRefresh();
                }
            } else {
                if (1 == page) {
                    // An empty first page clears rows left from earlier loads so old messages do
                    // not stay on screen, and then the no-data text is shown.
                    if(mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    //显示无数据提示
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            stopRefresh();
            alertToast(dataBean.getMsg());
        }
    }

    protected void stopRefresh() {
        clMessageList.hiddFooterView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the main screen's current tab is the online contact tab; it resets
        // page, re-enables both gestures, and posts an event keyed upload_update_home_msgisread to
        // other subscribers.
        if (R.id.rb_main_tab_online_contact == MainActivity.currentCheckRadioButtion) {
            page = 1;
            clMessageList.setCanRefresh(true);
            clMessageList.setCanLoadMore(true);
            getMessageList();
            EventBus.getDefault().post(new PublicEventBean("upload_update_home_msgisread"));
        }
    }

    @OnClick({R.id.tv_public_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_public_my:
                // Passes the MineActivity intent to LoginActivity.CToLogin together with the
                // current activity and null.
                LoginActivity.CToLogin.
                        toStartActivity(getActivity(), new Intent(mBaseContext, MineActivity.class), null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so events stop reaching this fragment once its
        // view is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
