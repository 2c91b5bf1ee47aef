// Stand-in for SmartRefreshLayout 1.x's game header (com.scwang.smartrefresh.header), which no
// package registry serves: a plain text header; SmartRefreshLayout sets its text per state.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class FunGameBattleCityHeader extends TextView implements RefreshHeader {
    public FunGameBattleCityHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    @Override
    public android.view.View getView() {
        return this;
    }
}
