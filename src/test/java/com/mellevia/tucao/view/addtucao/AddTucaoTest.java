/*
 * Covers the post composer AddTucaoActivity, opened with the third circle from the server's list.
 * Four cases are checked: publishing with an album image, the order of the commit checks, the
 * image grid's add tile in AddImageAdapter, and a camera photo after the activity is recreated.
 * Images enter through a bottom sheet whose first button is the album and second the camera.
 * Results are fed back with receiveResult or a direct onActivityResult call.
 */
package com.mellevia.tucao.view.addtucao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.pojo.RefreshEvevt;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddTucaoTest extends AppTestBase {
    public static class Events {
        RefreshEvevt last;

        @Subscribe
        public void on(RefreshEvevt e) {
            last = e;
        }
    }

    private static TuCaoListBO circle() {
        // Index 2 needs at least three circles on the server; get throws otherwise.
        return await(HttpServerImpl.getTsukkomiMomentsList()).get(2);
    }

    private static AddTucaoActivity open(TuCaoListBO circle) {
        return Robolectric.buildActivity(AddTucaoActivity.class, new Intent().putExtra("data", circle)).setup().get();
    }

    /** an album image is uploaded, the post is published into the circle, RefreshEvevt(1) sent, screen closed. */
    @Test
    public void publishesPostWithAlbumImage() throws Exception {
        login("13700000701");
        TuCaoListBO circle = circle();
        AddTucaoActivity add = open(circle);
        assertEquals(circle.getTitle(), add.goumaiPingtai.getText().toString());

        // In an empty grid, position 0 is the add tile; tapping its image opens the sheet.
        add.imageRecycle.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        // The sheet's content holds one layout whose first child is the album choice.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // the album opens only once the asked permissions are granted
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(add).getNextStartedActivityForResult().intent.getAction());
        // Nothing else was started, so the pick intent waits for the permission result.
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        String[] asked = shadowOf(add).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, which is PERMISSION_GRANTED, so every asked permission
        // reads as granted.
        int[] granted = new int[asked.length];
        add.onRequestPermissionsResult(shadowOf(add).getLastRequestedPermission().requestCode, asked, granted);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 8 by 8 JPEG is written so the picked URI points at a decodable image to upload.
        File jpeg = new File(add.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // Two items: the uploaded image plus the add tile.
        waitFor(() -> add.imageRecycle.getAdapter().getItemCount() == 2);

        add.etContent.setText("包装破了还发货");
        add.edDianpu.setText("某旗舰店");
        Events events = new Events();
        // Registered just around the commit so only its event is recorded.
        EventBus.getDefault().register(events);
        add.commit.performClick();
        waitFor(add::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.last.type);
        // The circle's first page lists the new post first.
        TucaoPingLunBo post = await(HttpServerImpl.getTsukkomiList(circle.getMomentsCode(), 1)).get(0);
        assertEquals("包装破了还发货", post.getContent());
        assertEquals("某旗舰店", post.getLocation());
        assertEquals(1, post.getImgUrl().size());
        // The image URL starts with the server's base URL, so it points at the uploaded copy
        // rather than the local file.
        assertTrue(post.getImgUrl().get(0).startsWith(server.baseUrl()));
    }

    /** Commit checks in order: content, shop, images; each stops with a toast. */
    @Test
    public void commitChecksToast() {
        login("13700000702");
        AddTucaoActivity add = open(circle());
        String[] toasts = {"请输入吐槽内容！", "请输入吐槽店铺！", "请上传吐槽图片！"};
        // Each pass clicks commit and expects the next check's toast, then fills only the field
        // that check was about: first content, then shop. The third pass stops at the missing
        // images.
        for (String expected : toasts) {
            add.commit.performClick();
            assertEquals(expected, toast());
            waitFor(() -> true);
            // Content with spaces around it still passes the content check, as the second toast
            // shows.
            if (add.etContent.length() == 0) add.etContent.setText("  太慢了  ");
            else add.edDianpu.setText("某店");
        }
        assertFalse(add.isFinishing());
    }

    /** The grid shows an add tile after the images while fewer than 9, none at 9; only the add tile asks for an image. */
    @Test
    public void addTileAndSlots() {
        // An empty TuCaoListBO and no login are enough, since the adapter under test is built by
        // hand.
        AddTucaoActivity add = open(new TuCaoListBO());
        List<String> images = new ArrayList<>();
        AddImageAdapter adapter = new AddImageAdapter(add, images);
        int[] asked = {-1};
        adapter.setListener(position -> asked[0] = position);
        // The adapter reads images as it changes: 0 images give 1 item (the add tile), 3 give 4.
        assertEquals(1, adapter.getItemCount());
        images.addAll(Arrays.asList("a", "b", "c"));
        assertEquals(4, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(add);
        // Position 0 is an image and position 3 is the add tile after three images; only the tile
        // sets asked to its position.
        for (int position : new int[]{0, 3}) {
            AddImageAdapter.ViewHodler holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, position);
            holder.imageView.performClick();
            assertEquals(position == 3 ? 3 : -1, asked[0]);
        }
        images.addAll(Collections.nCopies(6, "d"));
        // At 9 images the count stays 9, so no add tile is shown.
        assertEquals(9, adapter.getItemCount());
    }

    /** A camera photo survives the screen being recreated while the camera is open: it is uploaded into the grid. */
    @Test
    public void cameraPhotoAfterRecreate() throws Exception {
        login("13700000703");
        forgetFileProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<AddTucaoActivity> controller = Robolectric.buildActivity(AddTucaoActivity.class, new Intent().putExtra("data", circle())).setup();
        AddTucaoActivity add = controller.get();
        add.imageRecycle.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        // The second child of the sheet's layout is the camera choice.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The camera intent's EXTRA_OUTPUT names the file the photo is to be saved to.
        Uri photo = shadowOf(add).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera: an 8 by 8 JPEG is written under external storage, named by
        // the URI's last path segment.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), photo.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Recreating drops the instance that started the camera; the new one must still find the
        // photo to upload it.
        AddTucaoActivity again = controller.recreate().get();
        // Request code 1 and no data, as a camera that wrote to EXTRA_OUTPUT returns.
        again.onActivityResult(1, Activity.RESULT_OK, null);
        // Two items: the uploaded photo and the add tile.
        waitFor(() -> again.imageRecycle.getAdapter().getItemCount() == 2);
    }
}
