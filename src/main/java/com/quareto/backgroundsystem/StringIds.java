package com.quareto.backgroundsystem;

/**
 * Mirrors the library's R.string values of its error message.
 */
public final class StringIds {
    public static final int error = R.string.error;
    public static final int tryagain = R.string.tryagain;
}
