package com.privovio.realestate;

/** The build's constants, as Android's Gradle plugin would generate them. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
