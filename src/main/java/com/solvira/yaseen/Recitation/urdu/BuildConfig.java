package com.solvira.yaseen.Recitation.urdu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
