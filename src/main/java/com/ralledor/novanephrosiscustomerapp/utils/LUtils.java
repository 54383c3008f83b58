/*
 * Static helpers used across screens for networking, image loading, dialogs, text formatting and a
 * verification-code countdown. Two static fields are shared by every caller: one HttpUtils created
 * on first use, and the progress dialog currently shown, which is replaced rather than stacked.
 * TimeCountView holds the button it drives.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 公共工具：网络、图片、对话框、文本
 */
public class LUtils {

    private static HttpUtils httpUtils;
    private static ProgressDialog progressDialog;

    /**
     * 全局共用的网络请求
     */
    public static HttpUtils getHttpUtils(Context context) {
        // The context is not used; every later call returns the same HttpUtils.
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    /**
     * 头像、图片加载
     */
    public static BitmapUtils getHeadBitmapUtils(Context context) {
        return new BitmapUtils(context);
    }

    /**
     * 按 480*800 压缩读取图片
     */
    public static Bitmap getSmallBitmap(String filePath) {
        return getSmallBitmap(filePath, 480, 800);
    }

    /**
     * 按需要的尺寸压缩读取图片
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Finds the largest power of two that keeps both sides at or above the requested size,
        // using the bounds from the first decode. Example: a 2000×3000 file with 480×800 requested
        // gives 2, because at 4 the height 3000/4 = 750 is below 800, so about 1000×1500 is
        // decoded.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 验证手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits, starting with 1 followed by a digit from 3 to 9, e.g.
        // 13800000001.
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 显示等待对话框（同一时间只显示一个）
     */
    public static void showProgressDialog(Context context, String msg) {
        showProgress(context, msg);
    }

    public static void showProgressDialogBuilder(Context context, SpannableStringBuilder msg) {
        showProgress(context, msg);
    }

    private static void showProgress(Context context, CharSequence msg) {
        // Dismissing first keeps at most one progress dialog open, and cancelProgressDialog can
        // then close the current one from anywhere.
        cancelProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void cancelProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The field is cleared even when the dialog was already gone, so a later call does
            // nothing.
            progressDialog = null;
        }
    }

    /**
     * 文字中 [start,end) 部分显示为蓝色
     */
    public static SpannableStringBuilder setDifferentText(String text, int start, int end) {
        // Indices outside the text make setSpan throw, and null is then returned instead of the
        // text.
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#339cff")), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 提示对话框
     */
    public static void showTextDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void showTextDialog(Context context, int resId) {
        showTextDialog(context, context.getString(resId));
    }

    public static Spanned setHtmlText(String html) {
        return Html.fromHtml(html);
    }

    /**
     * 友好的时间显示：刚刚 / n分钟前 / 今天 HH:mm / 昨天 HH:mm / yyyy-MM-dd
     */
    public static String friendlyDatatime(String dateTime) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
        } catch (Exception e) {
            return dateTime;
        }
        // Thresholds are checked from the shortest: under a minute, under an hour as whole
        // minutes, since today's midnight, since yesterday's midnight, then the date only. A
        // future time gives a negative diff and so "刚刚". Example at 10:00: 23:00 of the previous
        // day is 11 hours old and falls before midnight but within the 24 hours before it, giving
        // "昨天 23:00". Text not in yyyy-MM-dd HH:mm:ss is returned unchanged.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        String time = new SimpleDateFormat("HH:mm").format(date);
        if (date.getTime() >= today.getTimeInMillis()) {
            return "今天 " + time;
        }
        if (date.getTime() >= today.getTimeInMillis() - 24 * 60 * 60 * 1000L) {
            return "昨天 " + time;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 去掉 html 标签、空格符和换行
     */
    public static String isReplaceStr(String str) {
        // Tags go first, then &nbsp; becomes a space and CR, LF and tab are deleted, so
        // "<p>a&nbsp;b</p>\n" becomes "a b".
        return str.replaceAll("<[^>]*>", "").replaceAll("&nbsp;", " ").replaceAll("[\\r\\n\\t]", "");
    }

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 获取验证码倒计时
     */
    public static class TimeCountView extends CountDownTimer {
        private TextView textView;
        private CharSequence defaultText;

        public TimeCountView(Context context, long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            // The button text at construction is kept so that onFinish can restore it.
            this.defaultText = textView.getText();
        }

        public void startTime() {
            // Disabling the button stops repeated requests during the countdown.
            textView.setEnabled(false);
            start();
        }

        public void stopTime() {
            // cancel alone does not call onFinish, so it is called here to re-enable the button
            // and restore its text.
            cancel();
            onFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining time in whole seconds, rounded down.
            textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            textView.setText(defaultText);
            textView.setEnabled(true);
        }
    }
}
