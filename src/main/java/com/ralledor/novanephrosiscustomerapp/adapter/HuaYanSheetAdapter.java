/*
 * Backs an adapter view of lab sheet images, one ImageView for each path or URL string.
 * setDataList replaces, and addDataList appends to, the adapter's own copy of the strings. getView
 * hands each string to the shared ImageLoader, which displays it in a recycled row.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.ui.PhotoPicker.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传多作回显的化验单列表
 */
public class HuaYanSheetAdapter extends BaseAdapter {
    private LayoutInflater m_Inflater = null;
    private Context m_context;
    /**
     * Null until the first setDataList or addDataList; getCount treats that state as an empty
     * list.
     */
    private List<String> datas;

    public HuaYanSheetAdapter(Context context ) {
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public String getItem(int position) {
        return position < 0 || position >= datas.size() ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The row layout is inflated only when there is no view to reuse, and the holder cached in
        // the tag skips the lookup afterwards.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_list_huayan_pic, parent, false);
            holder.iv_huayan_pic = (ImageView) convertView.findViewById(R.id.iv_huayan_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String imgUrl = datas.get(position);
        // Asks for the image at 300 by 300. Each bind issues a new request for the current
        // position's string, so a reused view shows the right picture.
        ImageLoader.getInstance().display(imgUrl, holder.iv_huayan_pic, 300, 300);
        return convertView;
    }

    public void setDataList(List<String> datas) {
        // A new list is built from a copy of the argument, so the caller's list can change without
        // affecting the rows.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<String> datas) {
        // Appending before any data exists goes through setDataList, so the list is created first.
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }
    public List<String> getData(){
        return datas;
    }

    /**
     * Holds the single image view of a row for reuse across binds.
     */
    private class ViewHolder {
        ImageView iv_huayan_pic;
    }
}
