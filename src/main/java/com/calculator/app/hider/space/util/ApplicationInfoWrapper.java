/*
 * Wraps an ApplicationInfo with a display label and with selected and hidden flags, so app entries
 * can be listed, picked and passed between components as a Parcelable. Getters read straight from
 * the wrapped ApplicationInfo, and the label is filled from a PackageManager. The parcel form
 * carries the info, the label and the selected flag, but not mHidden.
 */
package com.calculator.app.hider.space.util;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class ApplicationInfoWrapper implements Parcelable {
    @TargetApi(Build.VERSION_CODES.O)
    public String[] getSplitSourceDirs() {
        return this.applicationInfo.splitSourceDirs;
    }

    public ApplicationInfo applicationInfo;
    public String mLabel;
    public boolean mSelected;

    public String getPackageName() {
        return this.applicationInfo.packageName;
    }

    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR always has it false.
     */
    public boolean mHidden = false;

    public ApplicationInfoWrapper(
            ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    /**
     * These static setters return the value they assign, not the wrapper, unlike the instance
     * setSelected, which returns this for chaining.
     */
    public static boolean setSelected(ApplicationInfoWrapper applicationInfoWrapper, boolean z) {
        applicationInfoWrapper.mSelected = z;
        return z;
    }

    public static String setLabel(ApplicationInfoWrapper applicationInfoWrapper, String str) {
        applicationInfoWrapper.mLabel = str;
        return str;
    }

    public static ApplicationInfo setApplicationInfo(ApplicationInfoWrapper applicationInfoWrapper, ApplicationInfo applicationInfo) {
        applicationInfoWrapper.applicationInfo = applicationInfo;
        return applicationInfo;
    }

    public ApplicationInfoWrapper setLabel(PackageManager packageManager) {
        // Needs applicationInfo set first; the label is stored in mLabel and is not refreshed if
        // applicationInfo changes later.
        this.mLabel = packageManager.getApplicationLabel(this.applicationInfo).toString();
        return this;
    }

    public boolean isEnabled() {
        return this.applicationInfo.enabled;
    }

    public boolean isSystem() {
        // Tests the FLAG_SYSTEM bit; for example, flags 0x81 gives true because 0x81 & 0x1 is
        // nonzero.
        return (this.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public ApplicationInfoWrapper setSelected(boolean selected) {
        this.mSelected = selected;
        return this;
    }

    public String getSourceDir() {
        return this.applicationInfo.sourceDir;
    }

    /**
     * The field order here must match createFromParcel: info, then label, then selected as a
     * single byte.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.applicationInfo, flags);
        parcel.writeString(this.mLabel);
        parcel.writeByte((byte) (this.mSelected ? 1 : 0));
    }

    public int describeContents() {
        return 0;
    }

    public ApplicationInfo getApplicationInfo() {
        return this.applicationInfo;
    }

    public boolean getSelected() {
        return this.mSelected;
    }

    public static final Creator<ApplicationInfoWrapper> CREATOR = new Creator<ApplicationInfoWrapper>() {
        public ApplicationInfoWrapper createFromParcel(Parcel parcel) {
            ApplicationInfoWrapper applicationInfoWrapper = new ApplicationInfoWrapper();
            // Uses ApplicationInfo's class loader to rebuild the nested parcelable.
            applicationInfoWrapper.applicationInfo = parcel.readParcelable(ApplicationInfo.class.getClassLoader());
            applicationInfoWrapper.mLabel = parcel.readString();
            applicationInfoWrapper.mSelected = parcel.readByte() != 0;
            return applicationInfoWrapper;
        }

        public ApplicationInfoWrapper[] newArray(int size) {
            return new ApplicationInfoWrapper[size];
        }
    };

    /**
     * Leaves applicationInfo null, so the info getters throw NullPointerException until it is set,
     * as CREATOR does right after.
     */
    public ApplicationInfoWrapper() {
        this.applicationInfo = null;
        this.mLabel = null;
        this.mSelected = false;
        this.mHidden = false;
    }

    public String getLabel() {
        return mLabel;
    }

}
