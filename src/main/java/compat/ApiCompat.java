/*
 * Groups framework calls that exist only from a given API level, each in a nested class marked
 * with that level, so callers reach them only behind their own version check; @DoNotInline keeps
 * each wrapper a separate method.
 */
package compat;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Helper for accessing features in various API levels.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ApiCompat {
    @RequiresApi(15)
    public static class Api15Impl {
        /**
         * Fills outValue with the value of resource id for the given screen density; resolveRefs
         * makes it follow references to the final value.
         */
        @DoNotInline
        public static void getValueForDensity(@NonNull Resources resources, int id, int density,
                @NonNull TypedValue outValue, boolean resolveRefs) {
            resources.getValueForDensity(id, density, outValue, resolveRefs);
        }
    }

    @RequiresApi(18)
    public static class Api18Impl {
        /**
         * When enabled, starting this animator cancels other running ObjectAnimators that have the
         * same target and properties.
         */
        @DoNotInline
        public static void setAutoCancel(@NonNull ObjectAnimator animator, boolean cancel) {
            animator.setAutoCancel(cancel);
        }
    }

    @RequiresApi(21)
    public static class Api21Impl {
        @DoNotInline
        public static void inflate(@NonNull Drawable drawable, @NonNull Resources res,
                @NonNull XmlPullParser parser, @NonNull AttributeSet attrs,
                @Nullable Resources.Theme theme) throws XmlPullParserException, IOException {
            drawable.inflate(res, parser, attrs, theme);
        }

        /**
         * Builds a drawable from the parser's current element, resolving themed attributes against
         * theme when one is given.
         */
        @DoNotInline
        public static @NonNull Drawable createFromXmlInner(@NonNull Resources r,
                @NonNull XmlPullParser parser, @NonNull AttributeSet attrs,
                @Nullable Resources.Theme theme) throws XmlPullParserException, IOException {
            return Drawable.createFromXmlInner(r, parser, attrs, theme);
        }

        /**
         * Returns the mask of configuration changes that can alter the values in the typed array.
         */
        @DoNotInline
        public static int getChangingConfigurations(@NonNull TypedArray a) {
            return a.getChangingConfigurations();
        }
    }
}
