/*
 * Pages through the user's orders. page starts at 0, listRows asks for 10 rows per request to the
 * presenter, and each non-empty page is appended to beanList, which goes whole to the adapter.
 * Pull-to-refresh resets page and clears the list before fetching again, and load-more increments
 * page first. A failure rolls page back so the next load-more asks for the same page again.
 * Tapping an order opens OrderDetailsActivity with its order number.
 */
package com.ixvera.listener.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.bean.MyOrderBean;
import com.ixvera.listener.contract.MyOrderContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.MyOrderPresenter;
import com.ixvera.listener.ui.adapter.MyOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends MVPActivity<MyOrderContract.Presenter> implements MyOrderContract.View,
        AFinalRecyclerViewAdapter.OnItemClickListener<MyOrderBean> {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rlv_layout)
    RecyclerView rlvLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    private MyOrderAdapter mOrderAdapter;

    /**
     * Zero-based page index. It is sent with listRows on every request and is the only paging
     * state besides beanList.
     */
    private int page = 0;
    private int listRows = 10;

    /**
     * Accumulates every page received since the last refresh; the adapter is always given this
     * full list.
     */
    private List<MyOrderBean> beanList = new ArrayList<>();


    @Override
    protected void initView() {
        super.initView();
        centerTitle.setText("我的订单");
        initRefreshLayout();
        initRecyclerView();
        // The first load runs after the refresh layout and adapter exist, so the callbacks have
        // something to update.
        getOrderData();
    }


    private void getOrderData() {

        presenter.getMyOrder(page, listRows);
    }


    private void initRefreshLayout() {
        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear while page 0 is reloading.
                beanList.clear();
                mOrderAdapter.notifyDataSetChanged();
                getOrderData();
            }
        });
        srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request, and getMyOrderFail undoes the step if the
                // request fails.
                page++;
                getOrderData();
            }
        });
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }

    private void initRecyclerView() {
        //创建layout管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //置入layout
        rlvLayout.setLayoutManager(manager);
        //创建适配对象
        mOrderAdapter = new MyOrderAdapter(mContext);
        //设置适配器
        rlvLayout.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position, MyOrderBean dataBean) {
        Bundle bundle = new Bundle();
        // Only the order number is passed on, under the key order_detail.
        bundle.putString("order_detail", dataBean.getOrder_no());
        MyApplication.openActivity(mContext, OrderDetailsActivity.class,bundle);
    }

    @Override
    public void onItemLongClick(View view, int position, MyOrderBean dataBean) {

    }

    @Override
    protected MyOrderContract.Presenter initPresenter() {
        return new MyOrderPresenter(mContext);
    }

    @Override
    public void getMyOrderSucc(List<MyOrderBean> result) {
        // Both spinners are stopped because the same callback answers refresh and load-more.
        srlLayout.finishRefresh();
        srlLayout.finishLoadMore();
        // Non-empty pages are appended and hide the empty view. An empty page with page 0 shows
        // the empty view, while an empty later page, for example page 2, only shows a no-more-data
        // toast.
        if (result != null && !result.isEmpty()) {
            beanList.addAll(result);
            llytNoData.setVisibility(View.GONE);

        } else {
            if (page == 0) {
                llytNoData.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(mContext,"没有更多数据");
            }

        }

        // The adapter is refreshed even for an empty result, so a cleared list after refresh is
        // shown as empty.
        mOrderAdapter.refreshList(beanList);

    }

    @Override
    public void getMyOrderFail(String msg) {
        // Passing false ends each spinner as failed.
        srlLayout.finishRefresh(false);
        srlLayout.finishLoadMore(false);
        // Rolling back only above zero means a failed load-more from page 3 returns to 2, while a
        // failed first page stays at 0.
        if (page > 0) page--;
        ToastUtils.show(mContext, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

}
