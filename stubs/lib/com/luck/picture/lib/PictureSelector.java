// Stand-in for PictureSelector: picks pictures through the system picker (ACTION_GET_CONTENT) and hands them back as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * obtainMultipleResult turns the returned uris into LocalMedia (a file:// uri gives its path, any other uri its string),
 * added to the pictures already selected, up to maxSelectNum.
 */
public class PictureSelector {

    /** The selection the picker was last opened with (the picker returns only the newly picked pictures). */
    private static List<LocalMedia> selectedBefore = new ArrayList<>();
    private static int maxSelectNum = 9;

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

    static void startSelection(List<LocalMedia> selection, int max) {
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
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            if (result.size() < maxSelectNum && !containsPath(result, path)) {
                result.add(new LocalMedia(path, "image/*"));
            }
        }
        return result;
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
