package com.sylario.remotegameinterface;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
