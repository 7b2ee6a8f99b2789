package com.welrerel.chengyu.ui;

import android.app.Activity;

/**
 * 功能描述：页面基类
 */
public abstract class BaseActivity extends Activity {
}
