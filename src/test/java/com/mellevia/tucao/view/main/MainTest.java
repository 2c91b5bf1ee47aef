/*
 * Checks MainActivity's login gate and its bottom tabs. With no stored user it must start
 * LoginActivity and finish itself. After a login it must show the Home tab. HomeFragment and
 * MineFragment sit as child fragments inside NoneFragment1 and NoneFragment2, and their
 * isSupportVisible flags show which tab is in front after each tab click.
 */
package com.mellevia.tucao.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.view.login.LoginActivity;
import com.mellevia.tucao.view.main.home.HomeFragment;
import com.mellevia.tucao.view.main.mine.MineFragment;
import com.mellevia.tucao.view.main.none.NoneFragment1;
import com.mellevia.tucao.view.main.none.NoneFragment2;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTest extends AppTestBase {
    /** no user → LoginActivity; a user gets the Home tab, and the bottom tabs switch Home and Mine. */
    @Test
    public void loginGateAndTabs() {
        MyApplication.userBO = null;
        MainActivity gate = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a user, MainActivity starts LoginActivity and finishes itself.
        assertEquals(LoginActivity.class.getName(), next(gate).getComponent().getClassName());
        assertTrue(gate.isFinishing());

        login("13800000201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        // Each tab's fragment is nested one level down, so it is found through its holder
        // fragment.
        HomeFragment home = main.findFragment(NoneFragment1.class).findChildFragment(HomeFragment.class);
        MineFragment mine = main.findFragment(NoneFragment2.class).findChildFragment(MineFragment.class);
        assertTrue(home.isSupportVisible());
        assertFalse(mine.isSupportVisible());

        main.findViewById(R.id.tab_mine).performClick();
        waitFor(() -> true);
        assertFalse(home.isSupportVisible());
        assertTrue(mine.isSupportVisible());

        main.findViewById(R.id.tab_home).performClick();
        waitFor(() -> true);
        assertTrue(home.isSupportVisible());
        assertFalse(mine.isSupportVisible());
    }
}
