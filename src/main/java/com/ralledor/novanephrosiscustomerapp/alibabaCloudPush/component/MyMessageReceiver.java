/*
 * Receives Alibaba Cloud push callbacks as a broadcast receiver, logging each one under REC_TAG
 * and copying text into MyApplication's console for several of them. onNotification only logs the
 * custom key/value extras; no EventBus event is posted here. When a notification is opened, its
 * extra string goes to jxNotificationData, which parses it as JSON and starts the history or home
 * screen named by dataType.
 */
package com.ralledor.novanephrosiscustomerapp.alibabaCloudPush.component;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ralledor.novanephrosiscustomerapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.WeightHistoryActivity;
import com.ralledor.novanephrosiscustomerapp.utils.Const;
import com.ralledor.novanephrosiscustomerapp.utils.MyApplication;

import java.util.Map;

import org.json.JSONObject;

/**
 * 消息接收服务
 */
public class MyMessageReceiver extends MessageReceiver {
  // 消息接收部分的LOG_TAG
  public static final String REC_TAG = "receiver";

  @Override
  public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    // A null extraMap is logged as empty and not iterated.
    if (extraMap != null) {
      for (Map.Entry<String, String> entry : extraMap.entrySet()) {
        Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
      }
    } else {
      Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
    }
    Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
  }

  @Override
  protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    Log.i(REC_TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    MyApplication.setConsoleText("onNotificationReceivedInApp ： " + " : " + title + " : " + summary);
  }

  @Override
  public void onMessage(Context context, CPushMessage cPushMessage) {
    Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    MyApplication.setConsoleText(cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
  }

  @Override
  public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    Log.i(REC_TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    // Opening is the only callback here that navigates, and only when the extra string is JSON
    // with a dataType key.
    jxNotificationData(context,extraMap);
  }

  @Override
  public void onNotificationRemoved(Context context, String messageId) {
    Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    MyApplication.setConsoleText("onNotificationRemoved ： " + messageId);
  }

  @Override
  protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    Log.i(REC_TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
    MyApplication.setConsoleText("onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
  }

  /**
   * Uses the same dataType mapping as MyMessageIntentService, except that there is no default
   * branch. Values outside 6, 7, 9 and 11 to 15 leave intent null, so for example "8" starts
   * nothing.
   */
  private void jxNotificationData(Context context, String strData) {
    Intent intent = null;
    try {
      // Input that is not JSON, or is null, throws and is caught below, so the tap does nothing.
      JSONObject obj = new JSONObject(strData.toString());
      if (obj.has("dataType")) {
        // getString also accepts a numeric dataType and turns it into its decimal string.
        String dataType = obj.getString("dataType");
        switch (dataType) {
          case "6":
            intent = new Intent(context, WeightHistoryActivity.class);
            break;
          case "9":
            intent = new Intent(context, BloodGlucoseHistoryDataActivity.class);
            break;
          case "7":
            intent = new Intent(context, BloodPressureHistoryDataActivity.class);
            break;
          case "11":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home", Const.TAG_BACKTO_HOME_NEWS);
            break;
          case "12":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home", Const.TAG_BACKTO_HOME_NEWS);
            break;
          case "13":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home", Const.TAG_BACKTO_HOME_NEWS);
            break;
          case "15":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home", Const.TAG_BACKTO_HOME_NEWS);
            break;
          case "14":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home", Const.TAG_BACKTO_HOME_NEWS);
            break;
        }
        if (intent != null) {
          // Needed because startActivity is called from a receiver's context, not from an
          // activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
