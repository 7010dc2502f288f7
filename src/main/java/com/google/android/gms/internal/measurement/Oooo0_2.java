/*
 * Map-backed object value whose string keys hold o00O0O_2 values. OooO0Oo writes an entry, or
 * removes it when given null, and zzf reads with a fallback default. Equality, hashing and the
 * text form follow the map contents, while the boolean, number and string coercions are fixed.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Oooo0_2 implements o00O0O_2, Oooo000_2 {
    public final Map OoooOO0 = new HashMap();

    @Override
    public o00O0O_2 OooO0o0(String str, oO0OoOO0 state, List args) {
        return "toString".equals(str) ? new o00oO0o_2(toString()) : OooOo00_2.OooO00o(this, new o00oO0o_2(str), state, args);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Oooo0_2)) {
            return false;
        }
        return this.OoooOO0.equals(((Oooo0_2) obj).OoooOO0);
    }

    @Override
    public final int hashCode() {
        return this.OoooOO0.hashCode();
    }

    @Override
    public final String toString() {
        // Keys a→1 and b→2 give "{a: 1,b: 2}" in HashMap order once the trailing comma is removed,
        // and an empty map skips the removal and gives "{}".
        StringBuilder sb = new StringBuilder("{");
        if (!this.OoooOO0.isEmpty()) {
            for (String str : (Set<String>) this.OoooOO0.keySet()) {
                sb.append(String.format("%s: %s,", new Object[]{str, this.OoooOO0.get(str)}));
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final o00O0O_2 zzd() {
        // Since this class implements Oooo000_2, nested Oooo0_2 values take the first branch below
        // and are shared with the copy, not duplicated.
        Oooo0_2 copy = new Oooo0_2();
        for (Map.Entry entry : (Set<Map.Entry>) this.OoooOO0.entrySet()) {
            // Scoped values are shared, everything else is deep-copied
            if (entry.getValue() instanceof Oooo000_2) {
                copy.OoooOO0.put((String) entry.getKey(), (o00O0O_2) entry.getValue());
            } else {
                copy.OoooOO0.put((String) entry.getKey(), ((o00O0O_2) entry.getValue()).zzd());
            }
        }
        return copy;
    }

    @Override
    public final o00O0O_2 zzf(String str) {
        // A missing key returns o00O0O_2.OooOO0o rather than null.
        return this.OoooOO0.containsKey(str) ? (o00O0O_2) this.OoooOO0.get(str) : o00O0O_2.OooOO0o;
    }

    @Override
    public final Boolean zzg() {
        return Boolean.valueOf(true);
    }

    @Override
    public final Double zzh() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final String zzi() {
        return "[object Object]";
    }

    @Override
    public final Iterator zzl() {
        return OooOo00_2.OooO0O0(this.OoooOO0);
    }

    @Override
    public final boolean zzt(String str) {
        return this.OoooOO0.containsKey(str);
    }

    @Override
    public final void OooO0Oo(String str, o00O0O_2 value) {
        // Storing null deletes the key, so zzt then reports false and zzf gives the default.
        if (value == null) {
            this.OoooOO0.remove(str);
        } else {
            this.OoooOO0.put(str, value);
        }
    }

    public final List OooO00o() {
        // Returns a new list of the current keys, and later map changes do not alter it.
        return new ArrayList(this.OoooOO0.keySet());
    }
}
