/*
 * Opens the follow-up record from the home header as a logged-in user and checks the URL its
 * WebView loads. That URL is the page address plus a follow date from the server and a fixed org
 * id. openFollowRecord keeps the activity in follow because the date dialog is opened from it
 * afterwards. One test switches the date through the dialog's list. The other empties the server's
 * follow-ups, so the date stays empty and no dialog opens.
 */
package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.ralledor.novanephrosiscustomerapp.activity.FollowRecordActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Issue 5: the follow-up record (J38), reached from the home header, and switching its date. */
public class FollowRecordTest extends AppTestBase {

    /**
     * Ends with followDate= so url() can append a date, or nothing when there are no follow-ups.
     */
    private static final String PAGE = "http://api.service.example:9010/nephrosis/followUpPage/index.html?userId=P1&followDate=";

    private FollowRecordActivity follow;

    /** Logs in, taps the home header's 随访记录 and answers the follow-up page's WebView once it has loaded a page. */
    private WebView openFollowRecord() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lin_measure_weight).performClick();
        follow = Robolectric.buildActivity(FollowRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The URL carries a date from the server's answer, so the test polls until the WebView
        // exists and has loaded its first page.
        waitUntil(() -> follow.findViewById(R.id.webview_common) != null
                && shadowOf((WebView) follow.findViewById(R.id.webview_common)).getLastLoadedUrl() != null);
        return follow.findViewById(R.id.webview_common);
    }

    /**
     * Appending an empty date gives the URL expected when there are no follow-ups.
     */
    private static String url(String date) {
        return PAGE + date + "&orgId=2";
    }

    @Test
    public void theRecordLoadsTheFirstDateAndTheDateDialogSwitchesThePage() {
        WebView page = openFollowRecord();
        assertEquals(url("2026-12-01"), shadowOf(page).getLastLoadedUrl());

        follow.findViewById(R.id.iv_pulic_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView dates = dialog.findViewById(R.id.listview_date);
        assertEquals(List.of("2026-12-01", "2026-09-01", "2026-06-01"), rowTexts(dates));
        // Position 1 is the second row of a list that, as asserted just above, holds the dates
        // newest first.
        dates.performItemClick(null, 1, 1);
        assertEquals(url("2026-09-01"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutFollowUpsThePageHasNoDateAndTheDialogDoesNotOpen() {
        // Set before the screen opens, so the very first request already sees no follow-ups.
        server.data.add("followUps", new JsonArray());
        WebView page = openFollowRecord();
        assertEquals(url(""), shadowOf(page).getLastLoadedUrl());
        follow.findViewById(R.id.iv_pulic_right).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
