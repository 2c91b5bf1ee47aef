/*
 * Robolectric tests for a circle's home screen, TucaoQuanActivity, opened with the circle code and
 * the circle object as extras, and for its two post-row adapters. Tests publish posts under two
 * logins, then check the header, the honour list and the posts against server answers. They also
 * tap row and bar views, read the next started intent, and post RefreshEvevt on the default
 * EventBus to force a reload. The paging tests count loads as the list tests do, and expect a
 * praise or an event after a load-more to reset the list to page 1.
 */
package com.mellevia.tucao.view.tucaoquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.RefreshEvevt;
import com.mellevia.tucao.pojo.bo.MingYuBO;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.pojo.bo.UserBO;
import com.mellevia.tucao.view.MyTuCaoActivity;
import com.mellevia.tucao.view.addtucao.AddTucaoActivity;
import com.mellevia.tucao.view.tucaodetails.TucaoDetailsActivity;
import com.mellevia.tucao.view.tucaolist.TucaoListActivity;
import com.mellevia.tucao.view.usermessage.UserMessageActivity;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import rx.plugins.RxJavaHooks;

public class TucaoQuanTest extends AppTestBase {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        // measure(0, 0) passes UNSPECIFIED specs before a fixed layout. Unlike the list test's
        // helper, this one throws when the holder is missing.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** header, podium and posts of a circle; praise, the row, avatar and bar links; reload on RefreshEvevt. */
    @Test
    public void circleShowsPostsAndLinks() {
        UserBO other = login("13600000602");
        // The circle at index 3 is used. It is read again after posting so that its post count
        // includes both new posts.
        TuCaoListBO circle = await(HttpServerImpl.getTsukkomiMomentsList()).get(3);
        String code = circle.getMomentsCode();
        await(HttpServerImpl.publishTsukkomi("快递摔坏了", "某快递点", code, null));
        login("13600000601");
        await(HttpServerImpl.publishTsukkomi("快递三天没动", "某驿站", code, null));
        circle = await(HttpServerImpl.getTsukkomiMomentsList()).get(3);
        MingYuBO honour = await(HttpServerImpl.getMomentsHonourList(code));

        Intent start = new Intent().putExtra("code", code).putExtra("data", circle);
        TucaoQuanActivity quan = Robolectric.buildActivity(TucaoQuanActivity.class, start).setup().get();
        assertEquals(circle.getTitle(), quan.tucaoName.getText().toString());
        assertEquals(circle.getTsukkomiNum() + " 条吐槽", quan.tucaoNum.getText().toString());
        RecyclerView rv = quan.recycleView;
        // The wait covers the adapter, more than one laid-out row and the first honour name. Row 0
        // is the later post, so rows show the newest post first.
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 1 && quan.jinName.length() > 0);
        assertEquals(honour.getTitle(), quan.mingyuTitle.getText().toString());
        assertEquals(honour.getPageList().get(0).getUserName(), quan.jinName.getText().toString());
        assertEquals(circle.getTsukkomiNum(), rv.getAdapter().getItemCount());
        assertEquals("快递三天没动", text(row(rv, 0), R.id.tucao_msg));

        // Praise from the row toggles the caller's praise on the server.
        row(rv, 0).findViewById(R.id.songcao).performClick();
        // Page 1 is reread from the server until its first post reports the caller's praise.
        waitFor(() -> await(HttpServerImpl.getTsukkomiList(code, 1)).get(0).getIsPraise() == 1);

