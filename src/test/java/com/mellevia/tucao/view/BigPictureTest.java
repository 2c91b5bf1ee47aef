/*
 * Opens the picture viewer with three image URLs on the server, joined by commas, and a start
 * index of 2. It checks that the pager has one page per URL and starts on the third.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mellevia.tucao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BigPictureTest extends AppTestBase {
    /** one page per comma-joined image, opened at selectPosition. */
    @Test
    public void pagesOverImagesAtSelectedOne() {
        String files = server.baseUrl() + "/tsukkomi/files/";
        Intent start = new Intent().putExtra("imageBOS", files + "circle-1.png," + files + "circle-2.png," + files + "circle-3.png")
                .putExtra("selectPosition", 2);
        BigPicutreActivity big = Robolectric.buildActivity(BigPicutreActivity.class, start).setup().get();
        assertEquals(3, big.imagePager.getAdapter().getCount());
        assertEquals(2, big.imagePager.getCurrentItem());
    }
}
