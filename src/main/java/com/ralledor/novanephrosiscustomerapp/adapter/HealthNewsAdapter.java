/*
 * Supplies a home-screen list whose rows are plain inflations of item_home_health_new. getCount
 * fixes the row count at 25 whatever datas holds, and getView binds no data, so every row shows
 * the layout exactly as inflated. The data methods keep a list of HospitalBean.InforBean in the
 * same replace-or-append pattern as the other adapters, and a nested interface declares a callback
 * for a chosen hospital.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.HospitalBean;

import java.util.ArrayList;
import java.util.List;

public class HealthNewsAdapter extends BaseAdapter {
    private Context m_context;
    public List<HospitalBean.InforBean> datas;

    private LayoutInflater m_Inflater = null;
    private onChooseHospitalCheckBoxListener callBack;

    public HealthNewsAdapter(Context context) {
        this.callBack = callBack;
        m_context = context;
        this.m_Inflater = LayoutInflater.from(m_context);
    }

    @Override
    public int getCount() {
        // The count stays at 25, so notifyDataSetChanged from the data methods redraws the rows
        // but never changes how many there are.
        return 25;
    }

    @Override
    public HospitalBean.InforBean getItem(int position) {
        // Bounded by datas.size(), so positions past the loaded data give null even though
        // getCount still reports 25.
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
        // ViewHolder has no fields, so the tag only marks the view as already inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_home_health_new, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    public class ViewHolder {
    }

    /***
     * 数据重新初始化
     *
     * @param list
     */

    public void setDataList(List<HospitalBean.InforBean> list) {
        // Copies into a fresh list; list must not be null.
        datas = new ArrayList<HospitalBean.InforBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /***
     * 数据追加
     */
    public void addDataList(List<HospitalBean.InforBean> list) {
        // Before the first load this delegates to setDataList; after that it appends in place.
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
    public List<HospitalBean.InforBean> getData() {
        // Returns the live internal list rather than a copy.
        return datas;
    }

    /**
     * 选择医院的回调
     */
    public interface onChooseHospitalCheckBoxListener {
        /**
         * Receives the hospital bean that was chosen.
         */
        public void setChooseHospital(HospitalBean.InforBean bean);
    }

}
