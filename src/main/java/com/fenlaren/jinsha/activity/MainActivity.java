/*
 * Acts as a launcher screen in which each button opens one of the demo screens: single web page,
 * left or right sliding menu, path menu, tabs, banner or grid.
 */
package com.fenlaren.jinsha.activity;

import android.os.Bundle;
import android.view.View;

import com.fenlaren.jinsha.R;
import com.fenlaren.jinsha.base.ZeusActivity;
import com.fenlaren.jinsha.util.ActivityLauncher;

public class MainActivity extends ZeusActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Each handler takes a View, the signature that an XML android:onClick attribute requires. All
     * of them launch through the application context instead of this activity.
     */
    public void onClickOne(View view) {
        ActivityLauncher.launch(getApplicationContext(), OneActivity.class);
    }

    public void onClickTwo(View view) {
        ActivityLauncher.launch(getApplicationContext(), LeftSlideActivity.class);
    }

    public void onClickThree(View view) {
        ActivityLauncher.launch(getApplicationContext(), RightSlideActivity.class);
    }

    public void onClickFour(View view) {
        ActivityLauncher.launch(getApplicationContext(), PathActivity.class);
    }

    public void onClickFive(View view) {
        ActivityLauncher.launch(getApplicationContext(), TabActivity.class);
    }

    public void onClickSix(View view) {
        ActivityLauncher.launch(getApplicationContext(), BannerActivity.class);
    }

    public void onClickSeven(View view) {
        ActivityLauncher.launch(getApplicationContext(), GridViewActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
