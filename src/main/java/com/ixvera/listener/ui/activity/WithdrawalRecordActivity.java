/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. initView wires the
 * refresh listeners and the list, then asks the presenter for page 0. Each refresh resets page to
 * 0 and empties dataList, and each load-more raises page; both then go through loadRecords. The
 * presenter answers through withDrawRecordSucc, which appends the rows and hands the whole list to
 * the adapter, or through getCommonListFailed, which stops the spinners and undoes a page
 * increase.
 */
package com.ixvera.listener.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.WithDrawRecordBean;
import com.ixvera.listener.contract.WithDrawRecordActContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.WithDrawRecordPresenter;
import com.ixvera.listener.ui.adapter.WithdrawalRecordAdatpter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordActivity extends MVPActivity<WithDrawRecordPresenter> implements WithDrawRecordActContract.View {


    @BindView(R.id.rlv_layout)
    RecyclerView rlvLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.center_title)
    TextView center_title;


    /**
     * Zero-based page index sent with each request; load-more raises it before asking and a
     * failure lowers it again, so a failed load-more is retried for the same page.
     */
    private int page = 0;
    /**
     * Rows asked for per request; with 10, page 2 covers the 21st to 30th records.
     */
    private int listRows = 10;
    /**
     * Holds every page received since the last refresh; the adapter is always given this whole
     * list, not only the newest page.
     */
    private List<WithDrawRecordBean> dataList = new ArrayList<>();
    private WithdrawalRecordAdatpter mRecordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initView() {
        super.initView();
        viewLine.setVisibility(View.VISIBLE);
        center_title.setText("提现记录");
        initRefresh();
        // The adapter has to exist before loadRecords runs, because the result callback and the
        // refresh listener both use mRecordAdapter.
        initRecyclerView();
        loadRecords();
    }

    private void initRefresh() {
        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page and list are reset before reloading so the first page replaces the old rows
                // instead of being appended, and the adapter is told at once so the cleared list
                // shows while the request is pending.
                page = 0;
                dataList.clear();
                mRecordAdapter.notifyDataSetChanged();
                loadRecords();
            }
        });
        srlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, e.g. from 0 to 1 for the second batch;
                // getCommonListFailed steps it back if the request fails.
                page++;
                loadRecords();
            }
        });
    }

    private void loadRecords() {
        // The answer comes back through withDrawRecordSucc or getCommonListFailed.
        presenter.getRecordData(page, listRows);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlvLayout.setLayoutManager(manager);
        mRecordAdapter = new WithdrawalRecordAdatpter(mContext);
        rlvLayout.setAdapter(mRecordAdapter);
    }


    @Override
    protected WithDrawRecordPresenter initPresenter() {
        return new WithDrawRecordPresenter(mContext);
    }


    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void withDrawRecordSucc(List<WithDrawRecordBean> list) {
        // Both spinners are closed because one callback serves both refresh and load-more, and
        // nothing records which of them started the request.
        srlLayout.finishRefresh();
        srlLayout.finishLoadMore();
        if (list == null || list.isEmpty()) {
            // An empty first page means there are no records at all, so the empty view is shown;
            // an empty later page, e.g. page 3, only means the list is exhausted, so the rows stay
            // and a toast appears.
            if (page == 0) {
                llytNoData.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(mContext, "没有更多数据");
            }
        } else {
            dataList.addAll(list);
            llytNoData.setVisibility(View.GONE);
        }
        // Runs on every branch so the adapter also receives a list that a refresh has emptied.
        mRecordAdapter.refreshList(dataList);
    }

    @Override
    public void getCommonListFailed() {
        // Passing false marks the refresh or load-more as failed; page is lowered only when above
        // 0, so a failed first load stays at page 0.
        srlLayout.finishRefresh(false);
        srlLayout.finishLoadMore(false);
        if (page > 0) page--;
    }
}
