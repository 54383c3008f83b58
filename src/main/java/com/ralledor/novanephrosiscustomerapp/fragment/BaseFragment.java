/*
 * Base class for fragments: it inflates the layout a subclass names, binds views with ButterKnife,
 * and calls the subclass hooks in a fixed order, initUtils during onCreate and then initView and
 * initListener during onCreateView. It sends form POST requests through an HttpUtils obtained in
 * onCreate. Each request callback becomes a Message on baseHandler, with the caller's tag in arg1,
 * so subclasses override the onHttp hooks and tell concurrent requests apart by tag. It also
 * offers toasts, keyboard hiding and dialog dismissal.
 */
package com.ralledor.novanephrosiscustomerapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ralledor.novanephrosiscustomerapp.utils.LUtils;
import com.ralledor.novanephrosiscustomerapp.utils.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public abstract class BaseFragment extends Fragment {

    protected HttpUtils httpUtils;
    public Context mBaseContext;
    /**
     * Message codes stored in msg.what; dispatchMessage switches on them to pick the matching
     * onHttp hook.
     */
    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_FAILURE = 2;
    private static final int MSG_CODE_START = 3;
    private static final int MSG_CODE_STOP = 4;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * onHttp hooks run on that thread rather than on the network callback thread.
     */
    protected final Handler baseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Normal Handler processing runs first; the routing below happens after it for every
            // message.
            super.dispatchMessage(msg);

            switch (msg.what) {
                case MSG_CODE_SUCCESS:
                    // Only success messages carry obj, which the request methods set to the
                    // response body String.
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
     * Empty defaults, so a subclass overrides only the outcomes it needs; tag is whatever value
     * the caller passed to the request method.
     */
    protected void onHttpStart(int tag) {
    }

    protected void onHttpSuccess(int tag, String jsonResult) {
    }

    protected void onHttpFailure(int tag) {
    }

    protected void onHttpStop(int tag) {
    }


    @Override
    public void onAttach(Context context) {
        // Stored before super so mBaseContext is available from the first lifecycle callback that
        // follows.
        mBaseContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initUtils so subclasses can already send requests there; getActivity()
        // must be non-null at this point.
        httpUtils = LUtils.getHttpUtils(getActivity().getApplicationContext());
        initUtils();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getContentViewResourceId(), container, false);
        // Injection must come before initView, otherwise the @InjectView fields that subclasses
        // use there would still be null.
        ButterKnife.inject(this, rootView);
        initView(rootView);
        initListener();
        return rootView;
    }



    protected abstract int getContentViewResourceId();

    protected abstract void initUtils();

    protected abstract void initView(View view);

    protected abstract void initListener();


    /**
     * Does nothing for an empty or null message or once the fragment has no activity; the
     * application context keeps the toast from holding a reference to the activity.
     */
    public void alertToast(String str) {
        if ("".equals(str) || str == null || getActivity() == null)
            return;
        Toast.makeText(MyApplication.getContext(),str,Toast.LENGTH_SHORT).show();
    }

    public void alertToast(int resId) {
        if (getActivity() == null)
            return;
        Toast.makeText(MyApplication.getContext(),resId,Toast.LENGTH_SHORT).show();
    }






    /**
     * With a null loadingView this falls through to the tag-only overload; otherwise the view is
     * shown when the request starts and hidden on both success and failure, before the hook
     * message is posted.
     */
    protected final void postRequest(final View loadingView, final int tag, String url, NameValuePair... paris) {
        if (loadingView == null)
            postRequest(tag, url, paris);
        else {
            // The varargs pairs are copied into a list and sent as form body parameters.
            RequestParams params = new RequestParams();
            final List<NameValuePair> pairs = new ArrayList<>();
            for (int i = 0; i < paris.length; i++) {
                pairs.add(paris[i]);
            }
            params.addBodyParameter(pairs);
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    loadingView.setVisibility(View.GONE);
                    error.printStackTrace();
                    Message msg2 = baseHandler.obtainMessage();
                    msg2.what = MSG_CODE_FAILURE;
                    msg2.arg1 = tag;
                    baseHandler.sendMessage(msg2);

                }

                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    loadingView.setVisibility(View.GONE);
                    // A response with no body counts as a failure, so onHttpFailure is the only
                    // hook that runs for it.
                    if (response != null && response.result != null) {
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_SUCCESS;
                        msg.obj = response.result;
                        // Example: tag 5 puts 5 in arg1, and the handler then calls
                        // onHttpSuccess(5, body).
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
                    loadingView.setVisibility(View.VISIBLE);
                    for (NameValuePair n : pairs) {
                    }
                    Message msg = baseHandler.obtainMessage();
                    msg.what = MSG_CODE_START;
                    msg.arg1 = tag;
                    baseHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Same request flow as the overload above, but nothing is shown or hidden while the request
     * runs.
     */
    protected final void postRequest(final int tag, final String url, NameValuePair... paris) {
        RequestParams params = new RequestParams();
        final List<NameValuePair> pairs = new ArrayList<>();
        for (int i = 0; i < paris.length; i++) {
            pairs.add(paris[i]);
        }
        params.addBodyParameter(pairs);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                Message msg2 = baseHandler.obtainMessage();
                msg2.what = MSG_CODE_FAILURE;
                msg2.arg1 = tag;
                baseHandler.sendMessage(msg2);

            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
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
                for (NameValuePair n : pairs) {
                }
                Message msg = baseHandler.obtainMessage();
                msg.what = MSG_CODE_START;
                msg.arg1 = tag;
                baseHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends the pairs plus a "version" parameter; the file goes in a "file" part typed image/jpg
     * only when the path is non-empty and the file exists, otherwise the request is sent without
     * it.
     */
    protected final void postFileRequest(final int tag, String url, String fileString, NameValuePair... paris) {
        RequestParams params = new RequestParams();

        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (int i = 0; i < paris.length; i++) {
            pairs.add(paris[i]);
        }
        if (fileString != null && !fileString.equals("")) {
            File file = new File(fileString);
            if (file.exists()) {
                params.addBodyParameter("file", file, "image/jpg");
            }
        }
        params.addBodyParameter(pairs);
        // Reads the version through getActivity(), so the fragment must still be attached when
        // this is called.
        params.addBodyParameter("version", LUtils.getVersionName(getActivity()));
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                Message msg2 = baseHandler.obtainMessage();
                msg2.what = MSG_CODE_FAILURE;
                msg2.arg1 = tag;
                baseHandler.sendMessage(msg2);

            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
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
                for (NameValuePair n : pairs) {
                }
                Message msg = baseHandler.obtainMessage();
                msg.what = MSG_CODE_START;
                msg.arg1 = tag;
                baseHandler.sendMessage(msg);
            }
        });
    }




    /**
     * Any exception, such as no view having focus or the fragment being detached, is swallowed,
     * and the call then does nothing.
     */
    protected void closeKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses only dialogs that are showing; every element must be non-null, since isShowing is
     * called on each.
     */
    protected final void dismissAllDialog(Dialog... dialogs) {
        for (int i = 0; i < dialogs.length; i++) {
            Dialog d = dialogs[i];
            if (d.isShowing()) {
                d.dismiss();
            }
        }
    }


}
