/*
 * Base activity that places every screen inside a shared layout made of a title bar and a
 * RelativeLayout container. onCreate removes the window title, applies the enter transition,
 * inflates the base layout and then calls initViews to bind the back button. setContentView by
 * resource, or by view with params, adds content below the title bar; the single-view overload
 * throws. finish and handleWebViewBack apply the matching exit transition.
 */
package com.fenlaren.jinsha.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebView;
import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.view.TitleBarCommon;

public class ZeusActivity extends BaseActivity {
    protected static final String TAG = "ZeusActivity";
    protected LayoutInflater inflater;
    protected TitleBarCommon titleBar;
    protected RelativeLayout parentView;
    private View baseView;
    /**
     * Checked on every enter and exit transition; when true, neither transition is overridden.
     */
    protected boolean animationDisabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and before any content is set, because the window
        // rejects feature requests once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        applyEnterAnimation();
        initBaseLayout();
        // Runs after initBaseLayout so titleBar has already been found when the back button is
        // bound; an override that skips super loses that binding.
        initViews();
    }

    private void initBaseLayout() {
        baseView = getLayoutInflater().inflate(R.layout.base_layout, null);
        // Calls the superclass method directly because this class's own setContentView(View)
        // throws.
        super.setContentView(baseView);
        parentView = (RelativeLayout) findViewById(R.id.base_layout);
        titleBar = (TitleBarCommon) findViewById(R.id.head_common_layout);
    }

    public TitleBarCommon getTitleBar() {
        return titleBar;
    }

    @NonNull
    @Override
    public LayoutInflater getLayoutInflater() {
        // Returns the platform inflater until a subclass assigns the inflater field.
        if (inflater == null)
            return super.getLayoutInflater();
        return inflater;
    }

    private void applyEnterAnimation() {
        if (animationDisabled || Build.MODEL.equals("LT26i") || Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT)
            return;
        overridePendingTransition(R.anim.activity_animation_new_in, R.anim.activity_animation_old_out);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is overridden just after finish, unless animations are disabled or
        // the API level is DONUT or lower.
        if (animationDisabled || Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT)
            return;
        overridePendingTransition(R.anim.activity_animation_old_in, R.anim.activity_animation_new_out);
    }

    protected void initViews() {
        bindTitleBarBack();
    }

    @Override
    public void setContentView(int resId) {
        addToParentView(getLayoutInflater().inflate(resId, null));
    }

    @Override
    public void setContentView(View view) {
        // Rejected so that a bare view cannot replace the base layout.
        throw new RuntimeException("do not using this method!");
    }

    private void addToParentView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.head_common_layout);
        parentView.addView(view, params);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params argument is ignored, and the view always fills the container below the title
        // bar.
        addToParentView(view);
    }

    protected void bindTitleBarBack() {
        if (titleBar != null) {
            if (titleBar.getLeftIconView() != null)
                titleBar.getLeftIconView().setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public RelativeLayout getParentView() {
        return parentView;
    }

    /**
     * Goes back one page when the WebView has history, otherwise closes the screen; a null WebView
     * does nothing.
     */
    public void handleWebViewBack(WebView mWebview) {
        if (mWebview != null) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                finish();
            }
        }
    }
}
