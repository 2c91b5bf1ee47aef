/*
 * Checks the mine tab of MainActivity: the user's details, the banner pages, the coin credit from
 * an ad click, each menu row's target screen and the share sheet. openMine builds the activity
 * into the shared field main, switches to the mine tab and waits until the user's name shows,
 * because the user is loaded asynchronously. Later tests check that the tab reloads the user when
 * shown again, and that with requests held by holdRequests, replies that arrive after the activity
 * is destroyed neither crash nor toast.
 */
package com.mellevia.tucao.view.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.bo.UserBO;
import com.mellevia.tucao.view.MyHelpActivity;
import com.mellevia.tucao.view.MyTuCaoActivity;
import com.mellevia.tucao.view.PersonMessageActivity;
import com.mellevia.tucao.view.SettingActivity;
import com.mellevia.tucao.view.WebActivity;
import com.mellevia.tucao.view.chengjiu.ChengjiaoActivity;
import com.mellevia.tucao.view.main.MainActivity;
import com.mellevia.tucao.view.main.none.NoneFragment2;
import com.mellevia.tucao.view.message.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.TucaoServer;

public class MineTest extends AppTestBase {
    /**
     * Kept as a field so that tests can call next(main) and click tabs on the activity that
     * openMine built.
     */
    private MainActivity main;

    /** Opens MainActivity on the mine tab and waits for the user's name; gives the tab's view. */
    private View openMine(UserBO user) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The fragment appears only after the tab switch has been processed, so it is waited for
        // before its view is read.
        waitFor(() -> main.findFragment(NoneFragment2.class).findChildFragment(MineFragment.class) != null);
        View mine = main.findFragment(NoneFragment2.class).findChildFragment(MineFragment.class).getView();
        waitFor(() -> user.getUserName().equals(text(mine, R.id.user_name)));
        return mine;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** user info, banner → web page, ad click credits coins, the menu rows, share sheet → chooser. */
    @Test
    public void mineTab() {
        UserBO user = login("13800013001");
        View mine = openMine(user);
        // A new user starts with no coins.
        assertEquals("0", text(mine, R.id.jinbi_num));

        // The banner's first child is its ViewPager, whose adapter is expected to hold two pages.
        ViewPager pager = (ViewPager) ((ViewGroup) mine.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent web = next(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("邀请好友赚金币", web.getStringExtra("title"));

        // The ad view is found by its tag; clicking it must credit exactly AD_COINS, which is
        // checked through the server's user record.
        mine.findViewById(R.id.banner_layout).findViewWithTag("fumi_banner").performClick();
        waitFor(() -> "金币已到账".equals(toast()));
        assertEquals(TucaoServer.AD_COINS, await(HttpServerImpl.getUserInfo(user.getUserCode())).getIncome());

        // The rows array and the screens array pair up by index: each clicked row must start the
        // activity at the same position.
        int[] rows = {R.id.setting, R.id.message, R.id.user_img, R.id.my_tucao, R.id.my_chengjiao, R.id.my_help};
        Class<?>[] screens = {SettingActivity.class, MessageActivity.class, PersonMessageActivity.class,
                MyTuCaoActivity.class, ChengjiaoActivity.class, MyHelpActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            waitFor(() -> true);
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }

        mine.findViewById(R.id.my_fenxiang).performClick();
        waitFor(() -> true); // lets ButterKnife take clicks again in later tests
        // The share sheet is a popup window; clicking its first option must start a chooser that
        // wraps an ACTION_SEND intent whose text ends with this user's uid.
        ViewGroup sheet = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.getChildAt(0).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("uid=" + user.getUserCode()));
    }

    /** The tab reloads the user on onSupportVisible: a rename made while it is hidden shows on return. */
    @Test
    public void reloadsWhenTabShownAgain() {
        UserBO user = login("13800013002");
        View mine = openMine(user);
        main.findViewById(R.id.tab_home).performClick();
        // The rename goes through the API while the tab is hidden, so the visible name stays the
        // old one until the tab is shown again.
        await(HttpServerImpl.saveUserInfo("回来再看", null));
        assertEquals(user.getUserName(), text(mine, R.id.user_name));
        main.findViewById(R.id.tab_mine).performClick();
        waitFor(() -> "回来再看".equals(text(mine, R.id.user_name)));
    }

    /** Replies that come after the screen has gone are dropped: no crash, no toast. */
    @Test
    public void repliesAfterLeavingAreDropped() {
        login("13800013003");
        // holdRequests queues each request's reply instead of delivering it, so the list grows by
        // one per request sent.
        List<Runnable> held = holdRequests();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Counts the replies held after the activity is set up, so the tab click below must add at
        // least one more.
        int home = held.size();
        controller.get().findViewById(R.id.tab_mine).performClick();
        waitFor(() -> held.size() > home); // the user (the banner came with the screen)
        // The activity is destroyed before any held reply is delivered.
        controller.pause().stop().destroy();
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // The thread's handler is swapped to record any uncaught exception; the finally block puts
        // the previous handler back.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e); // where Android's app would die
        try {
            // Delivers every held reply to the now-destroyed screen.
            held.forEach(Runnable::run);
            waitFor(() -> true);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
        assertNull(toast());
    }
}
