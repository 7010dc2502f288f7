/*
 * Holds five process-wide on/off switches as public static fields, each with a static getter and
 * setter. Every switch starts false, and nothing in this class saves or loads them, so their
 * values last only as long as the process. Because the fields are public, callers can also read
 * and write them directly without the accessors.
 */
package com.calculator.app.hider.space.calc;

/**
 * 全局功能开关，运行时可修改
 */
public final class FeatureFlags {

    /**
     * Stays false until setAutoHideEnabled or a direct write changes it; the other four switches
     * behave the same way.
     */
    public static boolean autoHideEnabled;

    public static boolean stealthModeEnabled;

    public static boolean intruderAlertEnabled;

    public static boolean pinLockEnabled;

    public static boolean fakeIconEnabled;

    public static final void setIntruderAlertEnabled(boolean intruderAlertEnabled) {
        FeatureFlags.intruderAlertEnabled = intruderAlertEnabled;
    }

    public static final void setStealthModeEnabled(boolean stealthModeEnabled) {
        FeatureFlags.stealthModeEnabled = stealthModeEnabled;
    }

    public static final boolean isPinLockEnabled() {
        return pinLockEnabled;
    }

    public static final void setPinLockEnabled(boolean pinLockEnabled) {
        FeatureFlags.pinLockEnabled = pinLockEnabled;
    }

    public static final boolean isStealthModeEnabled() {
        return stealthModeEnabled;
    }

    public static final boolean isAutoHideEnabled() {
        return autoHideEnabled;
    }

    public static final void setFakeIconEnabled(boolean fakeIconEnabled) {
        FeatureFlags.fakeIconEnabled = fakeIconEnabled;
    }

    public static final void setAutoHideEnabled(boolean enabled) {
        autoHideEnabled = enabled;
    }

    public static final boolean isIntruderAlertEnabled() {
        return intruderAlertEnabled;
    }

    public static final boolean isFakeIconEnabled() {
        return fakeIconEnabled;
    }

}
