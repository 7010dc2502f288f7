/*
 * Database function that, when applied to an SQLiteDatabase, passes the store, its transport name
 * and a fixed count query to o0000O0O_2.Oooooo and returns whatever that call produces.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

public final class Oooo000_2 implements o0000O0O_2.OooO0O0_2 {
    public String OooO0OO;
    public final o0000O0O_2 OooO00o;
    public final String OooO0O0;

    public Oooo000_2(o0000O0O_2 store, String transportName, String ignored) {
        this.OooO00o = store;
        this.OooO0O0 = transportName;
    }

    @Override
    public final Object apply(Object obj) {
        // The query counts, per transport name, the events whose num_attempts is 16 or more.
        return o0000O0O_2.Oooooo(this.OooO00o, this.OooO0O0, "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", (SQLiteDatabase) obj);
    }
}
