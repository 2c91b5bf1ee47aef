/*
 * Shows the signed-in user's avatar, name and code, fetched from the server on every resume, and
 * lets the user replace the avatar. Tapping the avatar checks permissions and then opens an action
 * sheet. A gallery pick (request 2) or a camera capture (request 1) leads to a crop (request 3),
 * whose returned bitmap is saved, shown and uploaded through saveUserInfo before the profile is
 * fetched again. cameraSavePath and uri carry the camera output across that round trip and are
 * kept in the instance state.
 */
package com.mellevia.tucao.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.guoqi.actionsheet.ActionSheet;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.BaseActivity;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.constans.FileConfig;
import com.mellevia.tucao.pojo.bo.UserBO;
import com.mellevia.tucao.util.AvatarUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implementing ActionSheet.OnActionSheetSelected lets onClick(int) receive the sheet's choice.
 */
public class PersonMessageActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected {
    @BindView(R.id.user_img)
    RoundedImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_code_layout)
    LinearLayout userCodeLayout;
    @BindView(R.id.user_name_layout)
    LinearLayout userNameLayout;
    @BindView(R.id.user_code)
    TextView userCode;
    //照相保存的uri
    private Uri uri;
    // 返回的图片保存路径
    private File cameraSavePath;
    /**
     * The last file handed to updateFile.
     */
    private File file;
    //裁剪后保存图片路径
    private Uri mCutUri;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("个人信息");
        // The file name is fixed once per activity instance, so every capture in this session
        // writes to the same file. A recreated instance (e.g. while the camera was open) takes
        // back the file and uri it saved.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        if (savedInstanceState != null && savedInstanceState.containsKey("cameraSavePath")) {
            cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
            uri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraSavePath", cameraSavePath);
        outState.putParcelable("uri", uri);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_person_message;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, returning from any screen, the name editor
        // included, shows fresh server data.
        getUserInfo();

    }

    private void getUserInfo() {

        // Uses the userCode of the cached MyApplication.userBO, so that object must be set before
        // this screen opens; on success the fresh object replaces the cache.
        HttpServerImpl.getUserInfo(MyApplication.userBO.getUserCode()).subscribe(new HttpResultSubscriber<UserBO>() {
            @Override
            public void onSuccess(UserBO userBO) {
                MyApplication.userBO = userBO;

                // Glide shows the default drawable while the avatar loads and when it fails to
                // load.
                Glide.with(PersonMessageActivity.this).load(userBO.getAvatarUrl()).placeholder(R.drawable.person_defalt_img).error(R.drawable.person_defalt_img).into(userImg);
                userName.setText(userBO.getUserName());
                userCode.setText(userBO.getUserCode());
            }

            @Override
            public void onFiled(String msg) {
                showToast(msg);

            }
        });
    }

    @OnClick({R.id.user_img, R.id.user_name_layout, R.id.user_code_layout})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.user_img:
                checkPermissions();

                break;
            case R.id.user_name_layout:
                gotoActivity(EditPersonMessageActivity.class, false);
                break;
            // The code row is bound, but its case does nothing.
            case R.id.user_code_layout:

                break;
        }
    }


    /**
     * Returns false at the first permission not yet granted.
     */
    private boolean allPermissionsGranted() {
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void checkPermissions() {

        if (allPermissionsGranted()) {
            onPermissionGranted();
        } else {
            // Request code 17 ties the answer to the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, getRequiredPermissions(), 17);
        }

    }

    public String[] getRequiredPermissions() {
        // All three permissions must be granted before the sheet opens, whichever source is then
        // picked.
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

    @Override

    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code are ignored here once the base class has seen them.
        if (requestCode == 17) {
            if (allGranted(grantResults)) {
                onPermissionGranted();
            } else {
                onPermissionRefused();
            }
        }
    }

    public void onPermissionRefused() {
        // The button only closes the dialog; nothing asks for the permissions again.
        new AlertDialog.Builder(this).setMessage("请去设置开启相关权限！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
            }
        }).create().show();
    }

    /**
     * Scans every entry without stopping early; an empty array yields true.
     */
    private boolean allGranted(int[] grantResults) {
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }


    public void onPermissionGranted() {
        // The activity is both context and listener, so the choice arrives in onClick(int).
        ActionSheet.showSheet(this, this, null);

    }

    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 marks a gallery pick in onActivityResult.
        startActivityForResult(intent, 2);
    }

    private void goCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍摄的照片保存到指定路径
        //这里做了7.0文件访问权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(PersonMessageActivity.this, "com.mellevia.tucao.fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // Request code 1 marks a capture, and the picture is written to the uri given as
        // EXTRA_OUTPUT.
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A capture crops the stored uri, since the picture went there; a gallery pick crops the
        // uri the picker returned.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.d("拍照返回图片路径:", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(cameraSavePath) : uri.getEncodedPath());
            startPhotoZoom(uri, true);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            startPhotoZoom(data.getData(), false);
        } else if (requestCode == 3) {
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Bitmap image = bundle.getParcelable("data");
                String pathString = AvatarUtils.savePhoto(image, FileConfig.getImgFile(), "header");
                updateFile(new File(pathString));
            }
        }
        // The base class is called after this handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(final int which) {
        switch (which) {
            case ActionSheet.CHOOSE_PICTURE:
                //相册
                goPhotoAlbum();
                break;
            case ActionSheet.TAKE_PICTURE:
                //相机
                goCamera();
                break;
        }
    }

    private void updateFile(File file) {
        // The new avatar is shown from the local file before the upload, so it appears while the
        // request runs.
        userImg.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        this.file = file;
        showProgress();
        // Only the file is sent, with null as the other argument. Success refetches the profile so
        // the screen and the cached user come from the server, and both outcomes stop the progress
        // indicator.
        HttpServerImpl.saveUserInfo(null, file).subscribe(new HttpResultSubscriber<UserBO>() {
            @Override
            public void onSuccess(UserBO bo) {
                stopProgress();
                getUserInfo();
            }

            @Override
            public void onFiled(String msg) {
                stopProgress();
                showToast(msg);
            }
        });
    }

    private void startPhotoZoom(Uri uri, boolean isCameraUri) {
        // Asks a crop activity for a 1:1 crop scaled to 320 by 320 pixels and returned as a bitmap
        // in the result extras, which onActivityResult reads under "data".
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置数据和类型
        intent.setDataAndType(uri, "image/*");
        //裁剪
        intent.putExtra("crop", "true");
        //设置裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置输出大小
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        //是否返回bitmap
        intent.putExtra("return-data", true);
        //设置URI访问权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Camera images are cropped back onto cameraSavePath. Gallery images get a new file under
        // take_photo, named "photo_" plus the current time to the second and ".jpeg".
        if (isCameraUri) {
            //拍照返回的uri
            //拍照剪裁后输出的uri
            mCutUri = Uri.fromFile(cameraSavePath);
        } else {
            //相册返回的uri
            //创建今天的时间，并格式化
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String filename = "photo_" + dateFormat.format(new Date());
            //在指定路径下创建文件
            File f = new File(Environment.getExternalStorageDirectory() + "/take_photo", filename + ".jpeg");
            //判断文件夹是否存在
            if (!f.getParentFile().exists()) {
                //创建文件夹
                f.getParentFile().mkdirs();
            }
            //从文件中创建uri
            mCutUri = Uri.fromFile(f);

        }
        //设置裁剪后图片的输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);

        // The scan broadcast is sent for the source uri before the crop starts.
        Intent sendIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // 通知媒体库扫描原图片
        sendIntent.setData(uri);
        // 发送广播
        sendBroadcast(sendIntent);
        //跳转请求码
        final int PHOTO_RESOULT = 3;
        startActivityForResult(intent, PHOTO_RESOULT);
    }
}
