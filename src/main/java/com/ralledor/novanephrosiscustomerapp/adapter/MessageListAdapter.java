/*
 * Binds messages to rows showing the title, content and relative send time, with the text colored
 * by read state. Data is copied in through setDataList or addDataList, and getView fills each
 * recycled row from the bean at that position. The adapter also implements View.OnClickListener
 * and forwards any click it receives to the WarmClickListener supplied to the constructor.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.MessageListBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * 数据源
     */
    private List<MessageListBean.InforBean> datas;
    /**
     * Receives the clicks that onClick forwards. onClick calls it without a null check, so it must
     * be non-null by then.
     */
    private WarmClickListener mListener;

    public MessageListAdapter(Context context, WarmClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view on unchanged, so the listener decides what the click means.
        mListener.clickListener(v);
    }

    @Override
    public int getCount() {
        // A list that is null or empty gives zero rows.
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public MessageListBean.InforBean getItem(int position) {
        // An index outside 0..size-1 returns null.
        return position < 0 || position >= datas.size() ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows inflate item_message and cache their three text views; reused rows take the
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_message, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvSendDate = (TextView) convertView.findViewById(R.id.tv_send_date);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageListBean.InforBean dataBean = datas.get(position);
        final String isread = dataBean.getIsRead();
        holder.tvContent.setText(dataBean.getContent());
        // An isRead of "0" gives a 333333 title and 666666 content. Any other value, null
        // included, gives a 999999 title and b3b3b3 content. Both branches set both colors, so a
        // recycled row never keeps the previous item's coloring.
        if ("0".equals(isread)) {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.public_text_gray_color_333333));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.public_text_gray_color_666666));
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.public_text_gray_color_999999));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.public_text_gray_color_b3b3b3));
        }

        // The send time is shown through LUtils.friendlyDatatime rather than as the raw value.
        holder.tvSendDate.setText(LUtils.friendlyDatatime(dataBean.getSendTime()));
        holder.tvTitle.setText(dataBean.getTitle());
        return convertView;
    }

    public void setDataList(List<MessageListBean.InforBean> datas) {
        // Copies the argument into a new list owned by the adapter, then redraws.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<MessageListBean.InforBean> datas) {
        // Appending before any data exists goes through setDataList, so the list is created first.
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<MessageListBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        TextView tvTitle;
        TextView tvSendDate;
        TextView tvContent;
    }

    /**
     * Callback for the clicks this adapter forwards; it receives the clicked view itself.
     */
    public interface WarmClickListener {
        public void clickListener(View v);
    }
}
