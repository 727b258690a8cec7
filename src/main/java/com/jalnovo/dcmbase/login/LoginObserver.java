package com.jalnovo.dcmbase.login;

/**
 * The LOGIN_STATUS_* constants in LoginManager name the states this reports.
 */
public interface LoginObserver {
    /**
     * 登录状态通知
     * @param enumState 登录状态
     * @param retCode 返回码
     */
    void NotifyLoginStatus(int enumState, int retCode);
}
