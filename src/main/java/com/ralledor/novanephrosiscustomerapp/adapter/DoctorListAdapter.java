/*
 * Supplies doctor rows to a list widget, each showing a round head picture loaded from the bean's
 * head icon plus the name, job title and department name. Views are inflated once per recycled row
 * and cached in a ViewHolder held as the view tag. setDataList replaces the backing list and
 * addDataList appends to it, and both then call notifyDataSetChanged.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.DoctorListBean;
import com.ralledor.novanephrosiscustomerapp.ui.UserInfo.RoundImageView;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
    private Context m_context;
    /**
     * Null until the first setDataList or addDataList, and getCount reports 0 meanwhile.
     */
    private List<DoctorListBean.InforBean> datas;

    private LayoutInflater m_Inflater = null;

    public DoctorListAdapter(Context context) {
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
    public DoctorListBean.InforBean getItem(int position) {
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
        // A fresh view is inflated and its four children are looked up once; a recycled one reuses
        // the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_list_doctor, parent, false);
            holder.ivHeadPic = (RoundImageView) convertView.findViewById(R.id.riv_doc_pic);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvJobTitle = (TextView) convertView.findViewById(R.id.tv_job_title);
            holder.tvHospitalName = (TextView) convertView.findViewById(R.id.tv_hospital_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DoctorListBean.InforBean dataBean = datas.get(position);
        // The image is loaded through the LUtils helper into the row's RoundImageView, with
        // default_user configured for both the loading and the failed state.
        LUtils.getHeadBitmapUtils(m_context)
                .configDefaultLoadingImage(R.mipmap.default_user)
                .configDefaultLoadFailedImage(R.mipmap.default_user)
                .display(holder.ivHeadPic, dataBean.getHeadIcon());
        holder.tvName.setText(dataBean.getName());
        holder.tvJobTitle.setText(dataBean.getJobTitle());
        // The view named tvHospitalName is filled with the department name.
        holder.tvHospitalName.setText(dataBean.getDepartmentName());
        return convertView;
    }

    private class ViewHolder {
        RoundImageView ivHeadPic;
        TextView tvName;
        TextView tvJobTitle;
        TextView tvHospitalName;
    }

    /***
     * 数据重新初始化
     *
     * @param list
     */

    public void setDataList(List<DoctorListBean.InforBean> list) {
        // Copies into a fresh list, so the caller's list stays separate; list must not be null.
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /***
     * 数据追加
     */
    public void addDataList(List<DoctorListBean.InforBean> list) {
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
    public List<DoctorListBean.InforBean> getData() {
        // Returns the live internal list rather than a copy.
        return datas;
    }
}
