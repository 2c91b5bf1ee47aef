package com.mellevia.tucao.view.message;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.bo.MessageBO;
import com.mellevia.tucao.pojo.bo.UserBO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageTest extends AppTestBase {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Text of the first row's view, or "" while the row is not there. */
    private static String firstRow(RecyclerView list, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? "" : text(row.itemView, id);
    }

    /** another user's comment and praise are counted with the welcome message; each tab lists
     *  its messages; marking the system tab read after the dialog clears its count. */
    @Test
    public void messages() {
        login("13800019001");
        String post = (String) await(HttpServerImpl.publishTsukkomi("求评论", "小店", "M2", ""));
        UserBO other = login("13800019002");
        await(HttpServerImpl.publishDiscuss(post, "说得对", null));
        await(HttpServerImpl.publishPraise(post));
        login("13800019001");

        MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        waitFor(() -> "说得对".equals(firstRow(list, R.id.pinglun_msg)));
        assertEquals(other.getUserName(), firstRow(list, R.id.user_name));
        // The counts come by their own request, which may answer after the list.
        waitFor(() -> "1".equals(text(page.getWindow().getDecorView(), R.id.pinglun_num)));
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.shoucao_num));
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.xitong_num));

        page.findViewById(R.id.shoucao).performClick();
        waitFor(() -> (other.getUserName() + " 给你的吐槽送了草").equals(firstRow(list, R.id.user_name)));
        page.findViewById(R.id.xitong).performClick();
        waitFor(() -> firstRow(list, R.id.pinglun_msg).startsWith("欢迎加入"));

        page.findViewById(R.id.right_img).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        waitFor(() -> page.findViewById(R.id.xitong_num).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.pinglun_num).getVisibility());
        MessageBO unread = await(HttpServerImpl.getRead());
        assertEquals(0, unread.getSystemMsgNum());
        assertEquals(1, unread.getDiscussNum());
    }

    /** A comment reply that comes after a switch to the praise tab does not replace the praise list. */
    @Test
    public void lateReplyKeepsSelectedTab() {
        login("13800019003");
        String post = (String) await(HttpServerImpl.publishTsukkomi("慢网速", "小店", "M2", ""));
        UserBO other = login("13800019004");
        await(HttpServerImpl.publishDiscuss(post, "同感", null));
        await(HttpServerImpl.publishPraise(post));
        login("13800019003");
        List<Runnable> held = holdRequests();
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
        page.findViewById(R.id.shoucao).performClick();
        for (int i = held.size() - 1; i >= 0; i--) {
            held.remove(i).run(); // the praise list answers first, the comments last
        }
        RecyclerView list = page.findViewById(R.id.recycle_view);
        waitFor(() -> (other.getUserName() + " 给你的吐槽送了草").equals(firstRow(list, R.id.user_name)));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
