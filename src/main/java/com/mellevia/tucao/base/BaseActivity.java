/*
 * Base screen whose onCreate sets the subclass's layout and then binds ButterKnife fields, in that
 * order because binding looks the views up in the content view. The title helpers find back_img,
 * title_text and right_text, so they work only in layouts that have those ids and only once
 * onCreate has run. A single progress dialog is made on first use and shared by showProgress and
 * stopProgress.
 */
package com.mellevia.tucao.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mellevia.tucao.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Sets the layout, binds the views and offers the title bar (include_title), toast, progress and
 * navigation helpers.
 */
public abstract class BaseActivity extends SupportActivity {
    /**
     * Null until the first showProgress; reused afterwards.
     */
    private ProgressDialog progressDialog;

    protected abstract int getLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
    }

    //返回键
    public void goBack() {
        // Only installs the click handler, so call it after onCreate, once the back image exists.
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.title_text)).setText(title);
    }

    public void setRight(String text, View.OnClickListener listener) {
        TextView right = findViewById(R.id.right_text);
        // Made visible here, so the right text shows only on screens that call this.
        right.setVisibility(View.VISIBLE);
        right.setText(text);
        right.setOnClickListener(listener);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        // Built once and not cancelable, so the back key cannot dismiss it; later calls just show
        // it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void stopProgress() {
        // The checks let stopProgress run safely before any showProgress or when the dialog is
        // already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void gotoActivity(Class<?> cls, boolean finish) {
        gotoActivity(cls, null, finish);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack while the new one
        // opens.
        if (finish) {
            finish();
        }
    }
}
