package com.Garbemex.AlQuranMultiLangs;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean("true");
}
