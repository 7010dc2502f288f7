package sdk.extensions;

import androidx.annotation.RestrictTo;

/**
 * Marker interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker {}
