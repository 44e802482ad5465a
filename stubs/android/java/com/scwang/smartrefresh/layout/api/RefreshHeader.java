// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served by any registry): the served io.github.scwang90 one under the 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
