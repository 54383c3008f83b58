/*
 * Handles patient login. It checks the typed user name and password, then posts them with the push
 * device ID to the login endpoint; on a successful reply it stores the user, posts a login event
 * on EventBus and closes with RESULT_OK. The nested CToLogin lets other screens require login
 * before opening a target screen. It parks the target intent in a static map, passes the map key
 * to this activity as the sourcekey extra, and starts the target once login succeeds.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.LoginBean;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;
import com.ralledor.novanephrosiscustomerapp.utils.NovaLog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends BaseActivity {
  @InjectView(R.id.et_login_username)
  EditText etLoginUsername;
  @InjectView(R.id.et_login_pwd)
  EditText etLoginPwd;
  @InjectView(R.id.cb_rememberPwd)
  CheckBox cbRememberPwd;
  @InjectView(R.id.cb_auto_login)
  CheckBox cbAutoLogin;
  @InjectView(R.id.tv_login)
  TextView tvLogin;
  @InjectView(R.id.tv_loginpage_regist)
  TextView tvLoginpageRegist;
  @InjectView(R.id.tv_forget_pwd)
  TextView tvForgetPwd;
  private Context mContext;

  @Override
  protected int getContentViewResourceId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initUtils() {

  }

  @Override
  protected void initView() {
    mContext = this;
  }

  @Override
  protected void initListener() {
      // Any key event in the user name field, key down or key up, clears the password. Returning
      // false lets the key still change the text.
      etLoginUsername.setOnKeyListener(new View.OnKeyListener() {
          @Override
          public boolean onKey(View v, int keyCode, KeyEvent event) {
              etLoginPwd.setText("");
              return false;
          }
      });
  }

  @OnClick({R.id.tv_login, R.id.tv_loginpage_regist, R.id.tv_forget_pwd})
  public void onViewClicked(View view) {
    Intent r_intent = null;
    Intent f_intent = null;
    switch (view.getId()) {
      case R.id.tv_login:
        setLogin();
        break;
      case R.id.tv_loginpage_regist:
          r_intent = new Intent(mContext,RegisterFirstStepActivity.class);
          startActivity(r_intent);
        break;
      case R.id.tv_forget_pwd:
          f_intent = new Intent(mContext,ResetPwdActivity.class);
          startActivity(f_intent);
        break;
    }
  }

  private String loginUserName;
  private String loginPwd;

  /**
   * Both inputs are trimmed before checking, so a password of only spaces counts as empty. The
   * length check is inclusive: six characters such as abc123 pass, while five or eleven show the
   * length toast and send nothing.
   */
  private void setLogin() {
    loginUserName = etLoginUsername.getText().toString().trim();
    loginPwd = etLoginPwd.getText().toString().trim();
    //用户名验证
    if (TextUtils.isEmpty(loginUserName)) {
      alertToast("用户名不能为空");
    } else if (loginPwd.equals("")) {
      alertToast("密码不能为空");
      /** 6-10位之间 **/
    } else if (loginPwd.length() >= 6 && loginPwd.length() <= 10) {
      // The cloud push service's device ID goes out as registrationId, together with a fixed
      // deviceType of 3.
      String pushId = PushServiceFactory.getCloudPushService().getDeviceId();
      NovaLog.e("LoginActivityPushId:",pushId);
      // Tag 1000 is what onHttpSuccess uses to send this reply to setData.
      postRequest(1000, "http://api.example:9010/api/app/nephrosis/patient/login/doLogin",
              new BasicNameValuePair("loginNumber", loginUserName),
              new BasicNameValuePair("password", loginPwd),
              new BasicNameValuePair("registrationId", pushId),
              new BasicNameValuePair("deviceType", "3"));
    } else {
      alertToast( "密码长度必须在6—10位之间");
    }
  }

  @Override
  protected void onHttpFailure(int tag) {
    super.onHttpFailure(tag);
    // Every failed request, whatever its tag, shows the network error toast after the base class
    // has handled it.
    alertToast( R.string.error_nonet);
  }

  @Override
  protected void onHttpStart(int tag) {
    super.onHttpStart(tag);
  }

  @Override
  protected void onHttpSuccess(int tag, String jsonResult) {
    super.onHttpSuccess(tag, jsonResult);
    switch (tag) {
      case 1000:
        setData(jsonResult);
        break;
    }
  }

  private void setData(String jsonResult) {
    try {
      com.google.gson.Gson gson = new com.google.gson.Gson();
      // A null bean from an empty reply, a bean without infor, or an empty infor list throws
      // inside this try block. Each ends in the JSON error toast, not a crash.
      LoginBean bean = gson.fromJson(jsonResult,
                      LoginBean.class);
      if (bean.isSuccess()) {
        // Only the first infor entry is used. It is flagged as logged in, saved through
        // saveUserInfoParam, then read back into the UserInfoBean singleton.
        bean.getInfor().get(0).setLogin(true);
        UserInfoBean.saveUserInfoParam(mContext, bean.getInfor().get(0));
        UserInfoBean.readUserInfo(this, UserInfoBean.getInstance());

        // Any pending target from CToLogin is started before this activity finishes.
        onLoginSucceed();

          //发送登录成功消息
          EventBus.getDefault().post(new PublicEventBean("login_success_send_msg"));
          Intent retIntent = new Intent();
          // The empty intent carries no data; RESULT_OK only tells a caller that started this
          // screen for a result that login succeeded.
          setResult(RESULT_OK, retIntent);
        finish();
      } else {
          alertToast(bean.getMsg());
      }
    } catch (Exception e) {
      e.printStackTrace();
      alertToast(R.string.error_json);
    }
  }

  //登录成功后，重新转到该页面
  private void onLoginSucceed() {
      CToLogin.onLoginSucceed(getIntent());
  }

    //登录监听器
    public static class CToLogin {
        /**
         * Shared by the whole process and keyed by the request time in milliseconds, as a string.
         * Entries stay until a successful login clears the map.
         */
        private static Map<String, CToLogin> s_source = new HashMap();
        public static final int ON_LOGIN_SUCCEED = 100;
        public Intent m_intent = null;
        public Handler m_handler = null;
        public Activity m_activitySource = null;

        public static void toStartActivity(Activity activity, Intent intent, Handler handler) {
            if (activity != null && intent != null) {
                // When already logged in, the target opens at once and nothing is stored. A null
                // activity or intent does nothing.
                if (!UserInfoBean.getInstance().isLogin()) {
                    CToLogin tologin = new CToLogin();
                    tologin.m_intent = intent;
                    tologin.m_handler = handler;
                    tologin.m_activitySource = activity;
                    // Two requests in the same millisecond get the same key, and the later put
                    // replaces the earlier entry.
                    String sourcekey = "" + System.currentTimeMillis();
                    s_source.put(sourcekey, tologin);
                    Intent intentLogin = new Intent(activity, LoginActivity.class);
                    intentLogin.putExtra("sourcekey", sourcekey);
                    activity.startActivity(intentLogin);
                } else {
                    activity.startActivity(intent);
                }
            }
        }

        /**
         * Receives the login screen's own intent. Without a sourcekey extra, as when login was
         * opened directly, nothing happens.
         */
        public static void onLoginSucceed(Intent intent) {
            if (intent != null) {
                String sourcekey = intent.getStringExtra("sourcekey");
                if (sourcekey != null) {
                    CToLogin tologin = s_source.get(sourcekey);
                    // The whole map is cleared, not just this key, so every other pending request
                    // is dropped after one successful login.
                    s_source.clear();
                    if (tologin != null && tologin.m_activitySource != null && tologin.m_intent != null) {
                        if (tologin.m_handler != null) {
                            // The handler receives ON_LOGIN_SUCCEED before the target activity is
                            // started.
                            tologin.m_handler.obtainMessage(ON_LOGIN_SUCCEED).sendToTarget();
                        }

                        tologin.m_activitySource.startActivity(tologin.m_intent);
                    }

                }
            }
        }
    }
}
