/*
 * Callback contract for group-tree events. Notify_State_e holds the event codes, Param carries one
 * code together with optional channel codes or status entries, and an implementation receives each
 * event through NotifyGroupManagerState.
 */
package com.jalnovo.dcmbase.group;

public interface GroupManagerObserver {
    /**
     * Codes 0 to 4 mark load-complete and clear events, and codes from 100 upward mark change
     * events.
     */
    public class Notify_State_e {
        public static final int FINISH_GROUP = 0;
        /**
         * 清除分组树数据
         */
        public static final int CLEAR_GROUP = 1;
        /**
         * 收藏加载完成
         */
        public static final int FINISH_FAV = 2;
        /**
         * 清除收藏数据
         */
        public static final int CLEAR_FAV = 3;
        /**
         * 历史加载完成
         */
        public static final int FINISH_HIS = 4;

        /**
         * Change events begin at 100, so they never overlap the load and clear codes.
         */
        public static final int DEVICE_STATE_CHANGE = 100;

        public static final int CHANNEL_STATE_CHANGE = 101;

        public static final int ADD_DEPARTMENT = 102;

        public static final int MODIFY_DEPARTMENT = 103;

        public static final int DEL_DEPARTMENT = 104;

        public static final int ADD_DEVICE = 105;

        public static final int MODIFY_DEVICE = 106;

        public static final int DEL_DEVICE = 107;

        public static final int GROUP_RIGHT = 108;

        public static final int RELOAD_GROUP = 109;
    }
    /**
     * These fields are package-private, so code can read them directly only inside
     * com.jalnovo.dcmbase.group.
     */
    public class Notify_Status_t
    {
        String		strId;		//设备编码号
        int			iStatus;		// 在线状态
    }
    /**
     * A new Param reports FINISH_GROUP until enumState is reassigned.
     */
    public class Param
    {
        public int enumState = Notify_State_e.FINISH_GROUP;
        /**
         * Both arrays are package-private and start as null, so code outside this package cannot
         * read them directly.
         */
        String[] codeArray;
        Notify_Status_t[] notifyStatusArray;
    }

    void NotifyGroupManagerState(Param param);
}
