package com.mellevia.tucao.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;

public class ViewAdUtils {
    /** Reports an ad view so the server credits coins; the mine tab shows them on its next refresh. */
    public static void viewAd() {
        HttpServerImpl.viewAd().subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                Toast.makeText(Utils.getApp(), "金币已到账", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFiled(String message) {
                Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
