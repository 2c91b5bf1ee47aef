/*
 * Screen for writing a post that replies to the item passed in the "data" extra, with text, a shop
 * name and images. Each image is picked from the gallery or taken with the camera after a
 * permission check, then uploaded at once. Only its returned URL is kept in images, the same list
 * that backs the grid adapter. Submitting joins those URLs with commas and publishes the post,
 * then posts a refresh event and closes the screen. The camera file and uri are saved across
 * recreation so the camera result can still be found.
 */
package com.mellevia.tucao.view.addtucao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.guoqi.actionsheet.ActionSheet;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.mvp.MVPBaseActivity;
import com.mellevia.tucao.pojo.RefreshEvevt;
import com.mellevia.tucao.pojo.bo.ImageBO;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.util.PhotoFromPhotoAlbum;
import com.mellevia.tucao.weight.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddTucaoActivity extends MVPBaseActivity<AddTucaoContract.View, AddTucaoPresenter>
		implements AddTucaoContract.View, ActionSheet.OnActionSheetSelected {

	@BindView(R.id.commit)
	ImageView commit;
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.image_recycle)
	RecyclerView imageRecycle;
	@BindView(R.id.dianpu_layout)
	LinearLayout dianpuLayout;
	@BindView(R.id.goumai_pingtai)
	TextView goumaiPingtai;
	@BindView(R.id.pingtai_layout)
	LinearLayout pingtaiLayout;
	@BindView(R.id.ed_dianpu)
	EditText edDianpu;
	@BindView(R.id.content_num)
	TextView contentNum;
	// 拍照保存的文件
	private File cameraSavePath;
	/**
	 * The item being replied to: its title fills goumaiPingtai, and its moments code is sent with
	 * the post.
	 */
	private TuCaoListBO data;
	private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Uploaded image URLs in grid order; every AddImageAdapter built here is given this same list
	 * instance.
	 */
	private List<String> images;
	/**
	 * Grid slot whose add tile was last tapped. It starts at Integer.MAX_VALUE, so an upload with
	 * no tapped slot is appended rather than replacing an entry.
	 */
	private int selectPosition = Integer.MAX_VALUE;
	/**
	 * Uri handed to the camera app as the output target; below Android N its encoded path is read
	 * back as the photo's location.
	 */
	private Uri uri;
	/** The sheet's choice (CHOOSE_PICTURE or TAKE_PICTURE) waiting for the permission request. */
	private int which;

	@Override
	protected int getLayout() {
		return R.layout.act_add_tucao;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goBack();
		addListener();
		images = new ArrayList<>();
		// Precondition: the extras must hold a TuCaoListBO under "data", or this line or the title
		// lookup below throws.
		data = (TuCaoListBO) getIntent().getExtras().getSerializable("data");
		// 照片存放在 "外部存储根目录/当前毫秒时间戳.jpg"
		this.cameraSavePath = new File(Environment
				.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
		// A recreated screen (e.g. while the camera was open) takes back the file and uri it saved.
		if (savedInstanceState != null && savedInstanceState.containsKey("cameraSavePath")) {
			cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
			uri = savedInstanceState.getParcelable("uri");
		}
		// Three-column grid with matching spacing; nested scrolling is off so the grid scrolls
		// together with its parent layout.
		imageRecycle.setLayoutManager(new GridLayoutManager(this, 3));
		imageRecycle.setNestedScrollingEnabled(false);
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_6);
		imageRecycle.addItemDecoration(new SpaceItemDecoration(3, spacingInPixels));
		goumaiPingtai.setText(data.getTitle());
		setImageAdapter();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Must save the exact file and uri goCamera used, because onActivityResult reads them
		// after the activity may have been recreated.
		outState.putSerializable("cameraSavePath", cameraSavePath);
		outState.putParcelable("uri", uri);
	}

	private void addListener() {
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any text, even spaces, switches to the active send icon. The counter counts
				// untrimmed characters, so twelve characters show 12/300.
				if (s.length() > 0) {
					commit.setImageResource(R.drawable.fasong);
				} else {
					commit.setImageResource(R.drawable.fabiao);
				}
				contentNum.setText(s.length() + "/" + 300);
			}
		});
	}

	@OnClick({R.id.commit, R.id.pingtai_layout})
	public void clickView(View view) {
		switch (view.getId()) {
			case R.id.commit:
				// Checks run in order: text, shop, images. The first missing one shows its toast
				// and nothing is sent.
				String tsukkomiContent = etContent.getText().toString().trim();
				if (StringUtils.isEmpty(tsukkomiContent)) {
					showToast("请输入吐槽内容！");
					return;
				}
				String merchantName = edDianpu.getText().toString().trim();
				if (StringUtils.isEmpty(merchantName)) {
					showToast("请输入吐槽店铺！");
					return;
				}
				if (images.isEmpty()) {
					showToast("请上传吐槽图片！");
					return;
				}
				// Joins the URLs: ["a","b"] builds "a,b," and the substring drops the final comma
				// to give "a,b". images is non-empty here, so there is always a comma to drop.
				StringBuilder stringBuilder = new StringBuilder();
				for (String url : images) {
					stringBuilder.append(url).append(",");
				}
				String tsukkomiImage = stringBuilder.substring(0, stringBuilder.length() - 1);
				publishTsukkomi(tsukkomiContent, merchantName, data.getMomentsCode(), tsukkomiImage);
				break;
			case R.id.pingtai_layout:

				break;
		}
	}

	private void publishTsukkomi(String tsukkomiContent, String merchantName, String replyMomentsCode, String tsukkomiImg) {
		HttpServerImpl.publishTsukkomi(tsukkomiContent, merchantName, replyMomentsCode, tsukkomiImg)
				.subscribe(new HttpResultSubscriber<Object>() {
					@Override
					public void onSuccess(Object object) {
						// On success, a RefreshEvevt carrying 1 is posted before this screen
						// closes; on failure the screen stays open and shows the message.
						EventBus.getDefault().post(new RefreshEvevt(1));
						finish();
					}

					@Override
					public void onFiled(String msg) {
						showToast(msg);
					}
				});
	}

	private void setImageAdapter() {
		// Each call builds a new adapter over the shared list, which is how the grid redraws after
		// an upload.
		AddImageAdapter addImageAdapter = new AddImageAdapter(this, images);
		addImageAdapter.setListener(position -> {
			// Remembers the tapped slot before the sheet opens, so the later upload knows where
			// its URL goes.
			selectPosition = position;
			ActionSheet.showSheet(this, this, null);
		});
		imageRecycle.setAdapter(addImageAdapter);
	}

	@Override
	public void onClick(int which) {
		// Checks or requests permission before either choice. The chosen action starts only once
		// it is granted: onPermissionGranted runs it again after the request.
		this.which = which;
		// Both camera and storage permissions are required, even for the gallery choice.
		if (!EasyPermissions.hasPermissions(this, permissions)) {
			getPermission();
			return;
		}
		switch (which) {
			case ActionSheet.CHOOSE_PICTURE: // 从相册选择
				goPhotoAlbum();
				break;

			case ActionSheet.TAKE_PICTURE: // 拍照
				goCamera();
				break;
		}
	}

	/**
	 * 授权成功或者失败回调接口
	 *
	 * @param requestCode  requestCode
	 * @param permissions  权限
	 * @param grantResults 权限内容集合
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards results to EasyPermissions, which calls the @AfterPermissionGranted(1) method
		// once every permission in request 1 is granted.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@AfterPermissionGranted(1)
	private void onPermissionGranted() {
		// Replays the sheet choice saved in which; with permissions now granted, onClick goes
		// straight to the gallery or the camera.
		onClick(which);
	}

	private void getPermission() {
		if (EasyPermissions.hasPermissions(this, permissions)) {
			LogUtils.d("已经申请相关权限");
		} else {
			EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限",
					1, permissions);
		}
	}

	/**
	 * 从相册选择照片
	 */
	private void goPhotoAlbum() {
		getPermission();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 2 marks a gallery result in onActivityResult.
		startActivityForResult(intent, 2);
	}

	/**
	 * 拍照
	 */
	private void goCamera() {
		getPermission();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(this,
					"com.mellevia.tucao.fileprovider", cameraSavePath);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(cameraSavePath);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Request code 1 marks a camera result in onActivityResult.
		startActivityForResult(intent, 1);
	}

	/**
	 * 方法描述：onActivityResult方法
	 *
	 * @param requestCode 请求码
	 * @param resultCode  结果码
	 * @param data        数据
	 * @see Activity#onActivityResult
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result, or any other request code, uploads nothing.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 拍照返回
			String path;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// On N and later the uri is a content uri rather than a file path, so the path
				// comes from the saved file instead.
				path = String.valueOf(cameraSavePath);
			} else {
				path = uri.getEncodedPath();
			}
			//此路径是图片在sd 卡的路径
			Log.d("拍照返回图片路径:", path);
			// 上传照片
			updateImage(new File(Objects.requireNonNull(path)));
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// 从相册返回
			String realPathFromUri = PhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
			// PhotoFromPhotoAlbum turns the gallery uri into a file path before the upload.
			updateImage(new File(realPathFromUri));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void updateImage(File file) {
		// The progress indicator stays up until the upload either succeeds or fails.
		showProgress();
		HttpServerImpl.updateImg(file).subscribe(new HttpResultSubscriber<ImageBO>() {
			@Override
			public void onSuccess(ImageBO imageBO) {
				stopProgress();
				// Worked example: with two URLs and the add tile at slot 2 tapped, 2 is not below
				// size 2, so the URL is appended. A slot below the size would have its URL
				// replaced in place.
				if (selectPosition >= images.size()) {
					images.add(imageBO.getImgUrl());
				} else {
					images.set(selectPosition, imageBO.getImgUrl());
				}
				setImageAdapter();
			}

			@Override
			public void onFiled(String msg) {
				stopProgress();
				showToast(msg);
			}
		});
	}
}
