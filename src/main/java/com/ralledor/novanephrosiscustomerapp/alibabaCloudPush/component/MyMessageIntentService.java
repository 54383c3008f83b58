/*
 * Handles Alibaba Cloud push callbacks in a service: each callback logs its arguments, and all but
 * onStart also copy them into MyApplication's console text. A received notification also posts a
 * PublicEventBean keyed "after_getpushmsg_update_mymessage" to the default EventBus from a new
 * thread, so subscribers can refresh their messages. Opening a notification passes its extra
 * string to jxNotificationData, which parses it as JSON and starts the activity that matches its
 * dataType.
 */
package com.ralledor.novanephrosiscustomerapp.alibabaCloudPush.component;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ralledor.novanephrosiscustomerapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.WeightHistoryActivity;
import com.ralledor.novanephrosiscustomerapp.model.PublicEventBean;
import com.ralledor.novanephrosiscustomerapp.utils.Const;
import com.ralledor.novanephrosiscustomerapp.utils.MyApplication;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class MyMessageIntentService extends AliyunMessageIntentService {
  private static final String TAG = "MyMessageIntentService";

  @Override
  protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    // 推送通知的回调方法
    Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
    MyApplication.setConsoleText("收到一条推送通知 ： " + title + ", summary:" + summary);
    // The event is posted from a separate thread, not from the thread running this callback.
    new MyserviceThread().start();
  }

  @Override
  protected void onMessage(Context context, CPushMessage cPushMessage) {
    // 推送消息的回调方法
    Log.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    MyApplication.setConsoleText(cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
  }

  class MyserviceThread extends Thread {

    @Override
    public void run() {
      EventBus.getDefault().post(new PublicEventBean("after_getpushmsg_update_mymessage"));
      super.run();
    }
  }

  @Override
  protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    Log.i(TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    MyApplication.setConsoleText("onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    // Here the extras arrive as one JSON string, unlike the Map given to onNotification.
    jxNotificationData(context,extraMap);
  }

  @Override
  protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    Log.i(TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
    MyApplication.setConsoleText("onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
  }

  @Override
  protected void onNotificationRemoved(Context context, String messageId) {
    Log.i(TAG, "onNotificationRemoved ： " + messageId);
    MyApplication.setConsoleText("onNotificationRemoved ： " + messageId);
  }

  @Override
  protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    Log.i(TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    MyApplication.setConsoleText("onNotificationReceivedInApp ： " + " : " + title + " : " + summary);
  }

  /**
   * Maps a dataType to a screen: "6" opens weight history, "9" blood glucose and "7" blood
   * pressure. Every other value opens MainActivity with backto_home set to
   * Const.TAG_BACKTO_HOME_NEWS. A payload without dataType starts nothing.
   */
  private void jxNotificationData(Context context, String strData) {
    Intent intent = null;
    try {
      // Malformed JSON or a null strData throws here and goes to the catch, so no activity is
      // started.
      JSONObject obj = new JSONObject(strData.toString());
      if (obj.has("dataType")) {
        // getString converts non-string values, so {"dataType":6} and {"dataType":"6"} both reach
        // case "6".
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
            intent.putExtra("backto_home",Const.TAG_BACKTO_HOME_NEWS);
            break;
          case "12":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home",Const.TAG_BACKTO_HOME_NEWS);
            break;
          case "13":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home",Const.TAG_BACKTO_HOME_NEWS);
            break;
          case "15":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home",Const.TAG_BACKTO_HOME_NEWS);
            break;
          case "14":
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home",Const.TAG_BACKTO_HOME_NEWS);
            break;
          // Because of this default branch, intent is never null after the switch whenever
          // dataType is present.
          default:
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("backto_home",Const.TAG_BACKTO_HOME_NEWS);
            break;
        }
        if (intent != null) {
          // startActivity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK,
          // otherwise Android throws.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onStart(@Nullable Intent intent, int startId) {
    super.onStart(intent, startId);
  }
}
