package com.welrerel.chengyu.mvp;

/**
 * 功能描述：View界面的定义
 */
public interface PresenterView<P extends Presenter> {
}
