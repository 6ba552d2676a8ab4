package ru.renteno.app.braintest;

/**
 * Styleable attribute arrays, taken from the generated R.
 */
public final class StyleableIds {
	public static final int[] GifAnimatedView = R.styleable.GifAnimatedView;
}
