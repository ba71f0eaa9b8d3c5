package org.dorletra.android.zim;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
