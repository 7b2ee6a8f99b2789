/*
 * Generic holder for a network reply: a status code, a payload of type T, an error id and message,
 * and a timestamp, each read and written through a plain getter and setter with no checks.
 */
package com.welrerel.chengyu.db.entity;

/**
 * 功能描述：网络请求结果数据结构
 */
public class ResponseData<T> {
    /**
     * Every field is a boxed or reference type, so each stays null until its setter runs; unboxing
     * a null statusCode into an int throws NullPointerException.
     */
    private Integer statusCode;
    private T data;
    private String errorId;
    private String errorMsg;
    private Long timeStamp;


    /************************
     方法:get公有方法区域   *
     ************************/
    public T getData() {
        return data;
    }
    public String getErrorId() {
        return errorId;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public Integer getStatusCode() {
        return statusCode;
    }
    public Long getTimeStamp() {
        return timeStamp;
    }

    /************************
     方法:set公有方法区域   *
     ************************/
    public void setData(T data) {
        this.data = data;
    }
    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
