/*
 * Backs a hospital list with one row per HospitalBean.InforBean, each showing the hospital name
 * and a check box. Callers fill the list through setDataList or addDataList, which copy entries
 * into the adapter's own list and ask attached views to redraw. getView then binds each row,
 * writes the row index into the bean with setPosition, and wires the row's check box to the
 * onChooseHospitalCheckBoxListener passed to the constructor.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.HospitalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院列表的适配器
 */
public class HospitalAdapter extends BaseAdapter {
    private LayoutInflater m_Inflater = null;
    private Context m_context;
    /**
     * Public, so callers can read it directly as well as through getData. It stays null until the
     * first setDataList or addDataList, and getCount reports that as zero rows.
     */
    public List<HospitalBean.InforBean> datas;
    private onChooseHospitalCheckBoxListener callBack;

    public interface onChooseHospitalCheckBoxListener {
        void setChooseHospital(HospitalBean.InforBean infoBean);
    }


    public HospitalAdapter(Context context, onChooseHospitalCheckBoxListener callBack) {
        this.callBack = callBack;
        m_context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null || datas.isEmpty() ? 0 : datas.size();
    }

    @Override
    public HospitalBean.InforBean getItem(int position) {
        // An index outside 0..size-1, such as -1 or size, returns null instead of an item.
        return position < 0 || position >= datas.size() ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled. A view is inflated and its children are looked up only once, and the
        // holder kept as the tag is reused for later positions.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_hospital, parent, false);
            holder.tv_hospitalName = (TextView) convertView.findViewById(R.id.tv_hospitalName);
            holder.cb_item_hospital = (CheckBox) convertView.findViewById(R.id.cb_item_hospital);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HospitalBean.InforBean dataBean = datas.get(position);
        // Stores the row's current index on the bean on every bind, so the index follows changes
        // to the list.
        dataBean.setPosition(position);
        holder.tv_hospitalName.setText(dataBean.getName());
        // The check state comes from the bean, not the recycled view, so a reused row does not
        // keep the previous item's tick.
        holder.cb_item_hospital.setChecked(dataBean.isCheck());
        // A fresh listener is attached on each bind, so a click refers to this row's bean rather
        // than the one the view last showed.
        holder.cb_item_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles before calling the listener. If the box now reads
                // checked, it is set back to unchecked and the bean goes to the callback;
                // otherwise it is set back to checked.
                if (((CheckBox) v).isChecked()) {
                    ((CheckBox) v).setChecked(false);
                    callBack.setChooseHospital(dataBean);
                } else {
                    ((CheckBox) v).setChecked(true);
                }
            }
        });
        return convertView;
    }

    public void setDataList(List<HospitalBean.InforBean> datas) {
        // Copies the entries into a new list, so later changes to the caller's list do not alter
        // the rows.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<HospitalBean.InforBean> datas) {
        // Appending before any data is set falls back to setDataList, so the list gets created
        // first.
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<HospitalBean.InforBean> getData(){
        return datas;
    }

    /**
     * Caches the name label and check box, so getView skips findViewById on reused rows.
     */
    public class ViewHolder {
        public TextView tv_hospitalName;
        public CheckBox cb_item_hospital;

    }
}
