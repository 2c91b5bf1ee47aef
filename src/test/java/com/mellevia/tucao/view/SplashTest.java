/*
 * Opens the four guide pages in turn and clicks each one, checking that the started intent names
 * the next class in pages, ending at MainActivity.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertEquals;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.view.main.MainActivity;
import com.mellevia.tucao.view.splash.SplashPage1;
import com.mellevia.tucao.view.splash.SplashPage2;
import com.mellevia.tucao.view.splash.SplashPage3;
import com.mellevia.tucao.view.splash.SplashPage4;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;

public class SplashTest extends AppTestBase {
    /** each guide page's tap leads to the next, the last one's tiyan to MainActivity. */
    @Test
    public void guidePagesLeadToMain() {
        Class<?>[] pages = {SplashPage1.class, SplashPage2.class, SplashPage3.class, SplashPage4.class, MainActivity.class};
        // Only the four guide pages are built; MainActivity at index 4 is just the expected target
        // of the last click.
        for (int i = 0; i < 4; i++) {
            Activity page = (Activity) Robolectric.buildActivity((Class<? extends Activity>) pages[i]).setup().get();
            // Pages 1 to 3 advance on a tap of content_view, the fourth on a tap of its tiyan
            // view.
            page.findViewById(i == 3 ? R.id.tiyan : R.id.content_view).performClick();
            waitFor(() -> true);
            Intent next = next(page);
            assertEquals(pages[i + 1].getName(), next.getComponent().getClassName());
        }
    }
}
