/*
 * Drives the comment screen, the details screen's input bar and the search screen, creating posts
 * on the server first with publishTsukkomi. The first test checks that a comment is stored
 * trimmed, under the logged-in user's name, and that the screen finishes with result 17. The
 * second checks that each of the three blank inputs toasts and leaves the server and the saved
 * history untouched. ShadowToast.reset between screens makes toast() report only the current
 * screen's message.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.view.search.SearchActivity;
import com.mellevia.tucao.view.tucaodetails.TucaoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddPingLunTest extends AppTestBase {
    /**
     * The post code travels in the "code" extra; setup takes the activity through create, start
     * and resume before the test touches its views.
     */
    static AddPingLunActivity open(String code) {
        return Robolectric.buildActivity(AddPingLunActivity.class, new Intent().putExtra("code", code)).setup().get();
    }

    /** the comment is stored on the server, result 17 goes back and the screen closes. */
    @Test
    public void commentIsPublished() {
        String name = login("18630100001").getUserName();
        // publishTsukkomi's result is not typed as String, hence the cast to the new post's code.
        String code = (String) await(HttpServerImpl.publishTsukkomi("奶茶少放了珍珠", "茶饮店", "M1", null));
        AddPingLunActivity a = open(code);
        // Spaces around the text are sent on purpose; the stored content must come back trimmed.
        a.etContent.setText("  下次换一家 ");
        a.commit.performClick();
        waitFor(a::isFinishing);
        assertEquals(17, shadowOf(a).getResultCode());
        // The post is new, so the comment just sent is the first entry of discussion page 1.
        TucaoPingLunBo.DiscussInfoBean.PageListBean c = await(HttpServerImpl.getDiscussList(code, 1)).getPageList().get(0);
        assertEquals("下次换一家", c.getContent());
        assertEquals(name, c.getUserName());
    }

    /** Blank input toasts and sends nothing: the comment screen, the details input bar and the search box. */
    @Test
    public void blankInputsToast() {
        login("18630100002");
        String code = (String) await(HttpServerImpl.publishTsukkomi("房间有异味", "快捷酒店", "M3", null));
        AddPingLunActivity add = open(code);
        add.etContent.setText("   ");
        add.commit.performClick();
        waitFor(() -> true);
        assertEquals("请输入评论！", toast());
        assertFalse(add.isFinishing());

        ShadowToast.reset();
        TucaoDetailsActivity details = Robolectric.buildActivity(TucaoDetailsActivity.class,
                new Intent().putExtra("code", code)).setup().get();
        // The input bar opens only after tapping the comment entry; waitFor lets that click's work
        // run before the text is set.
        details.findViewById(R.id.pinglun_detail).performClick();
        waitFor(() -> true);
        ((EditText) details.findViewById(R.id.et_discuss)).setText(" ");
        details.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> true);
        assertEquals("请输入评论！", toast());
        // A total of zero proves the blank comment never reached the server.
        assertEquals(0, await(HttpServerImpl.getDiscussList(code, 1)).getTotalNum());

        ShadowToast.reset();
        // A saved history word lets the test show that a blank search leaves it as it was.
        MyApplication.spUtils.put("lishi", "旧词");
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("  ");
        search.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> true);
        assertEquals("请输入搜索内容！", toast());
        assertEquals("旧词", MyApplication.spUtils.getString("lishi"));
        // The result list stays gone because no search ran.
        assertEquals(View.GONE, search.findViewById(R.id.srl_page).getVisibility());
    }
}
