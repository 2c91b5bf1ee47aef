/*
 * Starts WebActivity with a url and a title extra. It checks that the WebView was given exactly
 * that url and that the title bar shows the title. getLastLoadedUrl reports what loadUrl received,
 * so no page is fetched.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebTest extends AppTestBase {
    /** the page of extra url is loaded in the WebView under the extra title. */
    @Test
    public void loadsUrlUnderTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://www.app-site.example/useragree.htm").putExtra("title", "用户协议");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // The url must reach loadUrl unchanged.
        assertEquals("https://www.app-site.example/useragree.htm", shadowOf(view).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.title_text)).getText().toString());
    }
}
