/*
 * Lists messages of one kind chosen by the type extra: "1" means founder messages, any other value
 * system messages. Tapping a row opens MessageDetailActivity with that MessageBean. The list is
 * fetched again in every onResume through MsgPresenter with the saved token and the same type, and
 * each result replaces the adapter's contents. The llyt_parent banner is shown when
 * MyApplication.event is listener or sayer, and tapping it closes the screen in those same two
 * cases.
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
import com.ixvera.listener.ui.adapter.MyMsgAdapter;
import com.ixvera.listener.utils.UserUtils;

import java.util.List;

public class MessageActivity extends MVPActivity<MsgPresenter> implements MessageContract.View {

    @BindView(R.id.center_title)
    TextView tvCenterTitle;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.llyt_parent)
    LinearLayout llytParent;

    @Override
    protected void initView() {
        // The type extra is compared as a string, so only an exact "1" picks the founder title.
        if (getIntent().getStringExtra("type").equals("1")) {
            tvCenterTitle.setText("创始人消息");
        } else {
            tvCenterTitle.setText("系统消息");
        }
        initAdapter();
        // Only these two event values make the banner visible; for an empty or any other value it
        // keeps its layout visibility.
        if (MyApplication.event.equals("listener")) {//我是听众
            llytParent.setVisibility(View.VISIBLE);
            tvTitle.setText("匹配中");
            tvContent.setText("我要倾听");
        } else if (MyApplication.event.equals("sayer")) {//我是诉说者
            llytParent.setVisibility(View.VISIBLE);
            tvTitle.setText("匹配中");
            tvContent.setText("我要诉说");
        } else if (MyApplication.event.equals("")) {//啥事都没干
        }
    }

    @OnClick(R.id.llyt_parent)
    public void click() {//匹配中点击关闭页面
        // Both matching events close the screen; for any other event value the tap does nothing.
        if (MyApplication.event.equals("listener")) {
            finish();
        } else if (MyApplication.event.equals("sayer")) {
            finish();
        } else if (MyApplication.event.equals("")) {//啥事都没干
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initView reloads the list each time the user comes
        // back, for example from the detail screen.
        initData();
    }

    private MyMsgAdapter myAdapter;

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new MyMsgAdapter(mContext);
        mRv.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View view, int position, MessageBean dataBean) {
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                // The bean is sent as a Serializable extra, and MessageDetailActivity reads it
                // back with getSerializableExtra under the same key.
                intent.putExtra("message_data", dataBean);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position, MessageBean dataBean) {

            }
        });
    }

    private void initData() {
        // The same type extra that picked the title is sent with the token, so title and list
        // match.
        presenter.getMsg(UserUtils.getToken(), getIntent().getStringExtra("type"));
    }

    @Override
    protected MsgPresenter initPresenter() {
        return new MsgPresenter(mContext);
    }

    @Override
    public void getMsgResult(List<MessageBean> result) {
        // Each response replaces the whole list rather than appending to it.
        myAdapter.refreshList(result);
    }

    @Override
    public void getMsgResultError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
}
