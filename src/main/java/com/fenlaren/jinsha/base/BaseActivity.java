/*
 * Empty FragmentActivity subclass that ZeusActivity, and through it SlidingActivity, extends.
 */
package com.fenlaren.jinsha.base;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
