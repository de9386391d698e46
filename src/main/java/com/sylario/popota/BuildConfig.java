package com.sylario.popota;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
