/*
 * Binds a list of treatment-history records to an adapter-backed list widget, showing one row per
 * record with a header of summary figures above a table of detail rows built in code. The caller
 * supplies the records through setList, and getCount reports zero until a non-empty list is
 * present. Each getView call reuses the ViewHolder cached in a recycled row's tag, or inflates
 * item_futou_history and caches a new one. It then clears the detail container and adds one
 * horizontal LinearLayout of six centred TextViews per detail entry. Summary strings are built as
 * HTML with coloured font tags and converted through LUtils.setHtmlText.
 */
package com.ralledor.novanephrosiscustomerapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.FuTouDataHistoryBean;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.util.List;

public class FuTouHistoryAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Null until setList is called; the adapter keeps the caller's list reference and reads it on
     * every count and bind.
     */
    private List<FuTouDataHistoryBean.InforBean> list;

    public FuTouHistoryAdapter(Context context) {
        mContext = context;
    }

    public List<FuTouDataHistoryBean.InforBean> getList() {
        return list;
    }

    /**
     * Stores the reference only; later getCount and getView calls read whatever this list holds at
     * that moment.
     */
    public void setList(List<FuTouDataHistoryBean.InforBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list both yield zero rows, so the widget never asks for a position in
        // that state.
        if (list != null && !list.isEmpty())
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No null or range check; callers rely on getCount to bound the position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id identifies a slot rather than a particular
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_futou_history, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the detail rows of the record it last showed; without
        // clearing, new rows would be appended after them.
        viewHolder.llFutouHistory.removeAllViews();
        List<FuTouDataHistoryBean.InforBean.PeritonealDialysisDetailListBean> peritonealDialysisDetailList = list.get(position).getPeritonealDialysisDetailList();
        // The header and detail table are filled only when the record has at least one detail
        // entry.
        if (peritonealDialysisDetailList.size() > 0) {
            // 添加子条目
            viewHolder.tvTime.setText(list.get(position).getTreateDate());

            // For an ultrafiltration volume of 1200 this builds "总超滤量：" followed by 1200 in blue
            // and then " ml".
            String allstr = "总超滤量：<font color='#0FADEE'>"
                    + list.get(position).getUltrafiltrationVolume() + "</font>  ml";
            String numstr = "<font color='#0FADEE'>"
                    + list.get(position).getTreatTimes() + "</font>  次";
            String liufustr = "留腹注入量：<font color='#0FADEE'><small>"
                    + list.get(position).getLeftAbdomenVolume() + "</small></font>  ml";
            String liufutimestr = "留腹时间：<font color='#0FADEE'><small>"
                    + list.get(position).getLeftAbdomenTime() + "</small></font>  分钟";

            viewHolder.tvLiufuCll.setText(LUtils.setHtmlText(liufustr));
            viewHolder.tvLiufuTime.setText(LUtils.setHtmlText(liufutimestr));
            viewHolder.tvZcll.setText(LUtils.setHtmlText(allstr));
            viewHolder.tvNumber.setText(LUtils.setHtmlText(numstr));

            for (int i = 0; i < peritonealDialysisDetailList.size(); i++) {
                // 在适当的位置添加子视图
                FuTouDataHistoryBean.InforBean.PeritonealDialysisDetailListBean bean = peritonealDialysisDetailList.get(i);
                LinearLayout liner = new LinearLayout(mContext);

                //设置背景色
                if (i % 2 == 0) {
                    liner.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else if (i % 2 == 1) {
                    liner.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_background));
                }
                //设置方向
                liner.setOrientation(LinearLayout.HORIZONTAL);

                // 添加显示内容的控件 TextView
                for (int j = 0; j < 6; j++) {
                    TextView text = new TextView(mContext);
                    switch (j) {
                        case 0:
                            text.setText(bean.getTodayNumber());
                            break;
                        case 1:
                            text.setText(bean.getTreatmenMethod() + "");
                            break;
                        case 2:
                            // A solution value of "0" or "0.0" is shown as an empty cell instead
                            // of a zero.
                            if ("0".equals(bean.getPeritonealDialysisSolution()) || "0.0".equals(bean.getPeritonealDialysisSolution())) {
                                text.setText("");
                            } else {
                                text.setText(bean.getPeritonealDialysisSolution());
                            }
                            break;
                        case 3:
                            text.setText(bean.getFillVolume() + "");
                            break;
                        case 4:
                            text.setText(bean.getDrainVolume() + "");
                            break;
                        case 5:
                            text.setText(bean.getUltrafiltrationVolume() + "");
                            break;
                    }
                    text.setTextSize(15);
                    text.setGravity(Gravity.CENTER);
                    // Each cell gets weight 1, so the six cells share the row width equally.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    text.setLayoutParams(params);
                    // The params object is already attached to the TextView, so these margins
                    // still apply when it is added to the row.
                    params.setMargins(10, 20, 10, 20);
                    liner.addView(text);
                }
                viewHolder.llFutouHistory.addView(liner);
            }
        }
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row; ButterKnife fills the fields from
     * item_futou_history by id.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_number)
        TextView tvNumber;
        @InjectView(R.id.tv_zcll)
        TextView tvZcll;
        @InjectView(R.id.tv_liufu_time)
        TextView tvLiufuTime;
        @InjectView(R.id.tv_first_cll)
        TextView tvFirstCll;
        @InjectView(R.id.tv_liufu_cll)
        TextView tvLiufuCll;
        @InjectView(R.id.ll_futou_history)
        LinearLayout llFutouHistory;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
