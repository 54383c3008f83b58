/*
 * Builds a Dialog with a title, content and two text buttons from values collected in Builder. All
 * setup happens in the constructor, which build() calls: it inflates the layout, sizes the window
 * as fractions of the screen, applies texts and colour resources, and wires both buttons. Clicks
 * read the listener from the kept builder when they happen, so a later setOnclickListener on that
 * builder takes effect; other builder changes after build do not. The buttons do not close the
 * dialog, so callers use dismiss.
 */
package com.ralledor.novanephrosiscustomerapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;

/**
 * 标题 + 内容 + 左右两个按钮的提示框
 */
public class NormalAlertDialog {

    private Dialog mDialog;
    /**
     * Kept so the button handlers read onclickListener at click time.
     */
    private Builder mBuilder;

    public NormalAlertDialog(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mDialog = new Dialog(context, R.style.Theme_loading_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_alert, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_normal_title);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.dialog_normal_content);
        TextView tvLeft = (TextView) dialogView.findViewById(R.id.dialog_normal_leftbtn);
        TextView tvRight = (TextView) dialogView.findViewById(R.id.dialog_normal_rightbtn);
        mDialog.setContentView(dialogView);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        // Example: widthPixels 1080 and width 0.8f give 864 px. Both fractions start at 0f, so
        // callers need to set them.
        p.width = (int) (dm.widthPixels * builder.width);
        p.height = (int) (dm.heightPixels * builder.height);
        mDialog.getWindow().setAttributes(p);

        tvTitle.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        tvTitle.setText(builder.titleText);
        // The colour fields hold resource ids resolved through getColor, so a raw colour value
        // passed to a setter would fail the resource lookup.
        tvTitle.setTextColor(context.getResources().getColor(builder.titleTextColor));
        tvContent.setText(builder.contentText);
        tvContent.setTextColor(context.getResources().getColor(builder.contentTextColor));
        tvLeft.setText(builder.leftButtonText);
        tvLeft.setTextColor(context.getResources().getColor(builder.leftButtonTextColor));
        tvRight.setText(builder.rightButtonText);
        tvRight.setTextColor(context.getResources().getColor(builder.rightButtonTextColor));
        // Defaults to false, because the boolean field starts false.
        mDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a button is tapped, since it is used without a
                // null check.
                mBuilder.onclickListener.clickLeftButton(v);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuilder.onclickListener.clickRightButton(v);
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private Context context;
        private float height;// 占屏幕高度的比例
        private float width;// 占屏幕宽度的比例
        private boolean titleVisible;
        private String titleText;
        /**
         * Each colour setting is a colour resource id and defaults to black_363636.
         */
        private int titleTextColor = R.color.black_363636;
        private String contentText;
        private int contentTextColor = R.color.black_363636;
        private String leftButtonText;
        private int leftButtonTextColor = R.color.black_363636;
        private String rightButtonText;
        private int rightButtonTextColor = R.color.black_363636;
        private boolean canceledOnTouchOutside;
        private DialogOnClickListener onclickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftButtonTextColor(int leftButtonTextColor) {
            this.leftButtonTextColor = leftButtonTextColor;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightButtonTextColor(int rightButtonTextColor) {
            this.rightButtonTextColor = rightButtonTextColor;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        /**
         * Each call creates a separate dialog with a freshly inflated view.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
