/*
 * Integer codes for alarm sources, grouped into numeric ranges. Each group is bounded by a BEGIN
 * and an END constant. Sensor codes sit between 4299 and 4399, storage codes between 4400 and
 * 4499, and a traffic code at 4501. For example, the gas code 4302 is above 4299 and below 4399,
 * so it falls in the sensor group.
 */
package com.jalnovo.smartcomminity.adapter;

/***************************告警探头定义开始********************************/
public class AlarmType
{
    /**
     * Lower bound of the sensor group; the first sensor code is 4300.
     */
    public static final int ALARM_SENSE_BEGIN = 4299;
    public static final int ALARM_SENSE_DOOR = 4300;            /* 门窗让告警 */
    public static final int ALARM_SENSE_PASSIVEINFRA = 4301;    /* 被动红外告警 */
    public static final int ALARM_SENSE_GAS = 4302;             /* 燃气告警 */
    public static final int ALARM_SENSE_SMOKING = 4303;         /* 烟感告警 */
    public static final int ALARM_SENSE_WATER = 4304;           /* 水浸告警 */
    public static final int ALARM_SENSE_ACTIVEFRA = 4305;       /* 主动红外告警 */
    public static final int ALARM_SENSE_GLASS = 4306;           /* 玻璃破碎告警 */
    public static final int ALARM_SENSE_EMERGENCYSWITCH = 4307;/* 紧急开关告警 */
    public static final int ALARM_SENSE_SHOCK = 4308;           /* 震动丢失告警 */
    public static final int ALARM_SENSE_DOUBLEMETHOD = 4309;    /* 双鉴探测器告警 */
    public static final int ALARM_SENSE_THREEMETHOD = 4310;     /* 三鉴探测器告警 */
    public static final int ALARM_SENSE_TEMP = 4311;            /* 温度告警 */
    public static final int ALARM_SENSE_HUMIDITY = 4312;        /* 湿度告警 */
    public static final int ALARM_SENSE_WIND = 4313;            /* 风向告警 */
    public static final int ALARM_SENSE_CALLBUTTON = 4314;      /* 紧急求助告警 */
    public static final int ALARM_SENSE_GASPRESSURE = 4315;     /* 燃气气压告警 */
    public static final int ALARM_SENSE_GASCONCENTRATION = 4316;/* 燃气浓度告警 */
    public static final int ALARM_SENSE_GASFLOW = 4317;         /* 燃气流量告警 */
    /**
     * 4318 is skipped, so not every value inside the sensor range names an alarm, and a lookup
     * must not assume one does.
     */
    public static final int ALARM_SENSE_OIL = 4319;             /* 燃油告警 */
    public static final int ALARM_SENSE_MILEAGE = 4320;         /* 里程告警 */
    public static final int ALARM_SENSE_URGENCYBUTTON = 4321;   /* 紧急按钮告警 */
    public static final int ALARM_SENSE_STEAL = 4322;           /* 防盗告警 */    
    public static final int ALARM_SENSE_PERIMETER = 4323;       /* 防区告警 */
    public static final int ALARM_SENSE_PREVENTREMOVE = 4324;   /* 防拆告警 */
    public static final int ALARM_SENSE_DOORBELL = 4325;        /* 门铃告警 */
    /**
     * The four door-lock codes run from 4326 to 4329 and are the last codes in the sensor group.
     */
    public static final int ALARM_SENSE_LOCK_LOCKKEY = 4326;    /*< 智能门锁机械钥匙开启 */
    public static final int ALARM_SENSE_LOCK_LOWPOWER = 4327;   /*< 智能门锁电池电量低 */
    public static final int ALARM_SENSE_LOCK_PREVENTREMOVE = 4328; /*< 智能门锁防撬报警 */
    public static final int ALARM_SENSE_LOCK_FORCE = 4329;      /*< 智能门锁外力报警 */

    /**
     * Upper bound of the sensor group; values 4330 to 4398 are unassigned.
     */
    public static final int ALARM_SENSE_END = 4399;

/***************************存储类告警探头定义开始********************************/
    public static final int ALARM_STORAGE_BEGIN = 4400;
    /**
     * Storage codes run from 4401 to 4405, just above the 4400 bound.
     */
    public static final int ALARM_IO_QUEUE_FULL = 4401;         /* IO队列满告警 */
    public static final int ALARM_DISK_DESTROY = 4402;          /* 磁盘损坏告警 */
    public static final int ALARM_IPSAN_OFF_LINE = 4403;        /* IPSAN连接中断告警 */
    public static final int ALARM_NO_DISK_STORAGE = 4404;       /* IPC无磁盘存储 */
    public static final int ALARM_GET_STREAM_ERROR = 4405;      /* 取图异常或溢出告警 */

    /**
     * Upper bound of the storage group; values 4406 to 4498 are unassigned.
     */
    public static final int ALARM_STORAGE_END = 4499;

/***************************交通类告警探头定义开始********************************/
    public static final int ALARM_TRAFFIC_SUSPICIOUSCAR = 4501;/* 可疑车辆告警 */

};
/***************************告警探头定义结束********************************/
