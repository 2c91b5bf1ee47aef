/*
 * Robolectric tests for the post list of one circle: TucaoListActivity is opened with the circle
 * code in the "code" extra. Tests seed posts, comments and praises through HttpServerImpl under
 * several logins. They then read rows of the list and of each row's nested comment list, tap row
 * buttons, and check the started intents, the server state and how the list pages. row lays a
 * RecyclerView out at 1080x1920 before asking for a holder. text turns a missing row into null, so
 * a waitFor condition stays false instead of throwing while data loads. assertSpan checks the
 * purple name colour on exact character ranges.
 */
package com.mellevia.tucao.view.tucaolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.pojo.bo.UserBO;
import com.mellevia.tucao.view.AddPingLunActivity;
import com.mellevia.tucao.view.usermessage.UserMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import rx.plugins.RxJavaHooks;

public class TucaoListTest extends AppTestBase {
    static TucaoListActivity open(String circle) {
        return Robolectric.buildActivity(TucaoListActivity.class, new Intent().putExtra("code", circle)).setup().get();
    }

    /**
     * The EXACTLY specs and layout make the RecyclerView bind its visible rows. The result is null
     * when position i has no holder, for example before data arrives or when the row is off
     * screen.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /**
     * A null row gives null, so a condition such as "x".equals(text(...)) is simply false while
     * the list is still empty.
     */
    static String text(View row, int id) {
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** a post row with praise summary and comments; comment (result 17 reloads), praise, avatar, delete. */
    @Test
    public void postRowActions() {
        // The owner posts, a fan comments and praises, then the owner logs in again so that row 0
        // is the caller's own post and shows the delete button.
        UserBO owner = login("18630090001");
        String code = (String) await(HttpServerImpl.publishTsukkomi("网购收到空盒子", "某宝小店", "M2", null));
        String fan = login("18630090002").getUserName();
        await(HttpServerImpl.publishDiscuss(code, "太惨了", null));
        await(HttpServerImpl.publishPraise(code));
        login("18630090001");
        TucaoListActivity a = open("M2");
        RecyclerView rv = a.recycleView;
        waitFor(() -> "网购收到空盒子".equals(text(row(rv, 0), R.id.tucao_msg)));
        View row = row(rv, 0);
        assertEquals(owner.getUserName(), text(row, R.id.title));
        // The praise line is the praiser names followed by the total count: one praiser gives the
        // fan's name and 1.
        assertEquals(fan + "等1人送了草", text(row, R.id.songcao_all_text));
        assertEquals("剩余1条评论", text(row, R.id.all_pinglun));
        // Each row's comment list is itself a RecyclerView, so row() lays it out too. An entry
        // reads name, a full-width colon, then the text.
        assertEquals(fan + "：太惨了", text(row(row.findViewById(R.id.pinglun_list), 0), R.id.pinglun_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_tucao).getVisibility());

        // The comment button starts AddPingLunActivity for a result, with request code 17 and the
        // post code as "code".
        row.findViewById(R.id.pinglun).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddPingLunActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(code, sent.intent.getStringExtra("code"));
        assertEquals(17, sent.requestCode);
        await(HttpServerImpl.publishDiscuss(code, "补充一句", null));
        // The reply comes back for the sent intent with result code 17 and no data. The list must
        // then reload and count the comment added meanwhile: 2 in all.
        shadowOf(a).receiveResult(sent.intent, 17, null);
        waitFor(() -> "剩余2条评论".equals(text(row(rv, 0), R.id.all_pinglun)));

        // The owner's praise adds a second name, so the line ends in 等2人送了草, and the server flags
        // the post as praised by the caller.
        row(rv, 0).findViewById(R.id.songcao).performClick();
        waitFor(() -> text(row(rv, 0), R.id.songcao_all_text).endsWith("等2人送了草"));
        assertEquals(1, await(HttpServerImpl.getTsukkomiDetail(code)).getIsPraise());

        // The avatar opens UserMessageActivity with the poster's code and name, here even though
        // the poster is the caller.
        row(rv, 0).findViewById(R.id.item_img).performClick();
        Intent user = next(a);
        assertEquals(UserMessageActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(owner.getUserCode(), user.getStringExtra("userCode"));
        assertEquals(owner.getUserName(), user.getStringExtra("userName"));

        // Delete asks for confirmation. After 确定 the post leaves row 0, and page 1 from the server
        // no longer lists its code.
        row(rv, 0).findViewById(R.id.delete_tucao).performClick();
        clickInDialog("确定");
        waitFor(() -> !"网购收到空盒子".equals(text(row(rv, 0), R.id.tucao_msg)));
        for (TucaoPingLunBo p : await(HttpServerImpl.getTsukkomiList("M2", 1))) {
            assertFalse(code.equals(p.getTsukkomiCode()));
        }
    }

    /**
     * getSpans also returns spans that only overlap the range, so each span's exact start and end
     * are compared. The first exact match must carry #7468BE; if none matches, the failure message
     * includes the text.
     */
    static void assertSpan(CharSequence text, int start, int end) {
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(start, end, ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            if (((Spanned) text).getSpanStart(span) == start && ((Spanned) text).getSpanEnd(span) == end) {
                assertEquals(Color.parseColor("#7468BE"), span.getForegroundColor());
                return;
            }
        }
        throw new AssertionError("no span " + start + "-" + end + " in " + text);
    }

    /** Praise summary colours the names only; a reply colours both names, a comment its author. */
    @Test
    public void praiseAndReplySpans() {
        // x praises the post and writes the first comment; y then praises it and replies to that
        // comment, using the code publishDiscuss returned.
        String x = login("18630090003").getUserName();
        String code = (String) await(HttpServerImpl.publishTsukkomi("餐厅上菜太慢", "川菜馆", "M3", null));
        await(HttpServerImpl.publishPraise(code));
        String first = (String) await(HttpServerImpl.publishDiscuss(code, "差评", null));
        String y = login("18630090004").getUserName();
        await(HttpServerImpl.publishPraise(code));
        await(HttpServerImpl.publishDiscuss(code, "同意", first));
        TucaoListActivity a = open("M3");
        waitFor(() -> "餐厅上菜太慢".equals(text(row(a.recycleView, 0), R.id.tucao_msg)));
        View row = row(a.recycleView, 0);
        CharSequence praise = ((TextView) row.findViewById(R.id.songcao_all_text)).getText();
        // Names run newest praiser first and are comma separated, so y,x comes before 等2人送了草; a
        // single span covers both names and the comma.
        assertEquals(y + "," + x + "等2人送了草", praise.toString());
        assertSpan(praise, 0, (y + "," + x).length());
        assertEquals(1, ((Spanned) praise).getSpans(0, praise.length(), ForegroundColorSpan.class).length);

        RecyclerView comments = row.findViewById(R.id.pinglun_list);
        CharSequence reply = ((TextView) row(comments, 0).findViewById(R.id.pinglun_text)).getText();
        // A reply reads y回复x：text, so the second span starts after y plus the two characters of
        // 回复.
        assertEquals(y + "回复" + x + "：同意", reply.toString());
        assertSpan(reply, 0, y.length());
        assertSpan(reply, y.length() + 2, y.length() + 2 + x.length());
        // The plain comment is row 1, so the reply made later is listed first.
        CharSequence plain = ((TextView) row(comments, 1).findViewById(R.id.pinglun_text)).getText();
        assertEquals(x + "：差评", plain.toString());
        assertSpan(plain, 0, x.length());
        assertEquals(1, ((Spanned) plain).getSpans(0, plain.length(), ForegroundColorSpan.class).length);
    }

    /** Paging: load more appends; an empty page steps back so the next load-more asks that page again. */
    @Test
    public void paging() {
        login("18630090005");
        String circle = "M1";
        int least = Integer.MAX_VALUE;
        // The circle with the fewest posts is chosen so that the fewest filler posts are needed.
        for (TuCaoListBO c : await(HttpServerImpl.getTsukkomiMomentsList())) {
            if (c.getTsukkomiNum() < least) {
                least = c.getTsukkomiNum();
                circle = c.getMomentsCode();
            }
        }
        // This rounds up to whole pages of 30, with at least 60. For example, least 45 gives
        // (45+29)/30*30 = 60, and least 75 gives 90.
        int full = Math.max(60, (least + 29) / 30 * 30);
        for (int i = least; i < full; i++) {
            await(HttpServerImpl.publishTsukkomi("凑数吐槽" + i, null, circle, null));
        }
        TucaoListActivity a = open(circle);
        waitFor(() -> a.recycleView.getAdapter() != null);
        RecyclerView.Adapter adapter = a.recycleView.getAdapter();
        assertEquals(30, adapter.getItemCount());
        int[] loads = loads(adapter);
        // These full/30 load-mores fetch pages 2 to full/30+1. The last of them is empty, so the
        // list stays at full rows.
        for (int n = 1; n <= full / 30; n++) { // the last of these pages is empty
            pull(a.srlPage, a.recycleView, true);
            int done = n;
            waitFor(() -> loads[0] == done);
        }
        assertEquals(full, adapter.getItemCount());
        await(HttpServerImpl.publishTsukkomi("最新吐槽", null, circle, null));
        // The page counter stepped back, so this load asks the same page again, which now holds
        // the oldest of full+1 posts.
        pull(a.srlPage, a.recycleView, true);
        waitFor(() -> loads[0] == full / 30 + 1);
        assertEquals(full + 1, adapter.getItemCount());
        // A refresh reloads page 1 only: 30 rows, headed by the post added last.
        pull(a.srlPage, a.recycleView, false);
        waitFor(() -> loads[0] == full / 30 + 2);
        assertEquals(30, adapter.getItemCount());
        assertEquals("最新吐槽", text(row(a.recycleView, 0), R.id.tucao_msg));
    }

    /** Praise and delete after a load-more reload page 1: no page is shown twice, the deleted post goes. */
    @Test
    public void praiseAndDeleteAfterLoadMore() {
        UserBO user = login("18630090006");
        // The test needs more than 30 posts in M3 and this user's post at row 0, where delete is
        // pressed below.
        ownPostInFullCircle("M3");
        TucaoListActivity a = open("M3");
        waitFor(() -> a.recycleView.getAdapter() != null);
        RecyclerView.Adapter adapter = a.recycleView.getAdapter();
        int[] loads = loads(adapter);
        pull(a.srlPage, a.recycleView, true);
        waitFor(() -> loads[0] == 1);
        assertTrue(adapter.getItemCount() > 30);
        a.recycleView.scrollToPosition(0);
        // A praise after a load-more reloads page 1 only; the count falls back to 30 instead of
        // showing page 1 twice.
        row(a.recycleView, 0).findViewById(R.id.songcao).performClick();
        waitFor(() -> loads[0] == 2);
        assertEquals(30, adapter.getItemCount());

        pull(a.srlPage, a.recycleView, true);
        waitFor(() -> loads[0] == 3);
        a.recycleView.scrollToPosition(0);
        // A delete after another load-more also reloads page 1. 30 rows remain, and row 0 is no
        // longer this user's post, whose text ends with the user code.
        row(a.recycleView, 0).findViewById(R.id.delete_tucao).performClick();
        clickInDialog("确定");
        waitFor(() -> loads[0] == 4);
        assertEquals(30, adapter.getItemCount());
        assertFalse(("我自己的吐槽" + user.getUserCode()).equals(text(row(a.recycleView, 0), R.id.tucao_msg)));
    }

    /** When the first page never came, load more still shows the next page. */
    @Test
    public void loadMoreAfterMissingFirstPage() {
        login("18630090007");
        ownPostInFullCircle("M3");
        List<Runnable> held = holdRequests();
        TucaoListActivity a = open("M3");
        held.clear(); // the first page is lost
        RxJavaHooks.reset();
        // With page 1 never shown, a load-more must still bring rows; the wait passes once the
        // adapter holds any.
        pull(a.srlPage, a.recycleView, true);
        waitFor(() -> a.recycleView.getAdapter() != null && a.recycleView.getAdapter().getItemCount() > 0);
    }
}
