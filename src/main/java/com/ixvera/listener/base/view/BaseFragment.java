/*
 * Base for fragments hosted by BaseActivity. It keeps the host activity, inflates the subclass
 * layout, and binds views with ButterKnife before calling initView. It unbinds when the view is
 * destroyed, so each new view gets a fresh binding.
 */
package com.ixvera.listener.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvera.commoncore.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected BaseActivity mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mContext = (BaseActivity) context;
    }

    /**
     * initView runs each time the view is made, so what it registers is registered once per view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding targets the inflated view, since getView() is still null inside onCreateView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void showToast(String content) {
        ToastUtils.show(mContext, content);
    }

    public void showToast(int resId) {
        ToastUtils.show(mContext, getString(resId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so bindings are released here and made again in the
        // next onCreateView.
        unbinder.unbind();
    }
}
