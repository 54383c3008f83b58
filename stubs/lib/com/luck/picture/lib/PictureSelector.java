// Stand-in for PictureSelector: picks pictures through the system picker (ACTION_GET_CONTENT) and hands them back as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * obtainMultipleResult turns the returned uris into LocalMedia (a file:// uri gives its path, any other uri is copied into
 * the app's cache folder picture_selector, named as its last path segment, and gives that file's path; one that can't
 * be read is left out), added to the pictures already selected, up to maxSelectNum.
 */
public class PictureSelector {

    /** The selection the picker was last opened with (the picker returns only the newly picked pictures). */
    private static List<LocalMedia> selectedBefore = new ArrayList<>();
    private static int maxSelectNum = 9;
    /** The context the picker was last opened with. */
    private static Context context;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    static void startSelection(Activity activity, List<LocalMedia> selection, int max) {
        context = activity.getApplicationContext();
        selectedBefore = new ArrayList<>(selection);
        maxSelectNum = max;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(selectedBefore);
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= maxSelectNum) {
                break;
            }
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
            if (path != null && !containsPath(result, path)) {
                result.add(new LocalMedia(path, "image/*"));
            }
        }
        return result;
    }

    private static String copyToCache(Uri uri) {
        File file = new File(new File(context.getCacheDir(), "picture_selector"), uri.getLastPathSegment());
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean containsPath(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (media.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Shows the picture at position in the system viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        String path = medias.get(position).getPath();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, medias.get(position).getPictureType());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
