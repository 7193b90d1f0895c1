/*
 * Declares an empty public class with no fields or methods in this package.
 */
package com.apple.android.music.core;

public class PackageMarker {}
