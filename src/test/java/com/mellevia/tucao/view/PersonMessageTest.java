/*
 * Drives the profile screens. PersonMessageActivity shows the logged-in user and changes the
 * avatar through a choice dialog, a pick or camera intent and a crop intent.
 * EditPersonMessageActivity edits the nickname. Results are fed back with receiveResult or a
 * direct onActivityResult call, and each change is checked against the server with getUserInfo.
 */
package com.mellevia.tucao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.bo.UserBO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class PersonMessageTest extends AppTestBase {

    /** shows the user; avatar: sheet → album → crop → saved and uploaded, the server's avatar changes; name row → edit. */
    @Test
    public void personMessage() {
        UserBO user = login("13800014001");
        PersonMessageActivity page = Robolectric.buildActivity(PersonMessageActivity.class).setup().get();
        TextView code = page.findViewById(R.id.user_code);
        // The user code is filled in asynchronously; waiting on it makes sure the profile has
        // loaded before the name is read.
        waitFor(() -> user.getUserCode().equals(code.getText().toString()));
        assertEquals(user.getUserName(), ((TextView) page.findViewById(R.id.user_name)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        page.findViewById(R.id.user_img).performClick();
        waitFor(() -> true);
        ArrayList<View> album = new ArrayList<>();
        // The album choice is found by its text inside the latest dialog's window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        Intent pick = next(page);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image comes back as a file URI in the result data; the screen answers by
        // starting a crop.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        Intent crop = next(page);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must be told where to write its output.
        assertNotNull(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The crop result carries a 320 by 320 red bitmap in the data extra; saving and uploading
        // it must change the server's avatar URL, which waitFor polls for.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(() -> !user.getAvatarUrl().equals(await(HttpServerImpl.getUserInfo(user.getUserCode())).getAvatarUrl()));

        page.findViewById(R.id.user_name_layout).performClick();
        waitFor(() -> true); // lets ButterKnife take clicks again in later tests
        assertEquals(EditPersonMessageActivity.class.getName(), next(page).getComponent().getClassName());
    }

    /** the counter follows the typing, "完成" saves the name on the server and closes. */
    @Test
    public void editNickname() {
        UserBO user = login("13800015001");
        EditPersonMessageActivity edit = Robolectric.buildActivity(EditPersonMessageActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_user_name)).setText("新名字ab");
        // 新名字ab is three Chinese characters plus two Latin ones, so the counter shows 5.
        assertEquals("5", ((TextView) edit.findViewById(R.id.edit_num)).getText().toString());
        edit.findViewById(R.id.right_text).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功！", toast());
        assertEquals("新名字ab", await(HttpServerImpl.getUserInfo(user.getUserCode())).getUserName());
    }

    /** An empty or blank nickname only toasts; nothing is sent and the screen stays. */
    @Test
    public void blankNicknameToasts() {
        UserBO user = login("13800015002");
        EditPersonMessageActivity edit = Robolectric.buildActivity(EditPersonMessageActivity.class).setup().get();
        // The empty string and a string of spaces only must both fail the same check.
        for (String name : new String[]{"", "   "}) {
            ((EditText) edit.findViewById(R.id.et_user_name)).setText(name);
            edit.findViewById(R.id.right_text).performClick();
            // No waitFor: the toast must already be shown when the click returns.
            assertEquals("请输入昵称！", toast());
        }
        assertFalse(edit.isFinishing());
        assertEquals(user.getUserName(), await(HttpServerImpl.getUserInfo(user.getUserCode())).getUserName());
    }

    /** A camera capture survives the screen being recreated while the camera is open: the crop gets the photo. */
    @Test
    public void cameraPhotoAfterRecreate() throws Exception {
        login("13800014002");
        forgetFileProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<PersonMessageActivity> controller = Robolectric.buildActivity(PersonMessageActivity.class).setup();
        controller.get().findViewById(R.id.user_img).performClick();
        waitFor(() -> true);
        ArrayList<View> camera = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(camera, "拍照", View.FIND_VIEWS_WITH_TEXT);
        camera.get(0).performClick();
        // The camera intent carries the URI the photo is to be written to; it is kept to compare
        // with the crop's data.
        Uri photo = next(controller.get()).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(photo);
        // recreate destroys the instance that started the camera and builds a new one, which must
        // still know the photo URI.
        PersonMessageActivity page = controller.recreate().get();
        // Calls onActivityResult directly with request code 1 and no data, as a camera that wrote
        // to EXTRA_OUTPUT returns.
        page.onActivityResult(1, Activity.RESULT_OK, null);
        Intent crop = next(page);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
    }
}
