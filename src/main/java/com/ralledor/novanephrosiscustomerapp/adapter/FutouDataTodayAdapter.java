/*
 * Shows a list of dialysis detail beans, one row per bean, with its today number, fill, drain and
 * ultrafiltration volumes and solution value. getView inflates the row layout once per recycled
 * view, caches its six views in a ViewHolder tag, and alternates row background colours by
 * position. setDataList replaces the backing list and addDataList appends to it, and each then
 * calls notifyDataSetChanged.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.FuTouDataHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class FutouDataTodayAdapter extends BaseAdapter {
    private Context m_context;
    /**
     * Public and null until the first load; getCount counts null as zero rows.
     */
    public List<FuTouDataHistoryBean.InforBean.PeritonealDialysisDetailListBean> datas;

    private LayoutInflater m_Inflater = null;

    public FutouDataTodayAdapter(Context context) {
        m_context = context;
        this.m_Inflater = LayoutInflater.from(m_context);
    }


    @Override
    public int getCount() {
        if (datas != null && !datas.isEmpty()) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives null for positions outside 0..size-1.
        if (position >= 0 && position < datas.size()) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh view is inflated and searched; a recycled one reuses the holder from its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.futoudataupload_list_item, parent, false);
            holder.linearBg = (LinearLayout) convertView.findViewById(R.id.linearBg);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            holder.tvGzl = (TextView) convertView.findViewById(R.id.tvGzl);
            holder.tvYll = (TextView) convertView.findViewById(R.id.tvYll);
            holder.tvCll = (TextView) convertView.findViewById(R.id.tvCll);
            holder.tvNongDu = (TextView) convertView.findViewById(R.id.tvNongDu);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FuTouDataHistoryBean.InforBean.PeritonealDialysisDetailListBean dataBean = datas.get(position);
        holder.tvNum.setText(dataBean.getTodayNumber());
        holder.tvGzl.setText(dataBean.getFillVolume());
        holder.tvYll.setText(dataBean.getDrainVolume());
        holder.tvCll.setText(dataBean.getUltrafiltrationVolume());
        // A solution value of exactly "0" or "0.0" shows an empty cell; any other text, such as
        // "0.00" or "1.5", is shown as given.
        if ("0".equals(dataBean.getPeritonealDialysisSolution()) || "0.0".equals(dataBean.getPeritonealDialysisSolution()))
            holder.tvNongDu.setText("");
        else
            holder.tvNongDu.setText(dataBean.getPeritonealDialysisSolution());
        // The colour is set on every bind because a recycled view may carry the other one.
        // Example: position 0 is white, 1 uses the light_gray_item colour, 2 is white again.
        if (position % 2 == 0) {
            holder.linearBg.setBackgroundColor(Color.WHITE);
        } else {
            holder.linearBg.setBackgroundColor(m_context.getResources().getColor(R.color.light_gray_item));
        }
        return convertView;
    }


    /**
     * Cached row views, kept as the convertView tag.
     */
    private class ViewHolder {
        private LinearLayout linearBg;
        private TextView tvNum;
        private TextView tvGzl;
        private TextView tvYll;
        private TextView tvCll;
        private TextView tvNongDu;
    }


    /***
     * 数据重新初始化
     *
     * @param list
     */
    public void setDataList(List<FuTouDataHistoryBean.InforBean.PeritonealDialysisDetailListBean> list) {
        // Copies into a fresh list; list must not be null.
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /***
     * 数据追加
     */
    public void addDataList(List<FuTouDataHistoryBean.InforBean.PeritonealDialysisDetailListBean> list) {
        // Before the first load this delegates to setDataList; otherwise it appends in place.
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /***
     * 数据获取
     *
     * @return
     */
    public List<FuTouDataHistoryBean.InforBean.PeritonealDialysisDetailListBean> getData() {
        // Returns the live internal list, not a copy.
        return datas;
    }
}
