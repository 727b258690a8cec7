/*
 * Callback for user state changes. Each change arrives as a Param holding the user id, the
 * register and login states, the level and an error code.
 */
package com.jalnovo.dcmbase.user;

public interface UserManagerObserver {
    void UpdateUserManagerState(Param pParam);



    class Param {
    public  int iUserId;        // 用户id
    public  int enumStateIn;    // 当前注册/注销状态
    public  int enumUserStatus;    // 当前登陆状态
    public  int iNewUserLevel;  // 用户的权限级别
    public  int iErrorCode;     // 错误吗信息
    }
}
