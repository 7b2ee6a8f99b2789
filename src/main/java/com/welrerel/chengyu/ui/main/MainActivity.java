package com.welrerel.chengyu.ui.main;

import com.welrerel.chengyu.ui.BaseActivity;

/**
 * 功能描述：主页面
 */
public class MainActivity extends BaseActivity {
}
