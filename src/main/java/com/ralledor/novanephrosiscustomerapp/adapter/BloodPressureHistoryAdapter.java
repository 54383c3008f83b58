/*
 * Feeds a list widget with blood pressure history groups, where each item is a date heading above
 * a TableLayout that gets one five-column TableRow per reading in that group. getView inflates the
 * item layout once per recycled view and caches its two views in a ViewHolder kept as the view
 * tag. On every bind it strips all table children after the first before adding fresh rows, so a
 * reused view never keeps earlier readings. setDataList replaces the backing list and addDataList
 * extends it, and both call notifyDataSetChanged so the widget asks getCount and getView again.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.BloodPressureHisBean;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureHistoryAdapter extends BaseAdapter {
    private Context m_context;
    /**
     * Public and mutable by callers, and null until setDataList or addDataList is first called;
     * getCount treats that as zero items.
     */
    public List<BloodPressureHisBean.InforBean> datas;

    private LayoutInflater m_Inflater = null;

    public BloodPressureHistoryAdapter(Context context) {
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
        // Positions outside 0..size-1 give null instead of throwing.
        if (position >= 0 && position < datas.size()) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is replaced or appended
        // to.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and findViewById run only for a fresh view; a recycled one reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_xue_ya_history, parent, false);
            holder.tableLayout_data = (TableLayout) convertView.findViewById(R.id.tableLayout_blood_pressure);
            holder.measureDate = (TextView) convertView.findViewById(R.id.tv_blood_pressure_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BloodPressureHisBean.InforBean dataBean = datas.get(position);
        holder.measureDate.setText(dataBean.getJcrq());
        // Child 0 stays in place, and every later child is dropped by deleting index 1 repeatedly,
        // since each removal shifts the rest down. Example: 4 children means 3 passes, leaving
        // only child 0.
        int childcount = holder.tableLayout_data.getChildCount();
        if (childcount > 1) {
            for (int i = 1; i < childcount; i++) {
                try {
                    holder.tableLayout_data.removeViewAt(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // One TableRow per entry of getBloodList; an empty list leaves only child 0 in the table.
        for (BloodPressureHisBean.InforBean.BloodListBean bloodListBean : dataBean.getBloodList()) {
            TableRow tableRow = new TableRow(m_context);
            TextView xydate = new TextView(m_context);
            TextView gaoya = new TextView(m_context);
            TextView diya = new TextView(m_context);
            TextView maibo = new TextView(m_context);
            TextView xyzongjie = new TextView(m_context);
            // Each cell has weight 1 and the row's weight sum is 5, so the five cells split the
            // row width equally.
            xydate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
            gaoya.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
            diya.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
            maibo.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
            xyzongjie.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
            xydate.setGravity(Gravity.CENTER);
            gaoya.setGravity(Gravity.CENTER);
            diya.setGravity(Gravity.CENTER);
            maibo.setGravity(Gravity.CENTER);
            xyzongjie.setGravity(Gravity.CENTER);
            // gaoya gets getF_systolic and diya gets getF_diastolic; the on-screen column order
            // comes from the addView calls below, not from the order of these setText calls.
            xydate.setText(bloodListBean.getJcsj());
            diya.setText(bloodListBean.getF_diastolic());
            gaoya.setText(bloodListBean.getF_systolic());
            maibo.setText(bloodListBean.getF_heartrate());
            xydate.setTextColor(0xFF59676B);
            diya.setTextColor(0xFF59676B);
            gaoya.setTextColor(0xFF59676B);
            maibo.setTextColor(0xFF59676B);
            xyzongjie.setText(bloodListBean.getResult());
            // The result cell takes the first colour only when the result text matches the fixed
            // string exactly; any other value, null included, takes the second colour.
            if ("正常".equals(bloodListBean.getResult())) {
                xyzongjie.setTextColor(m_context.getResources().getColor(R.color.public_mormal_green_00CE49));
            } else {
                xyzongjie.setTextColor(m_context.getResources().getColor(R.color.public_height_yellow_FFB401));
            }
            tableRow.setWeightSum(5);
            TableLayout.LayoutParams xylayoutParams = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT, 1);
            tableRow.setLayoutParams(xylayoutParams);
            // The margins still apply after setLayoutParams because the row holds this same params
            // object, and it is not laid out until after it is added.
            xylayoutParams.setMargins(15, 10, 15, 10);
            tableRow.addView(xydate);
            tableRow.addView(gaoya);
            tableRow.addView(diya);
            tableRow.addView(maibo);
            tableRow.addView(xyzongjie);
            holder.tableLayout_data.addView(tableRow);
        }
        return convertView;
    }

    /**
     * Views of one inflated item, stored as the convertView tag so later binds skip findViewById.
     */
    private class ViewHolder {
        private TableLayout tableLayout_data;
        private TextView measureDate;
    }

    /***
     * 数据重新初始化
     *
     * @param list
     */

    public void setDataList(List<BloodPressureHisBean.InforBean> list) {
        // The elements are copied into a new list, so later changes to the caller's list don't
        // show here; list must not be null.
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /***
     * 数据追加
     */
    public void addDataList(List<BloodPressureHisBean.InforBean> list) {
        // Before the first load this falls back to setDataList; after that it appends in place.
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
    public List<BloodPressureHisBean.InforBean> getData() {
        // Returns the live internal list, not a copy, so changing it without notifyDataSetChanged
        // leaves the widget out of step.
        return datas;
    }

}
