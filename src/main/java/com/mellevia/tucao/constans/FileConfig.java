package com.mellevia.tucao.constans;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileConfig {
    /** Path of the app's image folder (files/img), created if missing. */
    public static String getImgFile() {
        File dir = new File(Utils.getApp().getFilesDir(), "img");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
