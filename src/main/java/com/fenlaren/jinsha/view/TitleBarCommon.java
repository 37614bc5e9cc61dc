/*
 * Title bar that inflates layout_base_header_common into itself and keeps references to its title,
 * its left and right texts and its left and right icons. Callers configure it through chained
 * setters that return this, where -1 as a resource id or colour means hide or leave unchanged,
 * depending on the method. setCustomLayout can replace all the inflated children. After that, the
 * cached references point at views no longer in the bar, so the other setters stop changing what
 * is shown.
 */
package com.fenlaren.jinsha.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlaren.jinsha.R;

/**
 * 标题栏布局，左侧有文字和图标
 * 中间是标题
 * 右侧有图片+文字
 */
public class TitleBarCommon extends RelativeLayout{
    private Context context;
    private View rootView;
    private TextView leftText;//最左侧的文字，如返回，关闭
    private TextView rightText;//最右侧的文字，如登录
    private TextView titleText;//标题文字
    private ImageView leftIcon;//左侧图标
    private ImageView rightIcon;//右侧图标
    public TitleBarCommon(Context context) {
        this(context, null);
    }

    public TitleBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so rootView is the bar and the
        // lookups below search its newly attached children.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_base_header_common, this, true);
        bindViews();
    }


    /**
     * Called from the constructor. Calling it again re-reads the same ids from rootView, and after
     * setCustomLayout it finds views in the custom layout or null.
     */
    public void bindViews() {
        titleText = (TextView) rootView.findViewById(R.id.baselayout_tv_title);
        leftIcon = (ImageView) rootView.findViewById(R.id.baselayout_iv_left);
        leftText = (TextView) rootView.findViewById(R.id.baselayout_tv_left);
        rightIcon = (ImageView) rootView.findViewById(R.id.baselayout_iv_right);
        rightText = (TextView) rootView.findViewById(R.id.baselayout_tv_right_yunqi);
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * Swaps only the cached reference; the passed view is not added to the bar, but later setters
     * act on it instead of the inflated title. The other view setters below behave the same way.
     */
    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public void setLeftText(TextView leftText) {
        this.leftText = leftText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setRightText(TextView rightText) {
        this.rightText = rightText;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(ImageView leftIcon) {
        this.leftIcon = leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(ImageView rightIcon) {
        this.rightIcon = rightIcon;
    }

    public View getHeaderRootView() {
        return rootView;
    }

    /**
     * Swaps only the cached root; setRootBackground and getRootLayout then use the new view.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 使用自定义布局作为标题栏
     *
     * @param resId 标题栏布局ID。如果不大于0，标题栏布局将不显示
     */
    public void setCustomLayout(int resId) {
        // A positive id removes every child, including the inflated default views, and fills the
        // bar with the custom layout. Zero or a negative id hides the whole bar with GONE and
        // keeps its children.
        if (resId > 0) {
            this.removeAllViews();
            View layout = View.inflate(context, resId, null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(layout, params);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * 设置标题栏标题对应的资源 id
     *
     * @param resId 标题对应的资源 id。 -1 表示不显示标题文本
     * @return
     */
    public TitleBarCommon setTitleResId(int resId) {
        // -1 hides the title with GONE, which removes its space, rather than blanking the text.
        if (resId != -1) {
            titleText.setText(resId);
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }
        return this;
    }

    public TitleBarCommon setTitle(String string) {
    	try{
		        // Any exception from setText is printed and swallowed, and this is still returned
		        // for chaining.
		        titleText.setText(string);
		        
    	}catch (Exception e) {
			e.printStackTrace();
		}
        return this;
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 标题文字颜色, -1 表示不修改颜色
     * @return
     */
    public TitleBarCommon setTitleColor(int color) {
        // -1 is also the int for opaque white (0xFFFFFFFF), so white cannot be set through this
        // method and the colour stays as it was.
        if (color != -1) {
            titleText.setTextColor(color);
        }
        return this;
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    /**
     * 设置标题栏左边文字的资源id。
     *
     * @param resId 资源id。-1 表示不显示文本。
     * @return
     */
    public TitleBarCommon setLeftTextResId(int resId) {
        if (resId != -1) {
            leftText.setText(resId);
            leftText.setVisibility(VISIBLE);
        } else {
            leftText.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置标题栏左边文字的点击事件。
     *
     * @param listener Listener 对象。
     * @return
     */
    public TitleBarCommon setLeftTextClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    /**
     * 获取标题栏左边文字的 TextView
     *
     * @return
     */
    public TextView getLeftTextView() {
        return leftText;
    }

    /**
     * 设置标题栏右边文字的资源id。
     *
     * @param resId 资源id。-1 表示不显示文本。
     * @return
     */
    public TitleBarCommon setRightTextResId(int resId) {
        if (resId != -1) {
            rightText.setText(resId);
            rightText.setVisibility(VISIBLE);

        } else {
            rightText.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置标题栏右边文字。
     *
     * @param string 文字，为空时不显示文本。
     * @return
     */
    public TitleBarCommon setRightTextString(String string) {
        // Null or empty strings hide the right text with GONE instead of setting blank text.
        if (!TextUtils.isEmpty(string)) {
            rightText.setText(string);
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置标题栏右边文字的点击事件。
     *
     * @param listener Listener 对象。
     * @return
     */
    public TitleBarCommon setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    /**
     * 获取标题栏右边文字的 TextView
     *
     * @return
     */
    public TextView getRightTextView() {
        return rightText;
    }

    /**
     * 设置标题栏左边图标资源。
     *
     * @param resId 图标资源id。-1 表示不显示。
     * @return
     */
    public TitleBarCommon setLeftIconRes(int resId) {
        if (resId != -1) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageDrawable(context.getResources().getDrawable(resId));
        } else {
            leftIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置标题栏左边图标的点击事件。
     *
     * @param listener Listener 对象。
     * @return
     */
    public TitleBarCommon setLeftIconClickListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
        return this;
    }

    /**
     * 获取标题栏左边图标的 View
     *
     * @return
     */
    public View getLeftIconView() {
        return leftIcon;
    }

    /**
     * 设置标题栏右边图标资源。
     *
     * @param resId 图标资源id。-1 表示不显示。
     * @return
     */
    public TitleBarCommon setRightIconRes(int resId) {
        if (resId != -1) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageDrawable(context.getResources().getDrawable(resId));
            // A right icon also hides the right text, so the two share one slot. Passing -1 hides
            // the icon but does not bring the text back.
            rightText.setVisibility(GONE);
        } else {
            rightIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置标题栏右边图标的点击事件。
     *
     * @param listener Listener 对象。
     * @return
     */
    public TitleBarCommon setRightIconClickListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
        return this;
    }

    /**
     * 获取标题栏右边图标的 View
     *
     * @return
     */
    public View getRightIconView() {
        return rightIcon;
    }

    /**
     * 同时设置标题栏左右图标的点击事件。
     *
     * @param leftListener  左边的点击事件Listener 对象。
     * @param rightListener 右边的点击事件Listener 对象。
     * @return
     */
    public TitleBarCommon setIconClickListeners(OnClickListener leftListener, OnClickListener rightListener) {
        leftIcon.setOnClickListener(leftListener);
        rightIcon.setOnClickListener(rightListener);
        return this;
    }

    /**
     * 同时设置标题栏左右图标资源
     *
     * @param leftResId  左边的图标资源 id, -1 表示不显示图标。
     * @param rightResId 右边的图标资源 id, -1 表示不显示图标。
     * @return
     */
    public TitleBarCommon setIconResources(int leftResId, int rightResId) {
        // Unlike setRightIconRes, this leaves the right text's visibility untouched.
        if (leftResId != -1) {
            leftIcon.setImageDrawable(context.getResources().getDrawable(leftResId));
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }
        if (rightResId != -1) {
            rightIcon.setImageDrawable(context.getResources().getDrawable(rightResId));
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置标题栏颜色
     *
     * @param resId 颜色值
     * @return
     */
    public TitleBarCommon setRootBackground(int resId) {
        // The argument goes straight to setBackgroundColor as a colour value, not a resource id.
        // -1, which is also opaque white, removes the background instead.
        if (resId != -1) {
            rootView.setBackgroundColor(resId);
        } else {
            rootView.setBackgroundDrawable(null);
        }
        return this;
    }

    /**
     * 获取标题栏对象
     *
     * @return 标题栏对象
     */
    public View getRootLayout() {
        return rootView;
    }
    
    public void hideLeftIcon(){
    	// Uses GONE, so the left icon's space collapses too.
    	leftIcon.setVisibility(View.GONE);
    }
}
