/*
 * Fills the server with 31 of the user's own posts, one per day, by shifting the server clock. It
 * then checks MyTuCaoActivity's paged list of day rows, each holding an inner list of that day's
 * posts. A page holds 30 rows, so the 31st day appears only after load more. The second test uses
 * a bad token so that both the first page and a load more fail, then restores the token and
 * expects the next load more to show the oldest post.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.view.tucaodetails.TucaoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTuCaoTest extends AppTestBase {
    /**
     * Milliseconds in one day; the 1000L makes the product and every multiple of DAY long
     * arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Posts one post a day for the last 31 days; gives today's. */
    private static String postOn31Days() {
        String today = null;
        try {
            // k runs from 30 down to 0, so the last post is today's and its code is returned; for
            // example, k = 30 posts with the clock 30 days back.
            for (int k = 30; k >= 0; k--) {
                server.clockShift = -k * DAY;
                today = (String) await(HttpServerImpl.publishTsukkomi("第" + k + "天前的吐槽", "小店", "M4", ""));
            }
        } finally {
            // Reset in finally so a failed publish does not leave later tests on a shifted clock.
            server.clockShift = 0;
        }
        return today;
    }

    /** own posts of 31 days, a row per day with its day and month lines, 30 a page; load more
     *  brings the 31st; a child row opens its details. */
    @Test
    public void myPosts() {
        login("13800016001");
        String today = postOn31Days();
        MyTuCaoActivity page = Robolectric.buildActivity(MyTuCaoActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // Waits both for the first page's 30 rows and for a bound first row before reading views.
        waitFor(() -> list.getAdapter().getItemCount() == 30 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The view with id year holds the two-digit day (pattern dd) of the newest row, which is
        // today's.
        assertEquals(new SimpleDateFormat("dd").format(new Date()), text(row, R.id.year));
        assertEquals(new SimpleDateFormat("MM").format(new Date()) + "月", text(row, R.id.month));
        RecyclerView child = row.findViewById(R.id.recycle_view);
        View post = child.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第0天前的吐槽", text(post, R.id.tucao_content));
        post.findViewById(R.id.item_layout).performClick();
        Intent details = next(page);
        assertEquals(TucaoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(today, details.getStringExtra("code"));

        // pull on the list's parent with true is the load more that brings the 31st row.
        pull((View) list.getParent(), list, true);
        waitFor(() -> list.getAdapter().getItemCount() == 31);
        list.scrollToPosition(30);
        waitFor(() -> list.findViewHolderForAdapterPosition(30) != null);
        View last = list.findViewHolderForAdapterPosition(30).itemView;
        // The 31st row is 30 days back, so its month can differ from today's.
        assertEquals(new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis() - 30 * DAY)) + "月", text(last, R.id.month));
        assertEquals("第30天前的吐槽", text(last.findViewById(R.id.recycle_view), R.id.tucao_content));
    }

    /** Failed pages are asked again: after a failed first page and a failed load-more, the next load-more shows page 2. */
    @Test
    public void failedPagesAreAskedAgain() {
        login("13800016002");
        postOn31Days();
        String token = MyApplication.token;
        // A token the server does not know makes the list calls fail until the real one is put
        // back.
        MyApplication.token = "expired";
        MyTuCaoActivity page = Robolectric.buildActivity(MyTuCaoActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        pull((View) list.getParent(), list, true);
        // Two toasts: one for the failed first page, one for the failed load more.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        MyApplication.token = token;
        pull((View) list.getParent(), list, true);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1080 by 1920 so that position 0 gets a view
        // holder to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("第30天前的吐槽", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle_view), R.id.tucao_content));
    }
}
