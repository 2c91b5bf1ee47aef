/*
 * Walks the settings screen. The about row opens GuanYuActivity, whose version line and three rows
 * are checked. Check update then runs twice, with the server's versionCode set to 2 and then to 1.
 * With 2 the app saves the APK as update.apk in its files dir and starts an install view; with 1
 * it only toasts. versionCode is put back to 2 in finally.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class SettingTest extends AppTestBase {
    /** about → version name, agreement and privacy pages, introduction; check update downloads
     *  a newer version into the app's files and opens it for install, else toasts. */
    @Test
    public void settings() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.guanyu).performClick();
        Intent about = next(setting);
        assertEquals(GuanYuActivity.class.getName(), about.getComponent().getClassName());
        GuanYuActivity guanYu = Robolectric.buildActivity(GuanYuActivity.class, about).setup().get();
        assertEquals("版本号 1.0", ((TextView) guanYu.findViewById(R.id.packet_code)).getText().toString());
        int[] rows = {R.id.yonghuxieyi, R.id.yinsizhengce, R.id.yangtuojieshao};
        // The introduction row passes no title extra, so null is expected for it.
        String[] titles = {"用户协议", "隐私政策", null};
        for (int i = 0; i < rows.length; i++) {
            guanYu.findViewById(rows[i]).performClick();
            waitFor(() -> true);
            Intent page = next(guanYu);
            // The first two rows open WebActivity, the third JieShaoActivity.
            assertEquals((i < 2 ? WebActivity.class : JieShaoActivity.class).getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
        }

        try {
            server.versionCode = 2;
            setting.findViewById(R.id.gengxin).performClick();
            Intent[] install = new Intent[1];
            // Polls next() until the install intent appears, since it starts only after the
            // download.
            waitFor(() -> (install[0] = next(setting)) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            byte[] served;
            // Fetches the bytes the server serves at the reported download URL directly, to
            // compare them with the saved file.
            try (InputStream in = new URL(await(HttpServerImpl.getVersionInfo()).getDownloadUrl()).openStream()) {
                served = in.readAllBytes();
            }
            assertArrayEquals(served, Files.readAllBytes(new File(setting.getFilesDir(), "update.apk").toPath()));

            server.versionCode = 1;
            setting.findViewById(R.id.gengxin).performClick();
            waitFor(() -> "已是最新版本".equals(toast()));
        } finally {
            server.versionCode = 2;
        }
    }
}
