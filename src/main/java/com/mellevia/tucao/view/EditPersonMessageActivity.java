/*
 * Nickname editor. A right-hand title action saves the trimmed text through
 * HttpServerImpl.saveUserInfo and closes the screen on success. A TextWatcher writes the current
 * character count into editNum. On success the returned UserBO is not stored; the screen only
 * toasts and finishes.
 */
package com.mellevia.tucao.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.BaseActivity;
import com.mellevia.tucao.pojo.bo.UserBO;

public class EditPersonMessageActivity extends BaseActivity {
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.edit_num)
    TextView editNum;

    @Override
    protected int getLayout() {
        return R.layout.act_edit_user_name;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("昵称");
        // The clicked view v is unused; the same trim-then-empty check as the other name screens
        // runs before any request.
        setRight("完成", v -> {
            String name = etUserName.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                showToast("请输入昵称！");
                return;
            }

            HttpServerImpl.saveUserInfo(name, null).subscribe(new HttpResultSubscriber<UserBO>() {
                @Override
                public void onSuccess(UserBO userBO) {
                    // The UserBO from the server is discarded here, so nothing in this class
                    // updates a shared user object.
                    showToast("修改成功！");
                    finish();
                }

                @Override
                public void onFiled(String message) {
                    showToast(message);
                }
            });
        });
        setListener();
    }

    private void setListener() {
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This counts raw characters, spaces included: typing "ab " shows 3 although "ab"
                // would be saved. Nothing here sets the counter before the first edit.
                editNum.setText(s.length() + "");
            }
        });
    }

}
