/*
 * Walks one logged-in upload of lab-report photos, from the data tab to the server's stored
 * record. The save button's guards are checked in the order they fire: first a missing date, then
 * missing photos, then a successful upload that finishes the activity. photo() registers real 8 by
 * 8 JPEG bytes with the shadow content resolver, so the screen decodes real pictures from the
 * content URIs. After the upload, the test reads the record back from the server and fetches the
 * viewing page to find both file names.
 */
package com.ralledor.novanephrosiscustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralledor.novanephrosiscustomerapp.activity.MainActivity;
import com.ralledor.novanephrosiscustomerapp.activity.UpLoadHuayanSheetPicActivity;
import com.ralledor.novanephrosiscustomerapp.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

/** Issue 8, J22: lab-report photos picked from the 检测 tab and uploaded with their date and hospital. */
public class LabPhotoTest extends AppTestBase {

    @Test
    public void labPhotosArePickedAndUploadedOnlyWithADate() throws Exception {
        loginAs("13800000001");
        // Granted before the screen is built, so any storage permission check it makes will pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_data).performClick();
        tabView(main, Const.TABTAG_DATA).findViewById(R.id.tv_upload_huayanlist).performClick();
        Activity upload = Robolectric.buildActivity(UpLoadHuayanSheetPicActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        assertEquals("上传化验单", ((TextView) upload.findViewById(R.id.tv_title)).getText().toString());

        upload.findViewById(R.id.tv_right).performClick();
        // Saving with no date is refused first; the photos are not checked yet.
        assertEquals("请输入检验时间", ShadowToast.getTextOfLatestToast());

        // the date picker: 2020-03-15
        upload.findViewById(R.id.tv_huayan_time).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(2020, 2, 15);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the confirm click posted to the main looper before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2020-03-15", ((TextView) upload.findViewById(R.id.tv_huayan_time)).getText().toString());

        upload.findViewById(R.id.tv_right).performClick();
        // With a date set, the next guard is the empty photo grid.
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());

        // the grid's only cell adds pictures through the system picker
        RecyclerView grid = upload.findViewById(R.id.recycler_huayandan);
        // Before any pick, the grid holds only the add cell.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.iv_grid_pic).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // the system picker answers with content:// uris
        Intent picked = new Intent();
        // Two items in the ClipData is the multi-select form of the picker's result. The first URI
        // creates the clip and the second is added to it.
        picked.setClipData(ClipData.newRawUri("", photo("report1.jpg")));
        picked.getClipData().addItem(new ClipData.Item(photo("report2.jpg")));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, picked);
        // Two photo cells plus the add cell; the loop below checks that indexes 0 and 1 are the
        // photos, which leaves the add cell last.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.iv_grid_del).getVisibility());
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.iv_grid_pic);
            assertEquals(8, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth()); // the picture, not a stand-in bitmap
        }

        ((TextView) upload.findViewById(R.id.et_huayan_hospital)).setText("诺安肾病医院");
        upload.findViewById(R.id.tv_right).performClick();
        // The screen finishes once the server has answered, so isFinishing marks the upload as
        // done.
        waitUntil(upload::isFinishing);
        assertTrue(ShadowToast.showedToast("上传成功"));
        List<JsonObject> records = server.records.list("P1", "checkPic");
        assertEquals(1, records.size());
        JsonObject record = records.get(0);
        assertEquals("2020-03-15", record.get("checkDate").getAsString());
        assertEquals("诺安肾病医院", record.get("checkHospital").getAsString());
        // Each photo is stored under an indexed key in pick order. A third key must not exist,
        // since only two photos were picked.
        assertEquals("report1.jpg", record.get("checkPicPaths0").getAsString());
        assertEquals("report2.jpg", record.get("checkPicPaths1").getAsString());
        assertFalse(record.has("checkPicPaths2"));
        // The server side adds createTime; the test checks only that it is present.
        assertTrue(record.has("createTime"));
        String page = fetch("http://api.example:9010/nephrosis/viewUploadImage/index.html?customerId=P1");
        assertTrue(page, page.contains("report1.jpg") && page.contains("report2.jpg"));
    }

    /** A picture as the system picker's provider serves it. */
    private static Uri photo(String name) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 8 by 8 image; its 8-pixel width is what the thumbnail check looks for.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/" + name);
        // The shadow resolver serves these bytes when the app opens this URI. The URI carries the
        // name, which the server record and the page later show.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        return uri;
    }
}
