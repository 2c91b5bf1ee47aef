/*
 * Writes a bitmap to disk as a JPEG at full quality.
 */
package com.mellevia.tucao.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AvatarUtils {
    /** Saves the bitmap as dir/name.jpg and returns that file's path. */
    public static String savePhoto(Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name + ".jpg");
        // Creates any missing folders first, so dir need not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A write failure is only printed; the path below is still returned.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
