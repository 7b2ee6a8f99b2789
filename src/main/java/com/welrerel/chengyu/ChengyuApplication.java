/*
 * Creates the shared preferences helper once at process start, before any activity can read it.
 */
package com.welrerel.chengyu;

import android.app.Application;

import com.welrerel.chengyu.util.PrefsHelper;

/**
 * 功能描述：应用入口，在任何页面之前初始化偏好设置
 */
public class ChengyuApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefsHelper.init(this);
    }
}
