// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served by any registry): the served io.github.scwang90 one under the 1.x name.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
