// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served by any registry): the served io.github.scwang90 one under the 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
