/*
 * Declares an empty final class with no members, carrying the keep annotation and the internal
 * o0OO00O_2 annotation.
 */
package com.google.android.gms.common;

import keep.KeepAnnotation;

@KeepAnnotation
@com.google.android.gms.common.internal.o0OO00O_2
public final class Oooo0_2 {}
