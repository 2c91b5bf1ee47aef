/*
 * Checks SearchActivity against the stub server, reading the activity's bound fields directly. The
 * row helper measures and lays out a RecyclerView so that its view holders exist. rows gives the
 * adapter's item count, and loads returns a counter array from AppTestBase that grows on each
 * finished search. The tests cover hot tags, result rows that open details or the big picture, the
 * history stored under "lishi" in spUtils, and paging of 30 rows per page.
 */
package com.mellevia.tucao.view.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.view.BigPicutreActivity;
import com.mellevia.tucao.view.tucaodetails.TucaoDetailsActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTestBase {
    /**
     * Without a measure and layout pass the RecyclerView binds no rows, and
     * findViewHolderForAdapterPosition would return null.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Collects the tag texts in child order, for comparison with a list.
     */
    static List<String> tags(TagFlowLayout flow) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static int rows(SearchActivity a) {
        // Returns -1 while no adapter is set, so a check waiting for a count cannot pass on an
        // empty adapter.
        return a.recycleView.getAdapter() == null ? -1 : a.recycleView.getAdapter().getItemCount();
    }

    /** Counts the result list's reloads (each finished search). */
    static int[] loads(SearchActivity a) {
        // The returned array's first element counts reloads made after this call; tests poll
        // loads[0].
        return loads(a.recycleView.getAdapter());
    }

    /** hot tags from the server, a search shows results and adds history; a row opens details, an image the big picture. */
    @Test
    public void searchAndOpen() {
        login("18630120001");
        String files = server.baseUrl() + "/tsukkomi/files/";
        // Two image URLs joined by a comma; the same string must reach the big-picture screen
        // unchanged.
        String images = files + "avatar-default.png," + files + "circle-1.png";
        String code = (String) await(HttpServerImpl.publishTsukkomi("烤鸭外皮不脆", "北城烤鸭店", "M3", images));
        await(HttpServerImpl.searchTsukkomiList("热搜词", 1));
        // History is cleared first so the stored value holds only this test's terms.
        MyApplication.spUtils.remove("lishi");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> a.findTag.getChildCount() > 0);
        assertEquals(await(HttpServerImpl.getHotSearch()), tags(a.findTag));

        a.editSearch.setText("北城烤鸭");
        a.btCommit.performClick();
        waitFor(() -> rows(a) == 1);
        assertEquals("北城烤鸭", MyApplication.spUtils.getString("lishi"));
        // While results show, the tag area is hidden and the result list shown.
        assertEquals(View.GONE, a.flagLayout.getVisibility());
        assertEquals(View.VISIBLE, a.srlPage.getVisibility());
        View row = row(a.recycleView, 0);
        assertEquals("烤鸭外皮不脆", ((TextView) row.findViewById(R.id.tucao_msg)).getText().toString());

        row.findViewById(R.id.item_layout).performClick();
        Intent details = next(a);
        assertEquals(TucaoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(code, details.getStringExtra("code"));
        // Clicking the second image must open the big picture at position 1 with the post's full
        // image list.
        row(row.findViewById(R.id.image_recycle), 1).findViewById(R.id.image).performClick();
        Intent big = next(a);
        assertEquals(BigPicutreActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(images, big.getStringExtra("imageBOS"));
        assertEquals(1, big.getIntExtra("selectPosition", -1));
    }

    /** History: each search appends its term (repeats kept, oldest first); a tag searches without adding; delete clears. */
    @Test
    public void historyRules() {
        login("18630120002");
        await(HttpServerImpl.publishTsukkomi("历史甲的吐槽", null, "M2", null));
        await(HttpServerImpl.publishTsukkomi("历史乙的吐槽", null, "M2", null));
        MyApplication.spUtils.remove("lishi");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        a.editSearch.setText("历史甲");
        a.btCommit.performClick();
        waitFor(() -> rows(a) == 1);
        // Counting starts after the first search, so the two searches below bring loads[0] to 1
        // and then 2.
        int[] loads = loads(a);
        String[] more = {"历史乙", "历史甲"};
        for (int i = 0; i < 2; i++) {
            a.editSearch.setText(more[i]);
            a.btCommit.performClick();
            // Copied into a final local because the lambda cannot capture the loop variable.
            int done = i + 1;
            waitFor(() -> loads[0] == done);
        }
        assertEquals("历史甲,历史乙,历史甲", MyApplication.spUtils.getString("lishi"));
        a.editSearch.setText("");
        // Emptying the search field brings the tag area back, showing the history in stored order.
        assertEquals(View.VISIBLE, a.flagLayout.getVisibility());
        assertEquals(List.of("历史甲", "历史乙", "历史甲"), tags(a.lishiTag));

        // Clicking the second history tag fills the field with "历史乙" and searches it, without
        // appending to the history.
        a.lishiTag.getChildAt(1).performClick();
        waitFor(() -> loads[0] == 3);
        assertEquals("历史乙", a.editSearch.getText().toString());
        assertEquals("历史乙的吐槽", ((TextView) row(a.recycleView, 0).findViewById(R.id.tucao_msg)).getText().toString());
        assertEquals("历史甲,历史乙,历史甲", MyApplication.spUtils.getString("lishi"));

        a.imgDelete.performClick();
        // The delete must be confirmed in a dialog before the history is cleared.
        clickInDialog("确定");
        assertEquals("", MyApplication.spUtils.getString("lishi", ""));
        assertEquals(0, a.lishiTag.getChildCount());
    }

    /** Paging: load more appends the next page; a new search starts again at page 1. */
    @Test
    public void resultPaging() {
        login("18630120003");
        // 31 matching posts with 30 rows per page: the first page shows 30, and the pull adds the
        // 31st.
        for (int i = 0; i < 31; i++) {
            await(HttpServerImpl.publishTsukkomi("分页搜索" + i, null, "M4", null));
        }
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        a.editSearch.setText("分页搜索");
        a.btCommit.performClick();
        waitFor(() -> rows(a) == 30);
        int[] loads = loads(a);
        pull(a.srlPage, a.recycleView, true);
        waitFor(() -> loads[0] == 1);
        assertEquals(31, rows(a));
        waitFor(() -> true);
        // Searching again restarts at page 1, so the count drops back to 30.
        a.btCommit.performClick();
        waitFor(() -> loads[0] == 2);
        assertEquals(30, rows(a));
    }
}
