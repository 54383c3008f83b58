/*
 * Shows a pop-up list of follow-up dates from a patient follow-date bean and hands the tapped date
 * to a callback supplied by the caller. Callers use show(bean), which drops empty dates and builds
 * the view only when at least one date remains, then displays the dialog. Tapping a date dismisses
 * the dialog before the callback is invoked.
 */
package com.ralledor.novanephrosiscustomerapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.PatientFollowDateListBean;

import java.util.ArrayList;
import java.util.List;

public class FollowChangedateDialog extends Dialog{
    private Context context;
    private LayoutInflater inflater;
    private View baseView;

    private returnFollowDateCallBack dateCallBack;
    private ListView listview_date;
    private List<String> dateList;

    /**
     * The back key can cancel the dialog, but touches outside it cannot. The callback is called
     * without a null check when a date is tapped.
     */
    public FollowChangedateDialog(Context context, returnFollowDateCallBack dateCallBack) {
        super(context, R.style.Theme_loading_dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.context = context;
        this.dateCallBack = dateCallBack;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs again on every successful show call, so the adapter always wraps the freshly filled
     * dateList.
     */
    private void initView() {
        baseView = inflater.inflate(R.layout.dialog_follow_change_date, null);
        listview_date = (ListView)baseView.findViewById(R.id.listview_date);
        final ArrayAdapter mAdapter=new ArrayAdapter(context, R.layout.item_suifang_date,dateList);
        listview_date.setAdapter(mAdapter);
        setContentView(baseView);
        WindowManager m = this.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // The dialog is 65% of the display width; for example, a 1080 px display gives 702 px.
        p.width = (int) (d.getWidth() * 0.65);
        this.getWindow().setAttributes(p);

        //设置点击事件
        listview_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FollowChangedateDialog.this.dismiss();
                // The adapter holds the dateList strings, so the item passed on is the date text
                // itself.
                dateCallBack.getFollowDate(mAdapter.getItem(position).toString());
            }
        });
    }

    public void show(PatientFollowDateListBean patientFollowDateListBean) {
        // A null bean or an empty info list returns without showing anything.
        if(patientFollowDateListBean == null || patientFollowDateListBean.getInfor().isEmpty()) return;
        dateList = new ArrayList<>();
        for(PatientFollowDateListBean.InforBean infor : patientFollowDateListBean.getInfor()) {
            if(! TextUtils.isEmpty(infor.getFollowDate())) {
                dateList.add(infor.getFollowDate());
            }
        }
        // If every entry had an empty date, the dialog stays hidden.
        if(dateList.isEmpty()) return;
        initView();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface returnFollowDateCallBack {
        void getFollowDate(String followdate);
    }

}
