/*
 * Screen for writing a text entry and posting it with HttpServerImpl.publishDiscuss. The post also
 * carries the code and the optional pinglunId, both read from the launching Intent in onCreate. A
 * TextWatcher swaps the send icon between two drawables depending on whether the box holds any
 * text. commit() posts the trimmed text. On success it sets result code 17 and finishes; on
 * failure it toasts the server's message and the screen stays open.
 */
package com.mellevia.tucao.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.BaseActivity;

public class AddPingLunActivity extends BaseActivity {
    @BindView(R.id.commit)
    ImageView commit;
    @BindView(R.id.et_content)
    EditText etContent;
    private String code;
    private String pinglunId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        addListener();
        // getExtras() returns null when the Intent carries no extras, so this screen must be
        // started with a bundle holding "code".
        code = getIntent().getExtras().getString("code");
        // With no "pinglunId" extra the field stays null, and that null is passed unchanged to
        // publishDiscuss.
        pinglunId = getIntent().getExtras().getString("pinglunId", null);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_pinglun;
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
                // This checks the raw length, so whitespace-only text still shows the send icon
                // even though commit() rejects it after trimming.
                if (s.length() > 0) {
                    commit.setImageResource(R.drawable.fasong);
                } else {
                    commit.setImageResource(R.drawable.fabiao);
                }
            }
        });
    }

    @OnClick(R.id.commit)
    public void commit() {
        // The text is trimmed before the empty check, so "   " counts as empty and no request is
        // sent.
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入评论！");
            return;
        }
        HttpServerImpl.publishDiscuss(code, content, pinglunId).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Result code 17 is set only on success, so backing out without posting leaves the
                // starting activity with the default result.
                setResult(17);
                finish();
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
            }
        });
    }
}
