/*
 * Full-screen pager over image addresses that arrive as one comma-separated string extra. It opens
 * at the page index given by the "selectPosition" extra.
 */
package com.mellevia.tucao.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mellevia.tucao.R;
import com.mellevia.tucao.base.BaseActivity;
import com.mellevia.tucao.weight.MyPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class BigPicutreActivity extends BaseActivity {


    @BindView(R.id.image_pager)
    ViewPager imagePager;
    List<String> imageBOS;
    private int selectPosition;

    @Override
    protected int getLayout() {
        return R.layout.act_big_picture;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "imageBOS" must be present: a missing extra gives null and split throws. For
        // "a.jpg,b.jpg" the pager gets two pages. Arrays.asList returns a fixed-size list.
        imageBOS = Arrays.asList(getIntent().getStringExtra("imageBOS").split(","));
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        imagePager.setAdapter(new MyPagerAdapter(this, imageBOS));
        // The adapter is set first so the index refers to its pages; the index defaults to 0 when
        // no extra is given.
        imagePager.setCurrentItem(selectPosition);
    }
}
