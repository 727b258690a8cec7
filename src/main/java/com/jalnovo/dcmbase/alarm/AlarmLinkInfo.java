/*
 * Public-field record handed to AlarmListener.OnAlarmNotify, holding alarm identity, display
 * options and picture-server addresses in one flat object.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmLinkInfo {
	public int m_nAlarmCount;          //报警事件累计数
    public String m_strAlarmSourceId;      //报警源ID
    public String m_strAlarmSourceName;    //报警源名称
    public int    m_nAlarmTypeId;      //报警类型编码
    public long   m_nAlarmTime;            //报警时间
    public int    m_nAlarmGrade;       //报警级别
    public int    m_nWay;             //报警触发方式
    public int    m_nAlarmStatus;      //报警状态
    /**
     * An array rather than a list, so its length is fixed once built; like every reference field
     * here, it starts null.
     */
    public String[] m_strPicUrl;          //报警图片URL地址列表
    public int    m_nMsgId;           //报警序号
    public String m_strSchemeName;         //方案名称
    public String m_strMessage;            //消息内容
    /**
     * The primitive boolean fields here default to false, unlike the boxed Boolean flags in
     * AlarmConfirmInfo_t, which default to null.
     */
    public boolean   m_bAlarmSourceLockSwitch;        //锁定视频回放开关
    public boolean   m_bPlaySoundLoop;                // 连续播放报警声音
    public int       m_nPlaySoundLoopCount;        // 声音播放次数
    public String    m_strAlarmSound;                    // 报警声音
    public String    m_strSoundFilePath;                 // 声音文件路径
    public boolean     m_bEmapFlash;                         // 电子地图闪烁设置
    public boolean     m_bAutoShowPic;                     // 自动弹出图片窗口
    public String    m_strAlarmId;                           //报警ID
    public String    m_strCarNum;                            //报警车牌号码
    public int       m_nCarLicenColor;                      //车辆牌照颜色
    public int       m_nCarColor;                            //车辆颜色
    /**
     * Primary and backup picture addresses come as separate IP and port pairs, and an unset port
     * reads as the int default 0.
     */
    public String    m_strPTSIp;                             //主程序IP
    public int       m_nPicPort;                              //主程序端口
    public String    m_strPTSIpy;                            //备份程序IP
    public int       m_nPicPorty;                            //备份程序端口
}
