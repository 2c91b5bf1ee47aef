package com.mellevia.tucao.base;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mellevia.tucao.pojo.bo.UserBO;

/**
 * Holds the signed-in user, the token and the shared preferences used across the app.
 */
public class MyApplication extends Application {
    public static String token;
    public static UserBO userBO;
    public static SPUtils spUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        spUtils = SPUtils.getInstance();
        // LoginActivity saves the token under this key.
        token = spUtils.getString("token", "");
    }
}
