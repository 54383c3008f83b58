/*
 * Feeds a list view with one item per measurement date; each item holds a table whose first row is
 * a header and whose later rows are built in code from that date's weight readings. Data comes in
 * through setDataList or addDataList, which store it in the public datas list and notify the list
 * view. getView then reuses or inflates the item layout, removes rows left over from an earlier
 * binding and appends fresh rows. A ViewHolder kept in the view's tag carries the table and date
 * views between bindings.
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
import com.ralledor.novanephrosiscustomerapp.model.WeightHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class WeightHistoryAdapter extends BaseAdapter {
  private LayoutInflater m_Inflater = null;
  private Context m_context = null;
  /**
   * Public, and null until setDataList or addDataList first runs; getCount reports 0 in that case.
   */
  public List<WeightHistoryBean.InforBean> datas;

  public WeightHistoryAdapter(Context context) {
    this.m_context = context;
    this.m_Inflater = LayoutInflater.from(context);
  }


  @Override
  public int getCount() {
    return datas != null && !datas.isEmpty() ? datas.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    // A position outside the list gives null instead of throwing.
    return position >= 0 && position < datas.size() ? datas.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;

    if (convertView == null) {
      holder = new ViewHolder();

      convertView = m_Inflater.inflate(R.layout.item_weight_history, parent, false);

      holder.tableLayout_weight_data = (TableLayout) convertView.findViewById(R.id.tableLayout_weight_data);
      holder.measureDate = (TextView) convertView.findViewById(R.id.tv_measure_weight_data);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // A recycled item still holds rows from its previous position. Each pass removes index 1, so
    // the remaining rows shift up, and childCount - 1 removals leave only row 0. For example, 4
    // children give three removals and leave one row.
    int childCount = holder.tableLayout_weight_data.getChildCount();
    if (childCount > 1) {
      for (int count = 1; count < childCount; count++) {
        //我们只知道第一行是标题
        try {
          holder.tableLayout_weight_data.removeViewAt(1);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    WeightHistoryBean.InforBean dataBean = datas.get(position);
    holder.measureDate.setText(dataBean.getJcrq());
    for (WeightHistoryBean.InforBean.WeightListBean weightListBean : dataBean.getWeightList()) {

      TableRow tableRow = new TableRow(m_context);
      TextView date = new TextView(m_context);
      TextView tizhong = new TextView(m_context);
      TextView zongjie = new TextView(m_context);

      date.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      tizhong.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      zongjie.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      date.setGravity(Gravity.CENTER);
      tizhong.setGravity(Gravity.CENTER);
      zongjie.setGravity(Gravity.CENTER);
      date.setText(weightListBean.getJcsj());
      tizhong.setText(weightListBean.getFWeight());
      zongjie.setText(weightListBean.getResult());
      // Only a result exactly equal to "正常" gets the green colour; any other text, including null,
      // gets the yellow one.
      if ("正常".equals(weightListBean.getResult())) {
        zongjie.setTextColor(m_context.getResources().getColor(R.color.public_mormal_green_00CE49));
      } else {
        zongjie.setTextColor(m_context.getResources().getColor(R.color.public_height_yellow_FFB401));
      }
      // A weight sum of 3 against three cells of weight 1 each splits the row into equal thirds.
      tableRow.setWeightSum(3);
      TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
      tableRow.setLayoutParams(layoutParams);

      tableRow.addView(date);
      tableRow.addView(tizhong);
      tableRow.addView(zongjie);
      // This changes the params object that was already passed to setLayoutParams, so the row
      // still carries these margins when it is added below.
      layoutParams.setMargins(15, 10, 15, 10);


      holder.tableLayout_weight_data.addView(tableRow);

    }


    return convertView;
  }

  private class ViewHolder {
    private TableLayout tableLayout_weight_data;
    private TextView measureDate;
  }

  public void setDataList(List<WeightHistoryBean.InforBean> list) {
    // Copies the incoming list into a fresh ArrayList and drops any earlier data; list must not be
    // null, because addAll throws on null.
    datas = new ArrayList<>();
    datas.addAll(list);
    notifyDataSetChanged();
  }

  public void addDataList(List<WeightHistoryBean.InforBean> list) {
    // Before any data is set, appending works the same as setDataList.
    if (datas == null) {
      setDataList(list);
    } else {
      datas.addAll(list);
      notifyDataSetChanged();
    }
  }

  /**
   * Returns the adapter's own list, not a copy, so changes made through it show after the next
   * notifyDataSetChanged.
   */
  public List<WeightHistoryBean.InforBean> getData() {
    return datas;
  }
}
