/*
 * Settings screen with an about entry and an update check. The update check fetches a VersionBO
 * and compares its versionCode with the installed one. When the server's is larger, it downloads
 * the APK into the app's files folder as update.apk while a horizontal dialog shows the percent
 * from DownloadResponseBody's listener. It then opens the installer through a FileProvider uri. A
 * failure at either step dismisses any dialog and shows the message from HttpResultSubscriber.
 */
package com.mellevia.tucao.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.DownloadResponseBody;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.BaseActivity;
import com.mellevia.tucao.pojo.VersionBO;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Settings: about, and check update (a newer versionCode is downloaded into the app's files and
 * opened for install).
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.act_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, since the title bar views exist only once the layout is
        // set.
        goBack();
        setTitleText("设置");
        findViewById(R.id.guanyu).setOnClickListener(v -> gotoActivity(GuanYuActivity.class, false));
        findViewById(R.id.gengxin).setOnClickListener(v -> checkVersion());
    }

    private void checkVersion() {
        HttpServerImpl.getVersionInfo().subscribe(new HttpResultSubscriber<VersionBO>() {
            @Override
            public void onSuccess(VersionBO versionBO) {
                // Only a strictly larger code downloads: server 12 against installed 11 downloads,
                // while equal codes report the latest version.
                if (versionBO.getVersionCode() > AppUtils.getAppVersionCode()) {
                    downLoad(versionBO.getDownloadUrl());
                } else {
                    showToast("已是最新版本");
                }
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
            }
        });
    }

    private void downLoad(String url) {
        // Fixed name, so each download overwrites the previous update file.
        File file = new File(getFilesDir(), "update.apk");
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载新版本");
        // Not cancelable, so the dialog stays until one of the callbacks below dismisses it.
        dialog.setCancelable(false);
        // A maximum of 100 matches the listener's 0–100 percent, so setProgress can take it
        // directly.
        dialog.setMax(100);
        dialog.show();
        // The listener is called on the main thread.
        DownloadResponseBody.DownloadListener listener = dialog::setProgress;
        HttpServerImpl.downLoad(url, listener, file).subscribe(new HttpResultSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // Runs on the main thread only after the whole body has been written to the file,
                // so installing here sees the complete APK.
                dialog.dismiss();
                install(file);
            }

            @Override
            public void onFiled(String message) {
                dialog.dismiss();
                showToast(message);
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider that covers the files folder, or getUriForFile
        // throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.mellevia.tucao.fileprovider", file), "application/vnd.android.package-archive");
        // Grants the installer read access to this private file through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
