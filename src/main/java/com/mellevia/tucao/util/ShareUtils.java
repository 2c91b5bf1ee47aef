package com.mellevia.tucao.util;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public class ShareUtils {
    /**
     * Opens the system share sheet with the title, text and link. scene 0 shares to a friend,
     * 1 to moments; it only changes the sheet's title.
     */
    public static void shareHtml(String title, String text, String url, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
        Intent chooser = Intent.createChooser(intent, scene == 0 ? "分享给微信好友" : "分享到朋友圈");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(chooser);
    }
}
