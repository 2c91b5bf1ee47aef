/*
 * Checks the coin-income screen against the stub server. A fresh login with no viewed ads must
 * show the empty layout. After 31 ad views, one of them dated a day earlier through the server's
 * clock shift, the screen must show the matching totals, a first list page, a second page loaded
 * by a pull, and the exchange button. Expected amounts are multiples of TucaoServer.AD_COINS. The
 * helpers login, await, waitFor, pull and next come from AppTestBase.
 */
package com.mellevia.tucao.view.chengjiu;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.view.DuiHuanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.TucaoServer;

public class ChengjiaoTest extends AppTestBase {
    private static String text(ChengjiaoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** no income shows the empty view; after 31 viewed ads (one yesterday) the totals come from
     *  userBO, the list pages 30 + 1; bt_duihuan opens the exchange page. */
    @Test
    public void coins() {
        login("13800018001");
        ChengjiaoActivity empty = Robolectric.buildActivity(ChengjiaoActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.none_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recycle_view).getVisibility());

        try {
            // Shifting the stub's clock back one day makes the server record this one view as
            // yesterday's; the finally block resets it so the other 30 views, and later tests, are
            // not shifted.
            server.clockShift = -24 * 3600 * 1000L;
            await(HttpServerImpl.viewAd());
        } finally {
            server.clockShift = 0;
        }
        for (int i = 0; i < 30; i++) {
            await(HttpServerImpl.viewAd());
        }
        // The screen reads its totals from MyApplication.userBO, so the stored user is refetched
        // here; without this the page would show the login-time figures.
        MyApplication.userBO = await(HttpServerImpl.getUserInfo(MyApplication.userBO.getUserCode()));
        ChengjiaoActivity page = Robolectric.buildActivity(ChengjiaoActivity.class).setup().get();
        // If AD_COINS were 10, all would be 310 for both available and total coins, while
        // yesterday's field shows only 10, from the single shifted view.
        int all = 31 * TucaoServer.AD_COINS;
        assertEquals(all + "", text(page, R.id.keyong_jinbi));
        assertEquals(TucaoServer.AD_COINS + "", text(page, R.id.zuori_jinbi));
        assertEquals(all + "", text(page, R.id.all_jinbi));
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // Only 30 of the 31 income rows arrive on the first page; the 31st comes after the pull
        // below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30
                && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("+" + TucaoServer.AD_COINS, ((TextView) row.findViewById(R.id.jinbi_num)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.none_layout).getVisibility());
        // The pull loads the next page, which holds the single remaining row, bringing the adapter
        // count to 31.
        pull((View) list.getParent(), list, true);
        waitFor(() -> list.getAdapter().getItemCount() == 31);

        page.findViewById(R.id.bt_duihuan).performClick();
        waitFor(() -> true); // lets ButterKnife take clicks again in later tests
        assertEquals(DuiHuanActivity.class.getName(), next(page).getComponent().getClassName());
    }
}
