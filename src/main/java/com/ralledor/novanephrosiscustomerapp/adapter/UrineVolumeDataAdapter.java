/*
 * Flattens a list of per-day urine records into one row per measurement and shows those rows in a
 * list view, with each row also carrying its day's date and daily total. setDataList replaces the
 * rows and addDataList appends to them; both fill the shared datas list through setBaseList and
 * then tell the view to refresh. getView reads datas by position and compares each row's date with
 * the row before it to decide whether to show a day header.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.UrineVolumeDataBean;

import java.util.ArrayList;
import java.util.List;

public class UrineVolumeDataAdapter extends BaseAdapter {

    private LayoutInflater m_Inflater = null;
    private Context m_context = null;
    /**
     * Stays null until setDataList or addDataList runs; getCount reports 0 rows while it is null
     * or empty.
     */
    public List<UrineVolumeDataBean.InforBean.UrineDetailListBean> datas;

    public UrineVolumeDataAdapter(Context context) {
        this.m_context = context;
        this.m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas !=null && !datas.isEmpty()? datas.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size-1 return null instead of reaching datas.get.
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row view is inflated only when none is recycled; its looked-up child views are
        // stored as the tag so that reused rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(m_context, R.layout.item_urine_volume_title, null);
            viewHolder.tv_measure_urine_date = (TextView) convertView.findViewById(R.id.tv_measure_urine_date);
            viewHolder.lin_urine_volume_item = (LinearLayout) convertView.findViewById(R.id.lin_urine_volume_item);
            viewHolder.tv_day_urine_volume = (TextView) convertView.findViewById(R.id.tv_day_urine_volume);
            viewHolder.tv_measure_urine_time = (TextView) convertView.findViewById(R.id.tv_measure_urine_time);
            viewHolder.lin_head =(LinearLayout) convertView.findViewById(R.id.lin_head);
            viewHolder.tv_measure_urine_voculme = (TextView) convertView.findViewById(R.id.tv_measure_urine_voculme);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UrineVolumeDataBean.InforBean.UrineDetailListBean dataBean = datas.get(position);

        // Rows alternate backgrounds by position: position 0 is white, position 3 gets
        // list_item_background.
        if (position % 2 == 0) {
            viewHolder.lin_urine_volume_item.setBackgroundColor(m_context.getResources().getColor(R.color.white));
        } else {
            viewHolder.lin_urine_volume_item.setBackgroundColor(m_context.getResources().getColor(R.color.list_item_background));
        }
        // The header shows only above the first row of each date. For row dates A, A, B, headers
        // appear on rows 0 and 2. Every branch sets visibility because a recycled view may still
        // hold the previous row's setting.
        if(position>0){
            if(!dataBean.geTitleDate().equals(datas.get(position-1).geTitleDate())){
                viewHolder.lin_head.setVisibility(View.VISIBLE);
            }else {
                viewHolder.lin_head.setVisibility(View.GONE);
            }
        }else {
            viewHolder.lin_head.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_measure_urine_date.setText(dataBean.geTitleDate());
        viewHolder.tv_day_urine_volume.setText(dataBean.getDayUrine());
        // The time text joins the two date and time parts with a single space.
        viewHolder.tv_measure_urine_time.setText(dataBean.getJcrq()+" "+dataBean.getJcsj());
        viewHolder.tv_measure_urine_voculme.setText(dataBean.getFUrine());
        return convertView;
    }

    class ViewHolder {

        private TextView tv_measure_urine_date;
        private LinearLayout lin_urine_volume_item;
        private LinearLayout lin_head;
        private TextView tv_day_urine_volume;
        private TextView tv_measure_urine_time;
        private TextView tv_measure_urine_voculme;
    }

    /**
     * Starts from a fresh empty list, so earlier rows are dropped before the new ones are added.
     */
    public void setDataList(List<UrineVolumeDataBean.InforBean> list) {
        datas=new ArrayList<>();
        setBaseList(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows; when no list exists yet, it falls back to setDataList.
     */
    public void addDataList(List<UrineVolumeDataBean.InforBean> list) {
        if (datas == null) {
            setDataList(list);
        } else {
            setBaseList(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 构建基础数据集合
     */
    private void setBaseList(List<UrineVolumeDataBean.InforBean> list) {
        // Rows are added in input order, by day and then by measurement. Each copied measurement
        // takes the day's FUrine as its daily total and the day's DataDate as its title date. A
        // day with an empty detail list adds no rows, so no header is shown for it.
        if(!list.isEmpty()){
            for(int i=0;i<list.size();i++){
                for(int j=0;j<list.get(i).getUrineDetailList().size();j++){
                    UrineVolumeDataBean.InforBean.UrineDetailListBean urineDetaiBean =new UrineVolumeDataBean.InforBean.UrineDetailListBean();
                    urineDetaiBean.setFCup(list.get(i).getUrineDetailList().get(j).getFCup());
                    urineDetaiBean.setFUrine(list.get(i).getUrineDetailList().get(j).getFUrine());
                    urineDetaiBean.setJcrq(list.get(i).getUrineDetailList().get(j).getJcrq());
                    urineDetaiBean.setJcsj(list.get(i).getUrineDetailList().get(j).getJcsj());
                    urineDetaiBean.setDayUrine(list.get(i).getFUrine());
                    urineDetaiBean.setTitleDate(list.get(i).getDataDate());
                    datas.add(urineDetaiBean);
                }
            }
        }
    }

    /**
     * Returns the adapter's own list object rather than a copy.
     */
    public List<UrineVolumeDataBean.InforBean.UrineDetailListBean> getData() {
        return datas;
    }
}
