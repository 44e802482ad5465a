/*
 * Runs a feedback form: the user picks one type from a list the presenter loads, writes content
 * and a contact, and attaches up to nine photos. initView builds both lists and then requests the
 * types, and the types callback fills the type adapter. mSelectList is shared by the photo tile
 * clicks, the picker result and submission. Submitting validates the form and uploads the images
 * first. Only the upload callback sends the feedback, using text captured at submit time, and a
 * successful send closes the screen.
 */
package com.ixvera.listener.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.PhotoSelectSingleUtile;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.FlowLayoutManager;
import com.ixvera.commoncore.widget.FullyGridLayoutManager;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.bean.FeedBackTypeBean;
import com.ixvera.listener.bean.UploadResultBean;
import com.ixvera.listener.contract.FeedbackContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.FeedBackPresenter;
import com.ixvera.listener.ui.adapter.FeedbackAdapter;
import com.ixvera.listener.ui.adapter.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends MVPActivity<FeedbackContract.Presenter> implements AFinalRecyclerViewAdapter.OnItemClickListener<FeedBackTypeBean>, FeedbackContract.View {

    private static final String TAG = "FeedbackActivity";
    @BindView(R.id.center_title)
    TextView tvCenterTitle;
    @BindView(R.id.rv_feedback)
    RecyclerView rlvFeedbackSelect;
    @BindView(R.id.edt_feedback_content)
    EditText edtFeedbackContent;
    @BindView(R.id.edt_contact_information)
    EditText edtContactInformation;
    @BindView(R.id.tv_submit)
    TextView btnSubmit;
    @BindView(R.id.rlv_feedback_photo)
    RecyclerView rlvFeedbackPhoto;
    private FeedbackAdapter mFeedbackAdapter;
    private GridImageAdapter mPhotoAdapter;
    /**
     * Picked photos in display order, plus a trailing LocalMedia with an empty path while there is
     * room for more. Code below reads the last entry without a size check, so the list must never
     * be left empty.
     */
    private List<LocalMedia> mSelectList = new ArrayList<LocalMedia>();

    /**
     * Id of the selected feedback type as text, or empty when none is selected. Only the type list
     * click handler sets it.
     */
    private String mType = "";
    /**
     * Content and contact are stored in fields at submit time because the upload finishes later,
     * and uploadImagesSuccess then passes them to submitBack.
     */
    private String mContent = "";
    private String mMobile_qq = "";

    @Override
    protected void initView() {
        super.initView();
        tvCenterTitle.setText("意见反馈");
        initRecyclerView();
        // Types are requested only after the adapters exist, since getTypeSuccess appends straight
        // into mFeedbackAdapter.
        getData();

    }

    private void getData() {
        presenter.getType();
    }

    private void initRecyclerView() {
        mFeedbackAdapter = new FeedbackAdapter(mContext);
        rlvFeedbackSelect.setLayoutManager(new FlowLayoutManager());
        rlvFeedbackSelect.setAdapter(mFeedbackAdapter);
        mFeedbackAdapter.setOnItemClickListener(this);


        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rlvFeedbackPhoto.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext);
        rlvFeedbackPhoto.setAdapter(mPhotoAdapter);
        // Seeds the list with one empty entry, so the grid starts with a single tile and the
        // last-entry reads below never hit an empty list.
        LocalMedia localMedia = new LocalMedia();
        mSelectList.add(localMedia);
        mPhotoAdapter.refreshList(mSelectList);
        mPhotoAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<LocalMedia>() {
            @Override
            public void onItemClick(View view, int position, LocalMedia localMedia) {
                if (view.getId() == R.id.iv_add) {
                    // An empty path in the first entry means no photo is held yet, so the picker
                    // opens with nothing preselected. Otherwise the current photos are handed over
                    // as the preselection.
                    if (mSelectList == null || StringUtils.isEmpty(mSelectList.get(0).getPath())) {
                        PhotoSelectSingleUtile.selectMultiPhoto(mContext, PHOTO_REQUEST_CODE);
                    } else {
                        //更新数据时 需要删除原占位符号
                        mSelectList.remove(mSelectList.size() - 1);
                        PhotoSelectSingleUtile.selectMultiPhoto(mContext, mSelectList, PHOTO_REQUEST_CODE);
                    }
                } else if (view.getId() == R.id.ll_del) {
                    // After removing the tile, the code restores the trailing empty entry. An
                    // emptied list gets one back, and a list under nine whose last entry has a
                    // path gets one appended; anything else is shown as it is. For example,
                    // deleting one of nine photos leaves eight real ones plus the empty entry, for
                    // nine tiles.
                    mSelectList.remove(position);
                    if (mSelectList.size() == 0) {
                        LocalMedia localMediaSelect = new LocalMedia();
                        mSelectList.add(localMediaSelect);
                        mPhotoAdapter.refreshList(mSelectList);
                    } else if (mSelectList.size() < 9) {
                        if (!StringUtils.isEmpty(mSelectList.get(mSelectList.size() - 1).getPath())) {
                            LocalMedia localMediaSelect = new LocalMedia();
                            mSelectList.add(localMediaSelect);
                            mPhotoAdapter.refreshList(mSelectList);
                        } else {
                            mPhotoAdapter.refreshList(mSelectList);
                        }
                    } else {
                        mPhotoAdapter.refreshList(mSelectList);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position, LocalMedia localMedia) {

            }
        });
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            submitFeedback();
        }

    }

    private void submitFeedback() {
        mContent = edtFeedbackContent.getText().toString();
        mMobile_qq = edtContactInformation.getText().toString();

        // The checks run in this order, and the first failure shows its toast and stops.
        if (StringUtils.isEmpty(mType)) {
            showToast("请选择意见反馈类型");
            return;
        }
        if (StringUtils.isEmpty(mContent)) {
            showToast("反馈内容不能为空");
            return;
        }
        if (mSelectList.isEmpty()) {
            showToast("请选择图片");
            return;
        }
        if (StringUtils.isEmpty(mMobile_qq)) {
            showToast("请输入手机号或者qq号");
            return;
        }
        // Entries whose bucket id is -1 are skipped, and every other entry is turned into a file
        // path string by MyApplication.selectPhotoShow.
        List<String> images = new ArrayList<>();
        for (LocalMedia media : mSelectList) {
            if (media.getBucketId() != -1) {
                String selectFile = MyApplication.selectPhotoShow(mContext, media);
                images.add(selectFile);
            }
        }
        // Stops the submit when every entry was skipped above.
        if (images.size() == 0) {
            ToastUtils.show(mContext, "请选择图片");
            return;
        }
        // The feedback itself is sent from uploadImagesSuccess once the upload returns.
        presenter.uploadImage(images);
    }

    private static final int PHOTO_REQUEST_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code with this request code falls to the else branch below. That branch
        // re-adds the empty entry only if the last entry has a path, so a picker opened from the
        // empty state does not get a second one.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_CODE) {
                // 图片选择结果回调
                List<LocalMedia> selectListPhoto = PictureSelector.obtainMultipleResult(data);
                // A path on the last entry means the empty entry was removed before the picker
                // opened and the old photos were passed as the preselection. In that case the
                // result replaces the list and an empty entry is appended when under nine;
                // otherwise the results are inserted ahead of the empty entry.
                if (!StringUtils.isEmpty(mSelectList.get(mSelectList.size() - 1).getPath())) {
                    mSelectList.clear();
                    mSelectList.addAll(selectListPhoto);
                    if (mSelectList.size() < 9) {
                        LocalMedia localMedia = new LocalMedia();
                        mSelectList.add(localMedia);
                    }
                } else {
                    for (int i = 0; i < selectListPhoto.size(); i++) {
                        mSelectList.add(mSelectList.size() - 1, selectListPhoto.get(i));
                    }
                }
                // With only the empty entry and nine picks, insertion gives ten entries, and the
                // trailing empty one is dropped here, leaving nine.
                if (mSelectList.size() > 9) {
                    mSelectList.remove(mSelectList.size() - 1);
                }
                mPhotoAdapter.refreshList(mSelectList);
            }
        } else if (requestCode == PHOTO_REQUEST_CODE && !StringUtils.isEmpty(mSelectList.get(mSelectList.size() - 1).getPath())) {
            // 取消选择：放回打开选择器前删掉的占位符
            mSelectList.add(new LocalMedia());
            mPhotoAdapter.refreshList(mSelectList);
        }
    }

    /**
     * Makes the type list single-choice. Clicking the selected item clears it and empties mType;
     * clicking another item selects it, stores its id and clears all others. For example, clicking
     * position 2 twice leaves nothing selected.
     */
    @Override
    public void onItemClick(View view, int position, FeedBackTypeBean feedBackTypeBean) {
        List<FeedBackTypeBean> list = mFeedbackAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                if (mFeedbackAdapter.getList().get(i).isSelect()) {
                    mFeedbackAdapter.getList().get(i).setSelect(false);
                    mType = "";
                } else {
                    mFeedbackAdapter.getList().get(i).setSelect(true);
                    mType = feedBackTypeBean.getId() + "";
                }

            } else {
                mFeedbackAdapter.getList().get(i).setSelect(false);
            }
        }
        mFeedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position, FeedBackTypeBean feedBackTypeBean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackContract.Presenter initPresenter() {
        return new FeedBackPresenter(mContext);
    }

    @Override
    public void getTypeSuccess(List<FeedBackTypeBean> result) {
        // Appends rather than replaces, so each call adds the types again.
        mFeedbackAdapter.appendToList(result);
    }

    @Override
    public void getTypeError(String message) {
        ToastUtils.show(mContext, message);
    }

    @Override
    public void uploadImagesSuccess(UploadResultBean result) {
        // Joins the returned URLs with commas. For ["a","b"] the builder holds "a,b,", and the
        // trailing comma is removed to give "a,b", so at least one URL is expected.
        StringBuilder sb = new StringBuilder();
        for (String path : result.getImg_url()) {
            sb.append(path);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        presenter.submitBack(mType,mContent,mMobile_qq,sb.toString());
    }

    @Override
    public void uploadImagesError(String message) {
        showToast(message);
    }

    @Override
    public void submitBackSuccess() {
        ToastUtils.show(mContext,"提交成功");
        finish();
    }

    @Override
    public void submitBackError(String message) {
        ToastUtils.show(mContext,message);
    }

}
