package com.dramelix;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
