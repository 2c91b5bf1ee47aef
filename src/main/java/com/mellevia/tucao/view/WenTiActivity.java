package com.mellevia.tucao.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mellevia.tucao.R;
import com.mellevia.tucao.base.BaseActivity;

/**
 * One help entry: the question and answer at index "type" (0-5, the row order of MyHelpActivity)
 * of the wenti_questions / wenti_answers arrays.
 */
public class WenTiActivity extends BaseActivity {
    @BindView(R.id.wenti)
    TextView wenti;
    @BindView(R.id.daan)
    TextView daan;
    @BindView(R.id.bt_jiejue)
    RadioButton btJiejue;
    @BindView(R.id.bt_unjiejue)
    RadioButton btUnjiejue;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.daan2_tuwen)
    LinearLayout daan2Tuwen;

    @Override
    protected int getLayout() {
        return R.layout.act_wenti;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("问题详情");
        int type = getIntent().getIntExtra("type", 0);
        wenti.setText(getResources().getStringArray(R.array.wenti_questions)[type]);
        daan.setText(getResources().getStringArray(R.array.wenti_answers)[type]);
    }
}
