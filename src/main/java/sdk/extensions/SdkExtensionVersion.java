package sdk.extensions;

import android.os.Build;
import android.os.ext.SdkExtensions;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

/** Provides access to the SDK Extensions API to obtain current extension versions of the device */
public final class SdkExtensionVersion {
    @NotNull
    public static final SdkExtensionVersion instance = new SdkExtensionVersion();

    /**
     * Returns the device's version of SDK extension 1000000, or 0 below API 30.
     */
    public final int getSdkExtensionVersion() {
        return Build.VERSION.SDK_INT >= 30 ? Api30Impl.instance.getExtensionVersion() : 0;
    }

    /**
     * Calls into {@link SdkExtensions}, which is available from API 30.
     */
    @RequiresApi(30)
    public static final class Api30Impl {
        @NotNull
        public static final Api30Impl instance = new Api30Impl();

        /** Get SDK extension version via {@link SdkExtensions} */
        @DoNotInline
        public final int getExtensionVersion() {
            return SdkExtensions.getExtensionVersion(1000000);
        }
    }
}
