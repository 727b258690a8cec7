package com.jalnovo.dcmbase.group;

/**
 * 节点类型
 */
public class Node_Type_e {

	/**
	 * 所有
	 */
    public static final int NODE_ALL = 0;

    /**
     * 组织(域)
     */
    public static final int NODE_DEP = 1;

    /**
     * 设备
     */
    public static final int NODE_DEV = 2;

    /**
     * 通道(设备)
     */
    public static final int NODE_CHANNEL = 3;
}
