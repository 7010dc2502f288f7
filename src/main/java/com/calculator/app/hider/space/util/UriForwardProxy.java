/*
 * Pairs a remote file opener binder with a path so both can cross processes as one Parcelable.
 * writeToParcel writes the binder, then the path. The Parcel constructor reads them back in that
 * same order and rebuilds the opener through asInterface, so the two orders must stay matched.
 */
package com.calculator.app.hider.space.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file another process can open, handed across binder: the opener that process serves and
 * the path to ask it for. {@code CoreService.installApk} takes one for the APK to install and
 * exposes it through {@link FileProviderProxy}.
 */
public class UriForwardProxy implements Parcelable {

    public final RemoteFileOpener opener;
    public final String path;

    public UriForwardProxy(RemoteFileOpener opener, String path) {
        this.opener = opener;
        this.path = path;
    }

    protected UriForwardProxy(Parcel in) {
        this.opener = RemoteFileOpener.RemoteFileOpenerStub.asInterface(in.readStrongBinder());
        this.path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null opener is written as a null binder, so the reading side receives a null binder.
        dest.writeStrongBinder(opener != null ? opener.asBinder() : null);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UriForwardProxy> CREATOR = new Creator<UriForwardProxy>() {
        @Override
        public UriForwardProxy createFromParcel(Parcel in) {
            return new UriForwardProxy(in);
        }

        @Override
        public UriForwardProxy[] newArray(int size) {
            return new UriForwardProxy[size];
        }
    };
}
