/*
 * Keyed store of o00O0O_2 values that can set, read and test a string key.
 */
package com.google.android.gms.internal.measurement;

public interface Oooo000_2 {
    void OooO0Oo(String str, o00O0O_2 value);

    o00O0O_2 zzf(String str);

    boolean zzt(String str);
}
