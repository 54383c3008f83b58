/*
 * Hosts a ProgressWebView that loads the "url" argument; the "type" argument decides which
 * EventBus events reload it. initUtils reads the arguments in onCreate, then initView registers
 * with EventBus, sets up the web settings and loads the page. initListener keeps link navigation
 * inside the view, sends downloads to an ACTION_VIEW intent, and maps the back key to web history.
 * onDestroyView unregisters, so events reach the fragment only while its view exists.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.ui.MyWebview.ProgressWebView;

import de.greenrobot.event.EventBus;

public class CommonWebviewFragment extends BaseFragment {
    @InjectView(R.id.webview_common)
    ProgressWebView webviewCommon;

    private String url;
    private int pageType;

    /**
     * 将参数放入Argument
     */
    public static Fragment getInstance(Bundle args) {
        // Expects "url" (String) and "type" (int) in args.
        Fragment fragment = new CommonWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    protected void initUtils() {
        // Without arguments, url stays null and pageType stays 0, so no page loads and neither
        // event branch below matches.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            pageType = getArguments().getInt("type");

        }

    }


    @Override
    protected void initView(View view) {
        // Registration happens on every view creation and is paired with the unregister in
        // onDestroyView, keeping one registration per view lifetime.
        EventBus.getDefault().register(this);

        webviewCommon.getSettings().setJavaScriptEnabled(true);
        // 不使用缓存
        webviewCommon.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewCommon.getSettings().setAllowFileAccess(true);
        webviewCommon.getSettings().setUseWideViewPort(true);
        webviewCommon.getSettings().setLoadWithOverviewMode(true);
        webviewCommon.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewCommon.getSettings().setBlockNetworkImage(false);// 加载网络图片
        webviewCommon.getSettings().setDomStorageEnabled(true);
        webviewCommon.getSettings().setDatabaseEnabled(true);
        webviewCommon.getSettings().setDefaultTextEncodingName("UTF-8");
        // Before KitKat the database path is set explicitly to the app's data directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webviewCommon.getSettings().setDatabasePath(
                    "/data/data/" + webviewCommon.getContext().getPackageName() + "/databases/");
        }
        // An empty or missing url leaves the view blank until an event loads a page.
        if(!TextUtils.isEmpty(url)){
            webviewCommon.loadUrl(url);
        }

    }

    @Override
    protected void initListener() {
        webviewCommon.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps links inside this WebView instead
                // of passing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webviewCommon.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in place; the URL is handed to whatever app opens
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webviewCommon.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only a back key-down when the page has history; every other key and
                // action returns false, so back passes to the host once history runs out.
                boolean webHistoryStatus = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webviewCommon.canGoBack()) {
                        webHistoryStatus = true;
                        // 返回前一个页面
                        webviewCommon.goBack();
                    }
                }
                return webHistoryStatus;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared after unregistering so the fragment keeps no reference to the destroyed view.
        webviewCommon = null;

    }

    /**
     * EventBus calls this for each posted PublicEventBean while the fragment is registered; events
     * with an empty key are ignored.
     */
    public void onEvent(PublicEventBean eventBean) {
        if (TextUtils.isEmpty(eventBean.eventKey)) {
            return;
        }
        if ("login_success_send_msg".equals(eventBean.eventKey)){
            //登录返回
            if (1==pageType){
                // For page type 1, a login event reloads the page with the current user's id.
                String url = "http://api.example:9010/nephrosis/viewUploadImage/index.html?customerId="
                        + UserInfoBean.getInstance().getUserid();
                webviewCommon.loadUrl(url);
            }

        }
        if ("change_date_update_follow".equals(eventBean.eventKey)){
            if (2==pageType){
                // For page type 2, the event's value is loaded directly as the new URL.
                webviewCommon.loadUrl(eventBean.eventValue);
            }

        }
    }
}
