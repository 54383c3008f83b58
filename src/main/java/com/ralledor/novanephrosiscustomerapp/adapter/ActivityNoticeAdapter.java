/*
 * Supplies notice items to a list view, one row each with a title, cleaned content and a friendly
 * send date, greyed out once read. setDataList replaces the list with a fresh copy, and
 * addDataList extends it; both notify observers. getView recycles rows through a ViewHolder kept
 * as the view's tag. getData returns the live internal list, so changes made through it appear
 * only after the next notify.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.ActivityNoticeBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityNoticeAdapter extends BaseAdapter {

    private Context m_context;
    private LayoutInflater m_Inflater = null;

    public ActivityNoticeAdapter(Context _context) {
        m_context = _context;
        m_Inflater = LayoutInflater.from(m_context);
    }

    /**
     * Stays null until the first set or add, and getCount reports 0 in that state.
     */
    public List<ActivityNoticeBean.InforBean> datas;

    @Override
    public int getCount() {
        // Returns 0 for a null list, so an adapter attached before data arrives shows an empty
        // list.
        return (datas != null && !datas.isEmpty()) ? datas.size() : 0;
    }

    @Override
    public ActivityNoticeBean.InforBean getItem(int position) {
        // Positions outside the list yield null instead of throwing.
        return (position >= 0 && position < datas.size()) ? datas.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder caches the four
        // lookups, so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(
                    R.layout.item_list_news,
                    parent, false);

            holder.ivIcon = (ImageView) convertView.findViewById(R.id.tv_icon);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvSendDate = (TextView) convertView.findViewById(R.id.tv_send_date);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActivityNoticeBean.InforBean dataBean = datas.get(position);

        // The icon is hidden on every row of this list.
        holder.ivIcon.setVisibility(View.GONE);
        holder.tvSendDate.setText(LUtils.friendlyDatatime(dataBean.getSend_date()));
        // Empty or null content shows as an empty string; other content is passed through
        // LUtils.isReplaceStr and then trimmed.
        holder.tvContent.setText(TextUtils.isEmpty(dataBean.getContent()) ? "" : LUtils.isReplaceStr(dataBean.getContent()).trim());
        holder.tvTitle.setText(dataBean.getTitle());
                // Only an isRead of exactly "0" gets the darker unread colours; any other value,
                // null included, turns both texts light grey. Both branches set colours because a
                // recycled row keeps the colours of its last item.
                if ("0".equals(dataBean.getIsRead())) {
                    holder.tvTitle.setTextColor(m_context.getResources().getColor(R.color.public_text_gray_color_4C4C4C));
                    holder.tvContent.setTextColor(m_context.getResources().getColor(R.color.public_text_gray_color_666666));
                } else {
                    holder.tvTitle.setTextColor(m_context.getResources().getColor(R.color.public_text_gray_color_b3b3b3));
                    holder.tvContent.setTextColor(m_context.getResources().getColor(R.color.public_text_gray_color_b3b3b3));
                }
        return convertView;
    }

    public void setDataList(List<ActivityNoticeBean.InforBean> dataList) {
        // Copying into a new list means later changes to the caller's list do not reach the
        // adapter.
        datas = new ArrayList<ActivityNoticeBean.InforBean>();
        datas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 添加新数据
     */
    public void addDataList(List<ActivityNoticeBean.InforBean> dataList) {
        // Before any set, adding behaves as a full set.
        if (datas == null) {
            setDataList(dataList);
        } else {
            datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     */
    public List<ActivityNoticeBean.InforBean> getData() {
        return datas;
    }

    private class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvSendDate;
    }

}
