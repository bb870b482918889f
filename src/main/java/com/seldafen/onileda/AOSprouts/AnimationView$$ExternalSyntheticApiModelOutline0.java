/*
 * Declares an empty final class in this package, with no fields or methods.
 */
package com.seldafen.onileda.AOSprouts;

public final class AnimationView$$ExternalSyntheticApiModelOutline0 {}
