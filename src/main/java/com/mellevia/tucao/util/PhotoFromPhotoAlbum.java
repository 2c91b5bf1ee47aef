/*
 * Turns an image Uri from a picker into a file system path. A file uri gives its path directly. A
 * document uri from external storage has its path built from the part after the colon; one from
 * the media provider is looked up in MediaStore by that id. Any other uri is queried for its DATA
 * column, and null comes back when the query finds no row.
 */
package com.mellevia.tucao.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class PhotoFromPhotoAlbum {
    /** The file path behind a picked image's uri (file, content or document uri), or null. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form "type:rest", for example "primary:DCIM/a.jpg" or
            // "image:42"; split[1] is the part after the colon.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // split[0] is ignored, so the path is always built under the primary external
                // storage directory.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The media id becomes the _id selection argument against the external images
                // table.
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // query may return null; try-with-resources closes a non-null cursor on every exit.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
