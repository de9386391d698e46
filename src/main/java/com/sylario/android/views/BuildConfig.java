package com.sylario.android.views;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
