/*
 * Base for every activity. In onCreate it optionally makes the status bar transparent, inflates
 * the subclass layout, wires a default back button, binds views with ButterKnife, then calls the
 * injection and view hooks. Subclasses supply the layout id and may override the hooks. Title
 * helpers expect certain view ids in the layout.
 */
package com.ixvera.listener.base.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds this activity itself, so subclasses and fragments can reach it as a BaseActivity.
     */
    protected BaseActivity mContext;
    /**
     * Set by the bind call in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Order: status bar, layout, default back button, bindings, injection, initView. The back button
     * is wired before binding so that a screen binding rl_back itself keeps its own handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        boolean immersive = isStatusBarStatus();
        if (immersive) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Laying out full-screen but stable lets the content extend under the status bar,
            // which is now transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(getLayoutId());
        View statusBar = findViewById(R.id.status_bar_view);
        if (immersive && statusBar != null) {
            // Height is set before the first layout pass, so the placeholder reserves exactly the
            // status bar's space above the content.
            statusBar.getLayoutParams().height = ScreenUtils.getStatusHeight(this);
        }
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            // A layout without rl_back gets no default handler.
            back.setOnClickListener(v -> onBackPressed());
        }
        // Binding runs after setContentView, since ButterKnife looks the views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        initInjection();
        initView();
    }

    /**
     * Called once in onCreate, before any binding.
     */
    public abstract int getLayoutId();

    /**
     * true: the layout draws under a transparent status bar (a status_bar_view gets its height).
     */
    protected boolean isStatusBarStatus() {
        return false;
    }

    protected void initInjection() {
    }

    protected void initView() {
    }

    /**
     * The layout must contain center_title as a TextView, or this throws.
     */
    protected void setCenterTitle(String title) {
        ((TextView) findViewById(R.id.center_title)).setText(title);
    }

    /**
     * right_title is made visible here, so layouts can keep it hidden until a screen sets text.
     */
    protected void setRightText(String text, int color) {
        TextView rightTitle = findViewById(R.id.right_title);
        rightTitle.setText(text);
        rightTitle.setTextColor(color);
        rightTitle.setVisibility(View.VISIBLE);
    }

    public void showToast(String content) {
        ToastUtils.show(this, content);
    }

    public void showToast(int resId) {
        ToastUtils.show(this, getString(resId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        unbinder.unbind();
    }
}
