package com.zensalor.allaboutnumbers;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
