package com.jalnovo.smartcommunity;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
