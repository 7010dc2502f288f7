/*
 * A content provider that hands out file descriptors opened in another process. buildForwardUri
 * stores a UriForwardProxy under a fresh numeric id and returns a content uri whose first path
 * segment is that id. When a client opens the uri, openFile finds the proxy by that segment and
 * asks its remote opener for the proxy's path. Entries stay in the static map for the life of the
 * process, and every uri reports the APK mime type. Query, insert, delete and update do nothing.
 */
package com.calculator.app.hider.space.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves, under content://{@value #AUTHORITY}/&lt;id&gt;/&lt;name&gt;, files that another
 * process opens for us through a {@link UriForwardProxy}: {@link #buildForwardUri} keeps the
 * proxy under a new id, {@link #openFile} asks the proxy's opener for the file.
 */
public class FileProviderProxy extends ContentProvider {

    public static final String AUTHORITY = "com.calculator.app.hider.space.forward";
    public static final String MIME_APK = "application/vnd.android.package-archive";

    /**
     * Keyed by the decimal id string. The map is concurrent because openFile runs on binder
     * threads.
     */
    private static final Map<String, UriForwardProxy> proxies = new ConcurrentHashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1);

    /**
     * Keeps {@code proxy} and returns the uri that opens its file; {@code name} is the last
     * path segment (left out when empty).
     */
    public static Uri buildForwardUri(UriForwardProxy proxy, String name) {
        String id = String.valueOf(nextId.getAndIncrement());
        proxies.put(id, proxy);
        Uri.Builder builder = new Uri.Builder()
                .scheme("content")
                .authority(AUTHORITY)
                .appendPath(id);
        // A null or empty name leaves the id as the only segment; proxyOf never reads the name
        // back.
        if (name != null && !name.isEmpty()) {
            builder.appendPath(name);
        }
        return builder.build();
    }

    @Nullable
    private static UriForwardProxy proxyOf(Uri uri) {
        // Only segment 0, the id, is used. A uri with no path segments, or with an id that was
        // never stored, gives null.
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            return null;
        }
        return proxies.get(segments.get(0));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        UriForwardProxy proxy = proxyOf(uri);
        // An unknown id, or a proxy that arrived without an opener binder, is reported as a
        // missing file.
        if (proxy == null || proxy.opener == null) {
            throw new FileNotFoundException("Unknown uri: " + uri);
        }
        try {
            // A blocking binder call into the process that owns the opener; the descriptor it
            // returns goes to the client unchanged.
            ParcelFileDescriptor pfd = proxy.opener.openFile(proxy.path);
            if (pfd == null) {
                throw new FileNotFoundException("Cannot open: " + uri);
            }
            return pfd;
        } catch (RemoteException e) {
            FileNotFoundException fnf = new FileNotFoundException("Cannot open: " + uri);
            fnf.initCause(e);
            throw fnf;
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Every uri gets the same type, including ids that are unknown.
        return MIME_APK;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}

