/*
 * Answers device-maker questions through stateless static methods. Each call decodes its own
 * target string again, so nothing is cached between calls and no method depends on another.
 */
package app.common;

import android.os.Build;

import app.codec.StringDecoder;

/**
 * Per-OEM device checks. Each method compares
 * {@code Build.MANUFACTURER} (ignoring case) against an encoded string.
 */
@SuppressWarnings("unused")
public class ManufacturerChecks {

    /**
     * equalsIgnoreCase returns false rather than throwing when given a null argument, so a null
     * decode result simply means no match.
     */
    public static boolean isManufacturer1() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isManufacturer2() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isManufacturer3() {
        // Each method has the same shape and differs only in the encoded target.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isManufacturer4() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isManufacturer5() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isManufacturer6() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isManufacturer7() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static boolean isManufacturer8() {
        // The decode runs on every call because the target is not stored in a field.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
