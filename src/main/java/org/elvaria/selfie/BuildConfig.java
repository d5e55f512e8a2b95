package org.elvaria.selfie;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