        row(rv, 0).findViewById(R.id.item_layout).performClick();
        Intent details = next(quan);
        assertEquals(TucaoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(await(HttpServerImpl.getTsukkomiList(code, 1)).get(0).getTsukkomiCode(), details.getStringExtra("code"));
        // The caller's own avatar opens MyTuCaoActivity. Another user's avatar, on row 1 (the
        // earlier post), opens UserMessageActivity with that user's code.
        row(rv, 0).findViewById(R.id.user_img).performClick();
        assertEquals(MyTuCaoActivity.class.getName(), next(quan).getComponent().getClassName());
        row(rv, 1).findViewById(R.id.user_img).performClick();
        Intent user = next(quan);
        assertEquals(UserMessageActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(other.getUserCode(), user.getStringExtra("userCode"));

        quan.findViewById(R.id.tucao_layout).performClick();
        Intent list = next(quan);
        assertEquals(TucaoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(code, list.getStringExtra("code"));
        waitFor(() -> true);
        quan.findViewById(R.id.add_tucao).performClick();
        Intent add = next(quan);
        assertEquals(AddTucaoActivity.class.getName(), add.getComponent().getClassName());
        // AddTucaoActivity receives the whole circle object back as the serializable "data" extra.
        assertEquals(code, ((TuCaoListBO) add.getSerializableExtra("data")).getMomentsCode());

        // A post made elsewhere shows after the refresh event.
        await(HttpServerImpl.publishTsukkomi("又丢件了", "某快递点", code, null));
        // Event type 1 makes the screen reload, so the post published just before shows at row 0.
        EventBus.getDefault().post(new RefreshEvevt(1));
        waitFor(() -> "又丢件了".equals(text(row(rv, 0), R.id.tucao_msg)));
    }

    private static TucaoQuanActivity open(TuCaoListBO circle) {
        Intent start = new Intent().putExtra("code", circle.getMomentsCode()).putExtra("data", circle);
        return Robolectric.buildActivity(TucaoQuanActivity.class, start).setup().get();
    }

    /** Praise and a type-0 refresh event after a load-more reload page 1: no page is shown twice. */
    @Test
    public void praiseAndEventAfterLoadMore() {
        login("13600000603");
        TucaoQuanActivity quan = open(ownPostInFullCircle("M2"));
        waitFor(() -> quan.recycleView.getAdapter() != null);
        RecyclerView.Adapter adapter = quan.recycleView.getAdapter();
        int[] loads = loads(adapter);
        // Load-more here is pulled on the scroll view, not the list, and page 2 brings the list
        // above 30 rows.
        pull(quan.srlPage, quan.scollView, true);
        waitFor(() -> loads[0] == 1);
        assertTrue(adapter.getItemCount() > 30);
        // A praise after a load-more reloads page 1 only, so the count returns to 30.
        row(quan.recycleView, 0).findViewById(R.id.songcao).performClick();
        waitFor(() -> loads[0] == 2);
        assertEquals(30, adapter.getItemCount());

        pull(quan.srlPage, quan.scollView, true);
        waitFor(() -> loads[0] == 3);
        // A type-0 event after another load-more must likewise reload only page 1, leaving 30
        // rows.
        EventBus.getDefault().post(new RefreshEvevt(0));
        waitFor(() -> loads[0] == 4);
        assertEquals(30, adapter.getItemCount());
    }

    /** When the first page never came, load more still shows the next page. */
    @Test
    public void loadMoreAfterMissingFirstPage() {
        login("13600000604");
        TuCaoListBO circle = ownPostInFullCircle("M2");
        List<Runnable> held = holdRequests();
        TucaoQuanActivity quan = open(circle);
        held.clear(); // the first page is lost
        RxJavaHooks.reset();
        pull(quan.srlPage, quan.scollView, true);
        waitFor(() -> quan.recycleView.getAdapter() != null && quan.recycleView.getAdapter().getItemCount() > 0);
    }

    /** A recycled row starts collapsed: a row expanded for one post shows the next in three lines, with "全文". */
    @Test
    public void recycledRowsStartCollapsed() {
        login("13600000605");
        await(HttpServerImpl.publishTsukkomi("吐槽一", "小店", "M1", null));
        await(HttpServerImpl.publishTsukkomi("吐槽二", "小店", "M1", null));
        List<TucaoPingLunBo> posts = await(HttpServerImpl.getTsukkomiList("M1", 1));
        // A bare Activity serves as the context; both adapters are tested directly, without their
        // screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LGRecycleViewAdapter<?>[] adapters = {new TuCaoAdapter(activity, posts), new TuCaoNewAdapter(activity, posts)};
        for (LGRecycleViewAdapter<?> adapter : adapters) {
            // One holder is created and bound twice, first to post 0 and then to post 1, as a
            // RecyclerView does when it recycles a row.
            LGViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);
            TextView msg = holder.getView(R.id.tucao_msg);
            TextView toggle = holder.getView(R.id.all_text);
            msg.setMaxLines(Integer.MAX_VALUE); // as "全文" leaves it
            // The toggle is set to its expanded label, so binding post 1 has to turn it back.
            toggle.setText("收起");
            adapter.onBindViewHolder(holder, 1);
            // Three lines is the collapsed limit that a fresh bind must restore.
            assertEquals(3, msg.getMaxLines());
            assertEquals("全文", toggle.getText().toString());
        }
    }
}
