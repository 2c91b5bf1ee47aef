/*
 * Checks both exits of the name screen after login. Commit trims the name, saves it in
 * MyApplication.userBO and on the server, then starts MainActivity. Skip starts MainActivity too
 * but leaves the server's name as commit set it.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EditNameTest extends AppTestBase {
    /** commit saves the name on the server and goes to Main; skip goes to Main saving nothing. */
    @Test
    public void commitSavesNameAndSkipLeaves() {
        login("13800000401");
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText(" 小吐 ");
        edit.findViewById(R.id.commit).performClick();
        waitFor(edit::isFinishing);
        assertEquals(MainActivity.class.getName(), next(edit).getComponent().getClassName());
        assertEquals("小吐", MyApplication.userBO.getUserName());
        assertEquals("小吐", await(HttpServerImpl.getUserInfo(null)).getUserName());

        // A fresh screen with a different name; the last assertion shows skip sent nothing,
        // because the server still holds the committed name.
        EditNameActivity skip = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        ((EditText) skip.findViewById(R.id.edit_name)).setText("别名");
        skip.findViewById(R.id.skip).performClick();
        // No waitFor here: skip has to finish within the click itself.
        assertTrue(skip.isFinishing());
        assertEquals(MainActivity.class.getName(), next(skip).getComponent().getClassName());
        assertEquals("小吐", await(HttpServerImpl.getUserInfo(null)).getUserName());
    }
}
