/*
 * Collects one manually typed reading of a given kind and hands it back through a callback. show
 * stores the type string before initView runs, so monitorType is set before anything reads it. The
 * type decides which input group is visible and which fields the submit click reads. On submit,
 * the fields for that type are trimmed into the single shared MonitorBean. If any of them is
 * empty, a toast appears and the dialog stays open; otherwise the bean goes to the callback and
 * the dialog closes.
 */
package com.ralledor.novanephrosiscustomerapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.MonitorBean;

public class ManualInputDialog extends Dialog{
    private Context context;
    private LayoutInflater inflater;
    private View baseView;

    private String monitorType;
    /**
     * One bean instance lives as long as the dialog, so a later submit reuses it and keeps values
     * that earlier submits wrote for other types.
     */
    private MonitorBean monitorBean = new MonitorBean();
    private returnManuelInputCallBack inputCallBack;
    private RelativeLayout rel_weight_input,rel_xuetang_input,rel_shuzhang_input,rel_shousuo_input,rel_xinlv_input;
    private LinearLayout lin_xueya;
    private EditText et_tizhong_manual_input,et_xuetang_manual_input,et_shuzhang_manual_input,et_shousuo_manual_input,et_xinlv_manual_input;
    private TextView tv_submit_input;

    /**
     * The submit click calls this callback without a null check, so a null callback throws a
     * NullPointerException once input passes.
     */
    public ManualInputDialog(Context context, returnManuelInputCallBack inputCallBack) {
        super(context, R.style.Theme_loading_dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.inputCallBack = inputCallBack;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void initView() {
        baseView = inflater.inflate(R.layout.dialog_manual_input, null);

        rel_weight_input = (RelativeLayout) baseView.findViewById(R.id.rel_weight_input);
        rel_xuetang_input = (RelativeLayout)baseView.findViewById(R.id.rel_xuetang_input);
        rel_shuzhang_input = (RelativeLayout) baseView.findViewById(R.id.rel_shuzhang_input);
        rel_shousuo_input  = (RelativeLayout) baseView.findViewById(R.id.rel_shousuo_input);
        rel_xinlv_input  = (RelativeLayout) baseView.findViewById(R.id.rel_xinlv_input);
        lin_xueya = (LinearLayout) baseView.findViewById(R.id.lin_xueya);
        et_tizhong_manual_input  = (EditText) baseView.findViewById(R.id.et_tizhong_manual_input);
        et_xuetang_manual_input  = (EditText) baseView.findViewById(R.id.et_xuetang_manual_input);
        et_shuzhang_manual_input  = (EditText) baseView.findViewById(R.id.et_shuzhang_manual_input);
        et_shousuo_manual_input   = (EditText) baseView.findViewById(R.id.et_shousuo_manual_input);
        et_xinlv_manual_input   = (EditText) baseView.findViewById(R.id.et_xinlv_manual_input);
        tv_submit_input  = (TextView) baseView.findViewById(R.id.tv_submit_input);

        setContentView(baseView);
        WindowManager m = this.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Only the width is set, to 80% of the display width, for example 864 pixels on a
        // 1080-pixel-wide display. The height stays as the theme and layout give it.
        p.width = (int) (d.getWidth() * 0.8);
        this.getWindow().setAttributes(p);

        tv_submit_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the active type's fields are read. Any type other than the two exact
                // strings, including a different letter case, falls to the weight branch because
                // equals is case-sensitive.
                if(monitorType.equals("XUETANG")) {
                    monitorBean.xuetang = et_xuetang_manual_input.getText().toString().trim();
                    if(TextUtils.isEmpty(monitorBean.xuetang)) {
                        Toast.makeText(context,"请输入血糖值",Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if(monitorType.equals("XUEYA")){
                    monitorBean.shousuo = et_shousuo_manual_input.getText().toString().trim();
                    monitorBean.shuzhang = et_shuzhang_manual_input.getText().toString().trim();
                    monitorBean.xinlv = et_xinlv_manual_input.getText().toString().trim();
                    // All three values must be non-empty after trimming, and a single blank one
                    // rejects the whole group.
                    if(TextUtils.isEmpty(monitorBean.shousuo) || TextUtils.isEmpty(monitorBean.shuzhang) ||
                            TextUtils.isEmpty(monitorBean.xinlv) ) {
                        Toast.makeText(context,"请输入血压相关值",Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    monitorBean.tizhong = et_tizhong_manual_input.getText().toString().trim();
                    if(TextUtils.isEmpty(monitorBean.tizhong)) {
                        Toast.makeText(context,"请输入体重值",Toast.LENGTH_LONG).show();
                        return;
                    }

                }
                // Reached only when the active type's fields passed the empty check. The callback
                // receives this same shared bean instance.
                inputCallBack.manualInputCallBack(monitorBean);
                ManualInputDialog.this.dismiss();
            }
        });

        // Visibility mirrors the submit branches, so the user sees exactly the fields that submit
        // will read. If the two drifted apart, submit would check hidden, empty fields.
        if(monitorType.equals("XUETANG")) {
            rel_xuetang_input.setVisibility(View.VISIBLE);
            lin_xueya.setVisibility(View.GONE);
            rel_weight_input.setVisibility(View.GONE);
        } else if(monitorType.equals("XUEYA")) {
            lin_xueya.setVisibility(View.VISIBLE);
            rel_xuetang_input.setVisibility(View.GONE);
            rel_weight_input.setVisibility(View.GONE);
        } else {
            rel_weight_input.setVisibility(View.VISIBLE);
            rel_xuetang_input.setVisibility(View.GONE);
            lin_xueya.setVisibility(View.GONE);
        }

    }

    public void show(String monitor_type) {
        // Must precede initView, because a null type would throw on the equals calls there.
        monitorType = monitor_type;
        initView();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface returnManuelInputCallBack {
        void manualInputCallBack(MonitorBean monitorBean);
    }

}
