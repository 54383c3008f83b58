/*
 * Shows blood glucose history with one list item per record. Each item sets its heading text from
 * getJcrq and fills a table with one row per entry of getGlucoseList. Each row holds four centred
 * cells: the measurement type decoded from the iseat code, the time, the glucose value, and the
 * result coloured by its text. setDataList copies in a fresh list, and addDataList appends to the
 * existing one or delegates to setDataList when there is none; both refresh the list. Recycled
 * item views keep their first table row, and the rows added for an earlier record are removed
 * before the new ones are built.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.BloodGlucoseHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖测量历史记录适配器
 * */
public class BloodGlucoseHistoryAdapter extends BaseAdapter {

    private Context m_context;
    private LayoutInflater m_Inflater = null;

    public BloodGlucoseHistoryAdapter(Context _context) {
        m_context = _context;
        m_Inflater = LayoutInflater.from(m_context);
    }

    /**
     * The list stays null until setDataList or addDataList is first called, and getCount reports 0
     * until then.
     */
    public List<BloodGlucoseHistoryBean.InforBean> datas;

    @Override
    public int getCount() {
        // A null list and an empty list both count as 0 items.
        return (datas != null && !datas.isEmpty()) ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list returns null instead of throwing.
        return (position >= 0 && position < datas.size()) ? datas.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever the list is replaced or appended
        // to.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A new view caches its table and date views in a ViewHolder stored as the view tag; a
        // recycled view gets them back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(
                    R.layout.item_xue_tang_history,
                    parent, false);

            holder.tableLayout_data=(TableLayout)convertView.findViewById(R.id.tableLayout_data);
            holder.measureDate=(TextView)convertView.findViewById(R.id.tv_measure_bldgluscode_data);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
//        移除复用视图中除首行外的旧数据行
        int tablelen = holder.tableLayout_data.getChildCount() ;
        if (tablelen > 1) {
            // The loop always removes index 1, because each removal shifts the later rows down.
            // tablelen is read once before the loop, so with 4 children, three removals at index 1
            // leave only child 0.
            for (int j = 1; j < tablelen; j++) {
                try {
                    //移除该行
                    holder.tableLayout_data .removeViewAt(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        final BloodGlucoseHistoryBean.InforBean dataBean = datas.get(position);
        holder.measureDate.setText(dataBean.getJcrq());
        // Each glucose entry becomes one newly built row. An empty list leaves only the retained
        // first row.
        for (BloodGlucoseHistoryBean.InforBean.GlucoseListBean glucoseListBean : dataBean.getGlucoseList()) {
            TableRow tableRow = new TableRow(m_context);
            TextView date = new TextView(m_context);
            TextView xuetang = new TextView(m_context);
            TextView leixing = new TextView(m_context);
            TextView zongjie = new TextView(m_context);
            //测量类型
            leixing.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            date.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            //血糖值
            xuetang.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            //总结
            zongjie.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            leixing.setGravity(Gravity.CENTER);
            date.setGravity(Gravity.CENTER);
            xuetang.setGravity(Gravity.CENTER);
            zongjie.setGravity(Gravity.CENTER);
            date.setText(glucoseListBean.getJcsj());
            xuetang.setText(glucoseListBean.getFGlucose());
            zongjie.setText(glucoseListBean.getResult());
            // Only the exact text "正常" is shown in green; any other result, including null, is
            // shown in yellow.
            if("正常".equals(glucoseListBean.getResult())){
                zongjie.setTextColor(m_context.getResources().getColor(R.color.public_mormal_green_00CE49));
            }else{
                zongjie.setTextColor(m_context.getResources().getColor(R.color.public_height_yellow_FFB401));
            }
            // 11 餐前 12餐后
            if ("11".equals(glucoseListBean.getIseat())) {
                leixing.setText(m_context.getResources().getString(R.string.bloodglouseBeforMeals));
            } else if("12".equals(glucoseListBean.getIseat())){
                leixing.setText(m_context.getResources().getString(R.string.bloodglouseAfterMeals));
            }else{
                // Any iseat value other than "11" or "12", including null, falls through to this
                // third label.
                leixing.setText(m_context.getResources().getString(R.string.bloodglouseRandow));
            }

            // 设置tableRow的全部控件占满布局
            tableRow.setWeightSum(4.0f);
            // 将列表项添加到表格中
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            // Each of the four cells has weight 1 out of a weight sum of 4.0, so each takes a
            // quarter of the row width.
            tableRow.setLayoutParams(layoutParams);
            // 添加到tableRow
            tableRow.addView(leixing);
            // Cells are added in the order type, time, value, result, which sets the column order.
            tableRow.addView(date);
            tableRow.addView(xuetang);
            tableRow.addView(zongjie);
            // The margins are set on the params object already assigned to the row, so the row
            // picks them up when it is laid out after being added.
            layoutParams.setMargins(15, 10, 15, 10);
            holder.tableLayout_data.addView(tableRow);

        }


        return convertView;
    }

    /**
     * Copies the items into a new ArrayList, so later changes to the caller's list are not seen
     * here. A null argument makes addAll throw.
     */
    public void setDataList(List<BloodGlucoseHistoryBean.InforBean> dataList) {
        datas = new ArrayList<BloodGlucoseHistoryBean.InforBean>();
        datas.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 添加新数据
     */
    public void addDataList(List<BloodGlucoseHistoryBean.InforBean> dataList) {
        // When no list exists yet, this call behaves exactly like setDataList.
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
    public List<BloodGlucoseHistoryBean.InforBean> getData() {
        // Returns the adapter's own list rather than a copy, and null before any data has been
        // set.
        return datas;
    }

    /**
     * Caches the per-item views so a recycled item does not look them up again.
     */
    private class ViewHolder {
        private TextView measureDate;//血糖测量日期
        private TableLayout tableLayout_data;//血糖测量数据
    }

}
