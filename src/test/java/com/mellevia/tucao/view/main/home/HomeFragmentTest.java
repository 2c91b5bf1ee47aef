/*
 * Checks the home tab's circle list against the stub server. It fetches the same list through the
 * API as the expected data and compares the count and the second row's title and count label.
 * Clicking that row must open TucaoQuanActivity with the circle's code and object, and the search
 * entry must open SearchActivity.
 */
package com.mellevia.tucao.view.main.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.view.main.MainActivity;
import com.mellevia.tucao.view.search.SearchActivity;
import com.mellevia.tucao.view.tucaoquan.TucaoQuanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class HomeFragmentTest extends AppTestBase {
    /** the home tab lists the server's circles; a circle opens its screen, the search entry SearchActivity. */
    @Test
    public void circlesOpenTheirScreenAndSearch() {
        login("13500000501");
        // The same list fetched directly serves as the expected data for the row count and the
        // second row.
        List<TuCaoListBO> circles = await(HttpServerImpl.getTsukkomiMomentsList());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.recycle_view);
        // Waits until an adapter is set and at least one row is bound, since the list loads
        // asynchronously.
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        assertEquals(circles.size(), rv.getAdapter().getItemCount());
        // Index 1 is used, so the stub must return at least two circles.
        TuCaoListBO second = circles.get(1);
        android.view.View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(second.getTitle(), ((TextView) row.findViewById(R.id.quan_title)).getText().toString());
        // The label joins both counts with two spaces: 5 posts and 3 people read "5 条吐槽  3 人".
        assertEquals(second.getTsukkomiNum() + " 条吐槽  " + second.getPeopleNum() + " 人",
                ((TextView) row.findViewById(R.id.quan_num)).getText().toString());

        row.performClick();
        Intent quan = next(main);
        assertEquals(TucaoQuanActivity.class.getName(), quan.getComponent().getClassName());
        assertEquals(second.getMomentsCode(), quan.getStringExtra("code"));
        // The circle is also passed whole as a serializable extra under "data".
        assertEquals(second.getTitle(), ((TuCaoListBO) quan.getSerializableExtra("data")).getTitle());

        main.findViewById(R.id.search_layout).performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
