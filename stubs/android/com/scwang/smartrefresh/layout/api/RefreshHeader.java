// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves:
// a header is a view shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
