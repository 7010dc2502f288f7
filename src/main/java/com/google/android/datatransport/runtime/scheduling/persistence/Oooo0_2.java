/*
 * Database function that, when applied to an SQLiteDatabase, passes the store, a query over
 * dropped-event rows, the caller's map and a mapper to o0000O0O_2.OoooOOO and returns that call's
 * result.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public final class Oooo0_2 implements o0000O0O_2.OooO0O0_2 {
    public String OooO0O0;
    public final o0000O0O_2 OooO00o;
    public final Map OooO0OO;
    public final Oooo0.OooO00o_2.OooO00o_3 OooO0Oo;

    public Oooo0_2(o0000O0O_2 store, String ignored, Map dropCounts, Oooo0.OooO00o_2.OooO00o_3 mapper) {
        this.OooO00o = store;
        this.OooO0OO = dropCounts;
        this.OooO0Oo = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // The query reads each row of log_event_dropped as log source, reason and dropped-event
        // count. The same map instance goes to every apply call.
        return o0000O0O_2.OoooOOO(this.OooO00o, "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", this.OooO0OO, this.OooO0Oo, (SQLiteDatabase) obj);
    }
}
