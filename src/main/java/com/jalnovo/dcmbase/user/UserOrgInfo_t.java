/*
 * Node of an organization and user tree. A new node defaults to enumType 1, which marks an
 * organization.
 */
package com.jalnovo.dcmbase.user;

import java.util.Vector;

public class UserOrgInfo_t {
    public int iUserId = 0;          // 机构或用户ID
    public int enumUserStatus = 0;   // 用户在线状态 值参考UserConstant.h
    public String strName;           // 机构或用户名称
    public String strCode;           // 机构或用户的code
    public int enumType = 1;         // 类型：1表示机构 0表示用户，对应用户时没有下一级
    /**
     * Child nodes. The field is null until assigned, and a user node (enumType 0) has no next
     * level.
     */
    public Vector<UserOrgInfo_t> vecUserOrgInfo;
}
