package sdk.extensions;

import annotation.RestrictTo;

/**
 * Marker interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker {}
