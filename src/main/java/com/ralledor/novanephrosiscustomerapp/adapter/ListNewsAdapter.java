/*
 * Binds news items to rows showing an icon, a title, processed content text and a relative send
 * time. Data enters through setDataList or addDataList, which keep an internal copy, and getView
 * fills each recycled row from the bean at that position. The type given at construction decides
 * whether the title and content are also colored by read state. With the one-argument constructor,
 * type stays 0 and getView leaves the text colors alone.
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
import com.ralledor.novanephrosiscustomerapp.model.ListNewsBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ListNews list适配器
 */
public class ListNewsAdapter extends BaseAdapter {
    private LayoutInflater m_Inflater = null;
    private Context m_context;
    /**
     * Public for direct reads. It is null until the first setDataList or addDataList, which
     * getCount reports as zero rows.
     */
    public List<ListNewsBean.InforBean> datas;
    /**
     * Display mode. Only the value 1 turns on read-state coloring in getView; any other value,
     * including the default 0, leaves the colors unchanged.
     */
    private int type;

    public ListNewsAdapter(Context context) {
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    public ListNewsAdapter(Context context, int type) {
        this.type = type;
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public ListNewsBean.InforBean getItem(int position) {
        // An index outside 0..size-1 returns null rather than an item.
        return position < 0 || position >= datas.size() ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The layout is inflated and its four children are looked up only for a new row; recycled
        // rows reuse the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_list_news, parent, false);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.tv_icon);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvSendDate = (TextView) convertView.findViewById(R.id.tv_send_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ListNewsBean.InforBean dataBean = datas.get(position);
        // Loads the icon through the LUtils bitmap helper. It shows pic_loading while the image is
        // pending and pic_load_error if loading fails.
        LUtils.getHeadBitmapUtils(m_context).configDefaultLoadingImage(R.mipmap.pic_loading)
                .configDefaultLoadFailedImage(R.mipmap.pic_load_error)
                .display(holder.ivIcon, dataBean.getIcon());
        // The send date is shown through LUtils.friendlyDatatime instead of as the raw value.
        holder.tvSendDate.setText(LUtils.friendlyDatatime(dataBean.getSendDate()));
        // Null or empty content becomes an empty string. Otherwise the text passes through
        // LUtils.isReplaceStr and is trimmed. Either way, a recycled row never keeps the previous
        // item's text.
        holder.tvContent.setText(TextUtils.isEmpty(dataBean.getContent()) ? "" : LUtils.isReplaceStr(dataBean.getContent()).trim());
        holder.tvTitle.setText(dataBean.getTitle());
        // In mode 1, an isRead of "0" gets the darker 4C4C4C title and 666666 content. Any other
        // value, including null, gets b3b3b3 on both lines, because "0".equals sends a null to the
        // else branch.
        if (1 == type) {
            if ("0".equals(dataBean.getIsRead())) {
                holder.tvTitle.setTextColor(m_context.getResources().getColor(R.color.public_text_gray_color_4C4C4C));
                holder.tvContent.setTextColor(m_context.getResources().getColor(R.color.public_text_gray_color_666666));
            } else {
                holder.tvTitle.setTextColor(m_context.getResources().getColor(R.color.public_text_gray_color_b3b3b3));
                holder.tvContent.setTextColor(m_context.getResources().getColor(R.color.public_text_gray_color_b3b3b3));
            }
        }
        return convertView;
    }

    public void setDataList(List<ListNewsBean.InforBean> datas) {
        // Copies the entries into a new list that the adapter owns, then redraws.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<ListNewsBean.InforBean> datas) {
        // Appending before any data is set falls back to setDataList, so the list is created
        // first.
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<ListNewsBean.InforBean> getData() {
        return datas;
    }

    /**
     * Caches the four child views of a row, so rebinding skips findViewById.
     */
    private class ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvSendDate;
    }
}
