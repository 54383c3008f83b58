// Stand-in for PictureSelector PictureFileUtils: the stand-in picker (system picker, no compression) keeps no cache files, so there is nothing to delete.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {

    public static void deleteCacheDirFile(Context context) {
    }
}
