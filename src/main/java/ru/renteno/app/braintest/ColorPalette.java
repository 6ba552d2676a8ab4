/*
 * Text colors for each page's title, left button and right button, indexed by page number. Each
 * array holds 17 entries, one per page. TestPagerAdapter reads them only for pages 2 to 9, so the
 * other entries stay 0.
 */
package ru.renteno.app.braintest;

public interface ColorPalette {
    final int[] titleColors = {0,
	    0,
	    0xffff0000,
	    0xffff8a00,
	    0xfffe00f5,
	    0xffff0000,
	    0xff00c009,
	    0xffff8a00,
	    0xffff0000,
	    0xffff0000,
	    0,0,0,0,0,0,0};
    final int[] leftColors = {0,
	    0,
	    0xffff0000,
	    0xffff8a00,
	    0xfffe00f5,
	    0xffa86f00,
	    0xff00c009,
	    0xffff8a00,
	    0xffff0000,
	    0xff00c009,
	    0,0,0,0,0,0,0};
    final int rightColors[] = {0,
	    0,
	    0xff0000ff,
	    0xfffe00f5,
	    0xff00c009,
	    0xffff0000,
	    0xffffff00,
	    0xfffe00f5,
	    0xff0000ff,
	    0xffff0000,
	    0,0,0,0,0,0,0};
}
