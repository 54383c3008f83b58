/*
 * Checks the launcher's doctor tab against the doctors the server holds. openDoctorsTab builds
 * MainActivity and keeps it in main, so each test can later read the activity the tab started. The
 * tests poll with waitUntil until the asynchronously filled list shows a known name, then click
 * rows by position counted past the header views. They rebuild DoctorInfoActivity from the
 * captured intent to check the profile and its dial button. One test empties the server's doctors
 * first, so the list shows its empty text instead.
 */
package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralledor.novanephrosiscustomerapp.activity.DoctorInfoActivity;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Issue 2: the app starts from its launcher and the 医生 tab lists the server's doctors. */
public class DoctorListTest extends AppTestBase {

    /**
     * Set by openDoctorsTab; the tests read its queue of started activities after clicking a row.
     */
    private MainActivity main;

    /** Starts the launcher and selects 医生; answers the tab's view. */
    private View openDoctorsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_doctor).performClick();
        // tabView idles the main looper first, so the fragment switch started by the click has
        // committed before the fragment is looked up by tag.
        return tabView(main, "tab_doctor");
    }

    @Test
    public void doctorsTabListsTheServersDoctorsAndOpensAProfile() {
        ListView list = openDoctorsTab().findViewById(R.id.customListView_public);
        // The adapter can still be null while the list loads, so both conditions are polled; the
        // wait ends once the first doctor's name appears.
        waitUntil(() -> list.getAdapter() != null && rowTexts(list).contains("李明"));
        List<String> rows = rowTexts(list);
        assertTrue(rows.containsAll(List.of("李明", "王芳", "赵强", "主任医师", "腹透中心")));

        // Header rows take the first ListView positions, so getHeaderViewsCount() is the position
        // of the first doctor row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(DoctorInfoActivity.class.getName(), profile.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(DoctorInfoActivity.class, profile).setup().get();
        assertEquals("李明（13900000001）", ((TextView) info.findViewById(R.id.tv_doc_name)).getText().toString());
        assertEquals("主任医师", ((TextView) info.findViewById(R.id.tv_job_title)).getText().toString());
        assertEquals("诺安肾病医院", ((TextView) info.findViewById(R.id.tv_hospital_name)).getText().toString());

        info.findViewById(R.id.iv_mobile).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void aPhoneThatIsNoMobileNumberIsNotDialled() {
        ListView list = openDoctorsTab().findViewById(R.id.customListView_public);
        waitUntil(() -> list.getAdapter() != null && rowTexts(list).contains("王芳"));
        // One past the first doctor row is the second doctor; the test expects tapping that
        // doctor's phone not to dial.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Activity info = Robolectric.buildActivity(DoctorInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.iv_mobile).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void withNoDoctorsTheListShowsItsEmptyText() {
        // Replaced before openDoctorsTab, so the tab's first request already gets an empty array.
        server.data.add("doctors", new JsonArray());
        TextView empty = openDoctorsTab().findViewById(R.id.text_no_data_hint);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE && empty.isShown());
        assertEquals("暂无医生数据", empty.getText().toString());
    }
}
