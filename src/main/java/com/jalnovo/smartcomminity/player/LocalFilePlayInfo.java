package com.jalnovo.smartcomminity.player;

/**
 * 本地播放信息
 */
public class LocalFilePlayInfo extends BasePlayInfo {
    // 文件路径+名称
    public String strFilePath = "";
}
