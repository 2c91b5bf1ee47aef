/*
 * Robolectric tests for the post detail screen. Each test seeds posts, comments or praises through
 * HttpServerImpl, often under a second login, and opens TucaoDetailsActivity with the post code.
 * It then drives the screen's views and checks both the shown fields and what the server returns.
 * Server replies arrive asynchronously, so every check on loaded data sits behind a waitFor
 * condition. One RecyclerView is shared by the comment tab and the praise tab, which swap its
 * adapter, so rows reads the count of whichever adapter is set at that moment.
 */
package com.mellevia.tucao.view.tucaodetails;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import rx.plugins.RxJavaHooks;

public class TucaoDetailsTest extends AppTestBase {
    static TucaoDetailsActivity open(String code) {
        Intent intent = new Intent().putExtra("code", code);
        return Robolectric.buildActivity(TucaoDetailsActivity.class, intent).setup().get();
    }

    static int rows(TucaoDetailsActivity a) {
        RecyclerView.Adapter adapter = a.recycleView.getAdapter();
        // -1 stands for "no adapter yet", so a wait on a row count cannot pass before the first
        // load has attached an adapter.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** detail and comments shown, praise tab, praise toggle and a comment from the bottom bar reach the server. */
    @Test
    public void detailPraiseAndComment() {
        // The author publishes the post and one comment, then a second user logs in, so the screen
        // is viewed by someone other than the author.
        String author = login("18630080001").getUserName();
        String code = (String) await(HttpServerImpl.publishTsukkomi("外卖洒了一半", "老王餐馆", "M1", null));
        await(HttpServerImpl.publishDiscuss(code, "同感", null));
        String viewer = login("18630080002").getUserName();
        TucaoDetailsActivity a = open(code);
        // Both the detail and the first comment page must have arrived; one row is the single
        // seeded comment.
        waitFor(() -> a.dataBo != null && rows(a) == 1);
        assertEquals(author, a.userName.getText().toString());
        assertEquals("外卖洒了一半", a.tucaoMsg.getText().toString());
        assertEquals("老王餐馆", a.dianpuName.getText().toString());
        assertEquals("评论  1", a.pinglunNum.getText().toString());

        // songcaoDetail toggles the viewer's praise. The wait is on dataBo's isPraise flag, then
        // the red text colour, the count label and the server's detail are checked against it.
        a.songcaoDetail.performClick();
        waitFor(() -> a.dataBo.getIsPraise() == 1);
        assertEquals(Color.parseColor("#FF0014"), a.songcaoButtomText.getCurrentTextColor());
        assertEquals("送草  1", a.songcaoNum.getText().toString());
        assertEquals(1, await(HttpServerImpl.getTsukkomiDetail(code)).getIsPraise());
        a.songcaoNum.performClick();
        // Tapping the praise count swaps the list to shoucaoAdapter, which lists who praised; its
        // one row must be the viewer.
        waitFor(() -> a.recycleView.getAdapter() == a.shoucaoAdapter && rows(a) == 1);
        // The list is measured and laid out by hand so that it creates view holders; without this,
        // findViewHolderForAdapterPosition has no holder to return.
        a.recycleView.measure(0, 0);
        a.recycleView.layout(0, 0, 1080, 1920);
        View row = a.recycleView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(viewer, ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        // A second tap withdraws the praise, and the server's praise total drops back to 0.
        a.songcaoDetail.performClick();
        waitFor(() -> a.dataBo.getIsPraise() == 0);
        assertEquals(0, await(HttpServerImpl.getTsukkomiDetail(code)).getPraiseInfo().getTotalNum());

        a.pinglunNum.performClick();
        waitFor(() -> a.recycleView.getAdapter() == a.pingLunAdapter && rows(a) == 1);
        // pinglunDetail opens the comment input bar in place of the normal bottom bar, which the
        // next two checks confirm.
        a.pinglunDetail.performClick();
        assertEquals(View.VISIBLE, a.pinglunBottomLayout.getVisibility());
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        a.etDiscuss.setText("我也遇到过");
        waitFor(() -> true);
        a.findViewById(R.id.tv_confirm).performClick();
        // After confirm the comment list holds two rows and the count label reads 2. The input bar
        // is then hidden again.
        waitFor(() -> rows(a) == 2 && a.pinglunNum.getText().toString().equals("评论  2"));
        assertEquals(View.GONE, a.pinglunBottomLayout.getVisibility());
        // Index 0 of page 1 from the server is checked as the comment just sent, so page 1 lists
        // the newest comment first.
        TucaoPingLunBo.DiscussInfoBean list = await(HttpServerImpl.getDiscussList(code, 1));
        assertEquals("我也遇到过", list.getPageList().get(0).getContent());
        assertEquals(viewer, list.getPageList().get(0).getUserName());
    }

    /** Comment paging: page 1 replaces (refresh), a later page appends, an empty one is asked again next time. */
    @Test
    public void commentPaging() {
        login("18630080003");
        String code = (String) await(HttpServerImpl.publishTsukkomi("快递三天没动", "顺风站", "M4", null));
        // 60 comments fill exactly two pages of 30.
        for (int i = 0; i < 60; i++) {
            await(HttpServerImpl.publishDiscuss(code, "评论" + i, null));
        }
        TucaoDetailsActivity a = open(code);
        waitFor(() -> rows(a) == 30);
        // loads gives a counter that the test waits on; each wait below expects it to rise by one
        // for each finished load.
        int[] loads = loads(a.pingLunAdapter);
        // A pull with true asks for the next page: page 2 is appended, giving 60 rows.
        pull(a.srlPage, a.scollView, true);
        waitFor(() -> loads[0] == 1);
        assertEquals(60, rows(a));
        pull(a.srlPage, a.scollView, true); // page 3 is empty: the counter steps back
        waitFor(() -> loads[0] == 2);
        assertEquals(60, rows(a));
        await(HttpServerImpl.publishDiscuss(code, "新评论", null));
        pull(a.srlPage, a.scollView, true); // page 3 again: the oldest of 61
        waitFor(() -> loads[0] == 3);
        assertEquals(61, rows(a));
        // A pull with false refreshes. Page 1 replaces all 61 rows with the newest 30, headed by
        // the comment added last.
        pull(a.srlPage, a.scollView, false);
        waitFor(() -> loads[0] == 4);
        assertEquals(30, rows(a));
        assertEquals("新评论", a.pingLunBOS.get(0).getContent());
    }

    /** A refresh on the praise tab reloads the praises and leaves them shown. */
    @Test
    public void refreshOnPraiseTab() {
        login("18630080004");
        String code = (String) await(HttpServerImpl.publishTsukkomi("少送一份", "面馆", "M1", null));
        await(HttpServerImpl.publishDiscuss(code, "评论一", null));
        // The post is also praised, so the praise tab has one row to show.
        await(HttpServerImpl.publishPraise(code));
        TucaoDetailsActivity a = open(code);
        waitFor(() -> a.dataBo != null && rows(a) == 1);
        a.songcaoNum.performClick();
        waitFor(() -> a.recycleView.getAdapter() == a.shoucaoAdapter && rows(a) == 1);
        int[] loads = loads(a.shoucaoAdapter);
        // A refresh while the praise tab shows must reload shoucaoAdapter and keep it set, not
        // switch the list back to the comments.
        pull(a.srlPage, a.scollView, false);
        waitFor(() -> loads[0] == 1);
        assertEquals(a.shoucaoAdapter, a.recycleView.getAdapter());
    }

    /** Praise tapped before the detail has come is still sent for the post. */
    @Test
    public void praiseBeforeDetailLoads() {
        login("18630080005");
        String code = (String) await(HttpServerImpl.publishTsukkomi("排队两小时", "奶茶店", "M1", null));
        // Held request work collects in this list. After RxJavaHooks.reset the held items are run,
        // so the detail arrives only after the praise tap.
        List<Runnable> held = holdRequests();
        TucaoDetailsActivity a = open(code);
        a.songcaoDetail.performClick();
        RxJavaHooks.reset();
        held.forEach(Runnable::run);
        // This passes only if the praise tapped while dataBo was still empty reached the server
        // for this post code.
        waitFor(() -> a.dataBo != null && a.dataBo.getIsPraise() == 1);
        assertEquals(1, await(HttpServerImpl.getTsukkomiDetail(code)).getPraiseInfo().getTotalNum());
    }
}
