/*
 * The base screen class that every activity here extends. Its creation sequence sets the layout,
 * injects views, tints the status bar and then calls the subclass hooks initUtils, initView and
 * initListener in that order. It sends POST requests through the shared HttpUtils instance,
 * including multipart file uploads. The network callbacks post messages to baseHandler, which
 * turns each message into a call to onHttpStart, onHttpSuccess, onHttpFailure or onHttpStop. Each
 * call carries the caller's integer tag, so one subclass can tell several requests apart. It also
 * provides helpers for a reused toast, the soft keyboard and closing dialogs.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.NameValuePair;

public abstract class BaseActivity extends MPermissionsActivity {

    /**
     * Values of Message.what that baseHandler switches on; they only need to be distinct from each
     * other.
     */
    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_FAILURE = 2;
    private static final int MSG_CODE_START = 3;
    private static final int MSG_CODE_STOP = 4;

    /**
     * Set to this activity in onCreate, before any hook runs, so subclasses and the status bar
     * helpers can use it as a Context.
     */
    public Context mContext;
    /**
     * A single toast is created lazily and then reused; later messages replace its text instead of
     * queuing new toasts.
     */
    private Toast toast = null;

    /**
     * The hooks below are called once from onCreate, after the layout is set and views are
     * injected.
     */
    protected abstract void initUtils();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * Layout resource passed to setContentView at the start of onCreate.
     */
    protected abstract int getContentViewResourceId();

    /**
     * Obtained from LUtils in onCreate, so it is null until then; every request method sends
     * through it.
     */
    protected HttpUtils httpUtils;
    private static SSLContext mSSLContext = null;
    /**
     * Holds the handler returned by the tag-only postRequest and is overwritten on each such call;
     * the other request methods do not set it.
     */
    protected HttpHandler requestHandler;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because injection looks up views in
        // the content view, and before the KitKat tint, which inspects the content view's first
        // child.
        setContentView(getContentViewResourceId());
        mContext = this;
        httpUtils = LUtils.getHttpUtils(getApplicationContext());

        //注解式初始化
        ButterKnife.inject(this);
        // Below KitKat the status bar is left untouched; KitKat alone uses the translucent-flag
        // approach, and Lollipop and later color the bar directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setStatusBarColor5Up(this, R.color.public_title_blue_color_0090ff);
            } else {
                setStatusBarColor5Low(this, R.color.public_title_blue_color_0090ff);
            }
        }

        getSupportActionBar().hide();
        // Subclass setup runs last, so injected views, mContext and httpUtils are all ready when
        // these hooks run.
        initUtils();
        initView();
        initListener();
    }

    /**
     * 4.4沉浸式状态栏
     *
     * @param activity
     * @param statusColor
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    void setStatusBarColor5Low(Activity activity, int statusColor) {

        // KitKat cannot set a status bar color, so the bar is made translucent and a colored view
        // of the bar's height is drawn under it.
        Window window = activity.getWindow();
        // 用来获取当前activity父容器
        ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);

        // 设置窗口flag
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The height is needed both to push the layout down and to size the colored strip.
        int statusBarHeight = getStatusBarHeight(activity);

        // 设置子VIew的fitsSystemWindows属性
        View mChildView = mContentView.getChildAt(0);
        // The first child is moved down by one bar height so it does not sit under the translucent
        // bar, for example from topMargin 0 to 63 when the bar is 63 px tall. The check skips the
        // move when the margin is already at least that large or the child itself is bar-sized, so
        // calling this again does not add the margin twice.
        if (mChildView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
            if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                lp.topMargin += statusBarHeight;
                mChildView.setLayoutParams(lp);
            }
        }
        // If the first child is already bar-sized, it is treated as the strip from an earlier call
        // and only recolored; otherwise a new strip is inserted at index 0.
        View statusBarView = mContentView.getChildAt(0);
        if (statusBarView != null && statusBarView.getLayoutParams() != null && statusBarView.getLayoutParams().height == statusBarHeight) {
            statusBarView.setBackgroundColor(mContext.getResources().getColor(statusColor));
        } else {
            // 新创建一个VIew，它的高和状态栏一样高，颜色自定义
            statusBarView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setBackgroundColor(mContext.getResources().getColor(statusColor));
            // 向ContentView中添加这个View
            mContentView.addView(statusBarView, 0, lp);
        }

    }

    /**
     * 5.0 以上沉浸式状态栏实现方法
     *
     * @param activity
     * @param statusColor
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor5Up(Activity activity, int statusColor) {

        // Clears the translucent flag and lets the window draw the bar background, which
        // setStatusBarColor needs in order to take effect.
        Window window = activity.getWindow();
// 取消设置Window半透明的Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// 由Window绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// 设置状态栏颜色
        window.setStatusBarColor(mContext.getResources().getColor(statusColor));
// 设置系统状态栏处于可见状态
        View decorView = window.getDecorView();
        // Resets the system UI flags to visible, clearing any fullscreen or hide flags set
        // earlier.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
// 设置View不为系统预留空间
        ViewGroup mContentView = (ViewGroup) window.findViewById(android.R.id.content);
        // With fitsSystemWindows off, the content's first child gets no padding for the bar;
        // requestApplyInsets dispatches the insets again so the change takes effect at once.
        View mChildView = mContentView.getChildAt(0);

        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Reads the platform dimension named status_bar_height from the system resources and returns
     * its size in pixels.
     */
    private int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Status height:" + height);
        return height;
    }

    /**
     * The first call creates the toast with this activity as its context; later calls only replace
     * the text, so a new message cuts off the one still showing.
     */
    public void alertToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * Same as the String form, but the message comes from a string resource id.
     */
    public void alertToast(int id) {
        if (toast == null) {
            toast = Toast.makeText(this, id, Toast.LENGTH_SHORT);
        } else {
            toast.setText(getResources().getString(id));
        }
        toast.show();
    }

    /**
     * The four onHttp methods are empty callbacks for subclasses to override; dataTag is the tag
     * given to the request method.
     */
    protected void onHttpFailure(int dataTag) {

    }

    protected void onHttpSuccess(int dataTag, String result) {

    }

    protected void onHttpStart(int dataTag) {

    }

    protected void onHttpStop(int dataTag) {

    }

    /**
     * Created while the activity is constructed, which happens on the main thread, so the onHttp
     * callbacks run on the UI thread and may touch views.
     */
    protected final Handler baseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first, then the switch routes the message to the callback
            // for its code, with arg1 as the request tag; unknown codes are ignored.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_CODE_SUCCESS:
                    // msg.obj is only ever a non-null response body, because empty responses are
                    // sent as failures.
                    onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;
                case MSG_CODE_FAILURE:
                    onHttpFailure(msg.arg1);
                    break;
                case MSG_CODE_START:
                    onHttpStart(msg.arg1);
                    break;
                case MSG_CODE_STOP:
                    onHttpStop(msg.arg1);
                    break;
            }
        }

    };

    /**
     * POST请求，带一个加载控件，请求开始时显示，结束后隐藏；未传入则按普通请求发送
     * valuePairs 请求参数
     **/
    public final void postRequest(final View loadingView, final int tag, String url, final NameValuePair... valuePairs) {
        // Without a loading view the call goes to the tag-only form, so the view is shown and
        // hidden only when one is given.
        if (loadingView == null) {
            postRequest(tag, url, valuePairs);
            return;
        }
        // Unlike the tag-only form, every pair is added as given, with no null filtering, and the
        // returned handler is not stored.
        RequestParams params = new RequestParams();
        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (int i = 0; i < valuePairs.length; i++) {
            pairs.add(valuePairs[i]);
        }
        params.addBodyParameter(pairs);
        httpUtils.send(HttpRequest.HttpMethod.POST, url,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String errorMsg) {
                        // The loading view is hidden before the failure is reported, so
                        // onHttpFailure sees it already gone.
                        loadingView.setVisibility(View.GONE);
                        error.printStackTrace();
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_FAILURE;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }


                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        loadingView.setVisibility(View.GONE);
                        // A missing response or body is reported as a failure, so onHttpSuccess
                        // always gets a non-null string.
                        if (response != null && response.result != null) {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_SUCCESS;
                            msg.obj = response.result;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        } else {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_FAILURE;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The view is shown when the library reports that the request has started,
                        // and the start message then reaches onHttpStart through the handler.
                        loadingView.setVisibility(View.VISIBLE);
                        for (NameValuePair nameValuePair : pairs) {
                        }
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_START;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * POST请求  valuePairs 请求参数
     **/
    protected final void postRequest(final int tag, String url, final NameValuePair... valuePairs) {
        // Builds form body parameters from the pairs; with no pairs, or a null array, no body
        // parameters are added.
        RequestParams params = new RequestParams();
        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        if (valuePairs != null && valuePairs.length > 0) {
            for (int i = 0; i < valuePairs.length; i++) {
                // Null pairs are skipped, so callers can pass optional parameters inline.
                if (valuePairs[i] != null) {
                    pairs.add(valuePairs[i]);
                }
            }
            params.addBodyParameter(pairs);
        }
        // The handler returned by send is kept in requestHandler, where it replaces any earlier
        // one.
        requestHandler = httpUtils.send(HttpRequest.HttpMethod.POST, url,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String errorMsg) {
                        // Every failure, whatever its cause, is reported only through the tag; the
                        // error and its message are printed, not passed on.
                        error.printStackTrace();
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_FAILURE;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // As in the other request methods, an empty body is treated as a failure.
                        if (response != null && response.result != null) {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_SUCCESS;
                            msg.obj = response.result;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        } else {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_FAILURE;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        }
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                        for (NameValuePair nameValuePair : pairs) {
                        }

                        // MSG_CODE_START goes through baseHandler, so onHttpStart runs on the main
                        // thread after the request has been queued.
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_START;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * POST请求  valuePairs 请求参数
     * 上传文件
     **/
    protected final void postFileRequest(final int tag, String url, final String filename, final NameValuePair... valuePairs) {


        // Unlike the tag-only postRequest, null pairs are not filtered out here.
        RequestParams params = new RequestParams();
        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (valuePairs != null && valuePairs.length > 0) {
            for (int i = 0; i < valuePairs.length; i++) {
                pairs.add(valuePairs[i]);
            }
            params.addBodyParameter(pairs);
        }
        // A null or empty filename, or a path that does not exist on disk, sends only the form
        // pairs, with no file part.
        if (filename != null && !filename.equals("")) {
            File file = new File(filename);
            if (file.exists()) {
                // The file goes as a multipart part named headimg with content type image/jpg,
                // whatever the file's real format.
                params.addBodyParameter("headimg", file, "image/jpg");
            }
        }

        // The handler returned by send is not kept, so requestHandler still refers to the last
        // tag-only postRequest.
        httpUtils.send(HttpRequest.HttpMethod.POST, url,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String errorMsg) {
                        error.printStackTrace();
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_FAILURE;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // The same result handling as postRequest: a body means success, and no
                        // body means failure.
                        if (response != null && response.result != null) {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_SUCCESS;
                            msg.obj = response.result;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        } else {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_FAILURE;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        for (NameValuePair nameValuePair : pairs) {
                        }

                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_START;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * POST请求  valuePairs 请求参数
     * 上传图片组
     **/
    protected final void postMoreFileRequest(final int tag, String url, final List<String> pathList, final NameValuePair... valuePairs) {

        // Needs non-null valuePairs and pathList, since both are read without a null check.
        RequestParams params = new RequestParams();
        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        {
            for (int i = 0; i < valuePairs.length; i++) {
                pairs.add(valuePairs[i]);
            }
        }
        params.addBodyParameter(pairs);

        // Part names use the list index, so the paths a.jpg, an empty path and c.jpg become
        // checkPicPaths0 and checkPicPaths2; entries that are skipped leave gaps in the numbering.
        for (int i = 0; i < pathList.size(); i++) {
            if (pathList.get(i) != null && !pathList.get(i).equals("")) {
                File file = new File(pathList.get(i));
                if (file.exists()) {
                    params.addBodyParameter("checkPicPaths" + i, file, "image/jpg");
                }
            }
        }
        // The handler returned by send is not stored, so requestHandler does not change.
        httpUtils.send(HttpRequest.HttpMethod.POST, url,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String errorMsg) {
                        error.printStackTrace();
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_FAILURE;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // The same success and failure routing as the other request methods.
                        if (response != null && response.result != null) {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_SUCCESS;
                            msg.obj = response.result;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        } else {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_FAILURE;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        }
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                        for (NameValuePair nameValuePair : pairs) {
                        }

                        // The start message carries only the tag; the file count and part names
                        // are not reported.
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_START;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 关闭键盘事件
     */
    protected void closeKeyboard() {
        // getCurrentFocus returns null when no view has focus; the resulting exception is caught,
        // so the call then does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
        }
    }

    /**
     * 打开键盘事件
     */
    protected void openKeyboard() {
        // If nothing has focus the input method has no view to attach to, and any exception is
        // swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(getCurrentFocus(), 0);

        } catch (Exception e) {
        }
    }

    /**
     * 取消dialog
     */
    protected final void dismissAllDialog(Dialog... dialogs) {
        // Only dialogs that are showing are dismissed; an empty argument list does nothing.
        for (int i = 0; i < dialogs.length; i++) {
            Dialog dialog = dialogs[i];
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
