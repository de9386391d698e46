package com.belsavo.andengine.extension.collisions;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
