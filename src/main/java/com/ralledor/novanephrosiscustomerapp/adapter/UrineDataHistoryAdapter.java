/*
 * Lists past urine test readings, one row per UrineDataBean.InforListBean, showing the measure
 * date and time plus eleven test values. Each row is inflated once, and a ViewHolder whose fields
 * ButterKnife fills from their @InjectView ids is kept as the view's tag. getView passes the bean
 * at that position to setDataZs, which writes every field of the holder. setDataList and
 * addDataList manage the adapter's own copy of the beans.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.UrineDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 尿液历史查询列表
 */
public class UrineDataHistoryAdapter extends BaseAdapter {
    private LayoutInflater m_Inflater = null;
    private Context m_context;
    /**
     * Public for direct reads. It is null until data is first set, which getCount reports as zero
     * rows.
     */
    public List<UrineDataBean.InforListBean> datas;

    public UrineDataHistoryAdapter(Context m_context) {
        this.m_context = m_context;
        m_Inflater = LayoutInflater.from(m_context);
    }

    @Override
    public int getCount() {
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns Object rather than the bean type, so callers must cast. An index outside
        // 0..size-1 returns null.
        return position < 0 || position >= datas.size() ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a new row is inflated and injected; a recycled row reuses the ViewHolder stored in
        // its tag.
        if (convertView == null) {
            convertView = m_Inflater.inflate(R.layout.item_urine_data_history, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final UrineDataBean.InforListBean dataBean = datas.get(position);
        // All field writing is delegated here, so getView only looks up the view and the bean.
        setDataZs(dataBean, vh);


        return convertView;
    }

    public void setDataList(List<UrineDataBean.InforListBean> datas) {
        // Copies the entries into a new list owned by the adapter, then redraws.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<UrineDataBean.InforListBean> datas) {
        // Appending before any data exists falls back to setDataList, so the list is created
        // first.
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<UrineDataBean.InforListBean> getData() {
        return datas;
    }

    /**
     * 给条目填充数据
     */
    private void setDataZs(UrineDataBean.InforListBean dataBean, ViewHolder vh) {
        // Joins the date and time with two spaces: date A and time B show as "A  B", and a null
        // part shows as the text null.
        vh.tvMeasureDate.setText(dataBean.getReadDate() + "  " + dataBean.getReadTime());
        // Every reading is written on each bind, so no value from a recycled row survives. Each
        // getter pairs with the view whose field it fills, for example Pro with urineDbz and Ket
        // with urineTt.
        vh.urineDbz.setText(dataBean.getPro());
        vh.urineDhs.setText(dataBean.getBil());
        vh.urineYxsy.setText(dataBean.getNit());
        vh.urinePtt.setText(dataBean.getGlu());
        vh.urinePh.setText(dataBean.getPh());
        vh.urineVc.setText(dataBean.getVc());
        vh.urineBxb.setText(dataBean.getLeu());
        vh.urineBz.setText(dataBean.getSg());
        vh.urineNdy.setText(dataBean.getUro());
        vh.urineQx.setText(dataBean.getBld());
        vh.urineTt.setText(dataBean.getKet());
    }

    /**
     * Each id here must exist in item_urine_data_history, or injection fails when the holder is
     * built.
     */
    class ViewHolder {
        @InjectView(R.id.tv_measure_date)
        TextView tvMeasureDate;
        @InjectView(R.id.urine_dbz)
        TextView urineDbz;
        @InjectView(R.id.urine_dhs)
        TextView urineDhs;
        @InjectView(R.id.urine_yxsy)
        TextView urineYxsy;
        @InjectView(R.id.urine_ptt)
        TextView urinePtt;
        @InjectView(R.id.urine_ph)
        TextView urinePh;
        @InjectView(R.id.urine_vc)
        TextView urineVc;
        @InjectView(R.id.urine_bxb)
        TextView urineBxb;
        @InjectView(R.id.urine_bz)
        TextView urineBz;
        @InjectView(R.id.urine_ndy)
        TextView urineNdy;
        @InjectView(R.id.urine_qx)
        TextView urineQx;
        @InjectView(R.id.urine_tt)
        TextView urineTt;

        ViewHolder(View view) {
            // Fills every annotated field from the row view, so the holder is ready before
            // setDataZs uses it.
            ButterKnife.inject(this, view);
        }
    }
}
