package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.ralledor.novanephrosiscustomerapp.model.LoginBean;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import stubserver.AccountApi;
import stubserver.StubServer;

/** Runs each test with the stand-in server behind the JVM's HTTP proxy and a fresh EventBus. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Clears EventBus's static default bus, so subscribers that activities registered in an
        // earlier test no longer receive this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until {@code condition} holds; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10000 ms. A condition that already holds returns after one idle, without
        // sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before checking so that callbacks posted to the main thread, such as network
            // answers, run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                // Sleeps 10 ms between checks so background threads can progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Hands a push over through the push stand-in and runs the service it starts (as Android does) or the broadcast. */
    protected static void push(Intent push) {
        PushServiceFactory.getCloudPushService().deliver(push);
        // This consumes the started service's intent, so only one started service is run per push.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started != null) {
            try {
                // Builds the IntentService named by the intent's component. handleIntent runs it
                // on the test thread, so its work is done when this returns.
                Robolectric.buildIntentService(Class.forName(started.getComponent().getClassName()).asSubclass(IntentService.class), started)
                        .create().handleIntent();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the service or the broadcast posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page at {@code url}, as the WebView that loads it gets it (through the JVM's proxy, from the stand-in server). */
    protected static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Saves the server's account as the logged-in user, as a successful login does. */
    protected void loginAs(String loginNumber) {
        // The account is parsed from the server's public view of it, so the saved user holds only
        // the fields that view exposes.
        LoginBean.InforBean user = new Gson().fromJson(
                AccountApi.publicView(server.accounts.accounts.get(loginNumber)), LoginBean.InforBean.class);
        user.setLogin(true);
        UserInfoBean.saveUserInfoParam(RuntimeEnvironment.getApplication(), user);
        // Reads the saved user back into the shared instance, so code reading it in memory sees
        // the same user as the stored one.
        UserInfoBean.readUserInfo(RuntimeEnvironment.getApplication(), UserInfoBean.getInstance());
    }

    /** The view of the tab fragment that {@code activity} holds under {@code tag}. */
    protected static View tabView(Activity activity, String tag) {
        // Idles first so pending fragment transactions are committed before the fragment is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The texts of every TextView in the adapter's rows (header and footer rows left out). */
    protected static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // The adapter's count includes header and footer rows. For example, with 1 header, 3 items
        // and 1 footer the count is 5, and i runs from 1 to 3.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            collectTexts(adapter.getView(i, null, list), texts);
        }
        return texts;
    }

    protected static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
