/*
 * Shows a two-button message dialog for a failed load. showDialog inflates the layout, sets the
 * text and the window size, then shows it. The shared click listener either just closes the dialog
 * or sends MSG_LOAD_FAIL_RELOAD to the public mHandler before closing, so the caller must assign
 * mHandler for the second action to happen.
 */
package com.ralledor.novanephrosiscustomerapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;

public class LoadFailDialog extends Dialog {
    /**
     * Message what-value that mHandler receives when the right button is tapped.
     */
    public static final int MSG_LOAD_FAIL_RELOAD = 100;
    public Handler mHandler;
    private Context context;
    private LayoutInflater inflater;
    private View baseView;
    private TextView dialog_normal_content;
    private Button dialog_normal_leftbtn,dialog_normal_rightbtn;
    private View.OnClickListener m_OnClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                switch (v.getId()) {
                    case R.id.dialog_normal_leftbtn:
                        LoadFailDialog.this.dismiss();
                        break;
                    case R.id.dialog_normal_rightbtn:
                        // Without a handler the right button does nothing and the dialog stays
                        // open.
                        if (mHandler != null) {
                            mHandler.obtainMessage(MSG_LOAD_FAIL_RELOAD).sendToTarget();
                            LoadFailDialog.this.dismiss();
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    };

    public LoadFailDialog(Context context) {
        // A back press cancels the dialog, but taps outside it do not, so the user must pick a
        // button or go back.
        super(context, R.style.Theme_loading_dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void initView(String content) {
        // Runs on every showDialog, so each show builds a fresh view tree and binds both buttons
        // to the shared listener again.
        baseView = inflater.inflate(R.layout.widget_dialog_normal, null);
        dialog_normal_content = (TextView) baseView.findViewById(R.id.dialog_normal_content);
        dialog_normal_leftbtn = (Button)baseView.findViewById(R.id.dialog_normal_leftbtn);
        dialog_normal_rightbtn = (Button) baseView.findViewById(R.id.dialog_normal_rightbtn);
        dialog_normal_leftbtn.setOnClickListener(m_OnClick);
        dialog_normal_rightbtn.setOnClickListener(m_OnClick);
        setContentView(baseView);
        dialog_normal_content.setText(content);
        WindowManager m = this.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Both sides are 30% of the display height, so on a 1920-pixel-tall display the window is
        // 576 by 576 pixels.
        p.height = (int) (d.getHeight() * 0.3);
        p.width = (int) (d.getHeight() * 0.3);
        this.getWindow().setAttributes(p);
    }

    public void showDialog(String content) {
        initView(content);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
