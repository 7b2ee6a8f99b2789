package com.welrerel.chengyu.mvp;

/**
 * 功能描述：Presenter 接受View的指令，加载数据或是提交请求
 */
public interface Presenter {
}
