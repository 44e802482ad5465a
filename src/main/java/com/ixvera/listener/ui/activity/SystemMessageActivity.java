/*
 * Notice-list screen that loads messages for the "type" intent extra on every resume and opens
 * MessageDetailActivity for a tapped item. initData passes the token and type to MsgPresenter. The
 * presenter answers through getMsgResult, which replaces the adapter's list, or getMsgResultError,
 * which shows a toast. A banner above the list appears when MyApplication.event is "listener" or
 * "sayer", and tapping it closes the screen.
 */
package com.ixvera.listener.ui.activity;

import android.content.Intent;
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
import com.ixvera.listener.bean.MessageBean;
import com.ixvera.listener.contract.MessageContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.MsgPresenter;
import com.ixvera.listener.ui.adapter.SystemMessageAdapter;
import com.ixvera.listener.utils.UserUtils;

import java.util.List;

/**
 * Describe: 系统通知
 */
public class SystemMessageActivity extends MVPActivity<MsgPresenter> implements MessageContract.View {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.center_title)
    TextView tvCenterTitle;
    @BindView(R.id.llyt_parent)
    LinearLayout llytParent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private SystemMessageAdapter myAdapter;

    @Override
    protected MsgPresenter initPresenter() {
        return new MsgPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        tvCenterTitle.setText("系统公告");
        initAdapter();
        // For any other event value the banner keeps its layout visibility and default text.
        if (MyApplication.event.equals("listener")) {
            llytParent.setVisibility(View.VISIBLE);
            tvTitle.setText("匹配中");
            tvContent.setText("我要倾听");
        } else if (MyApplication.event.equals("sayer")) {
            llytParent.setVisibility(View.VISIBLE);
            tvTitle.setText("匹配中");
            tvContent.setText("我要诉说");
        }
    }

    @OnClick(R.id.llyt_parent)
    public void click() {
        if (MyApplication.event.equals("listener")) {
            finish();
        } else if (MyApplication.event.equals("sayer")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after the user returns from a message's
        // details.
        initData();
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new SystemMessageAdapter(mContext);
        mRv.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View view, int position, MessageBean data) {
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                // The whole MessageBean travels as an extra under "message_data", so it must be
                // Parcelable or Serializable.
                intent.putExtra("message_data", data);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position, MessageBean data) {

            }
        });
    }


    private void initData() {
        // A missing "type" extra passes null on to the presenter.
        presenter.getMsg(UserUtils.getToken(), getIntent().getStringExtra("type"));
    }

    @Override
    public void getMsgResult(List<MessageBean> result) {
        myAdapter.refreshList(result);
    }

    @Override
    public void getMsgResultError(String errMsg) {
        ToastUtils.show(mContext, errMsg);
    }
}
