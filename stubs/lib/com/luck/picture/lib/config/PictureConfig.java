// Stand-in for PictureSelector PictureConfig: the constants the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 2001;
}
