package com.example.resource;

/**
 * Holds thirty-two color identifiers as public static final int constants, each sharing the upper
 * half 0x7f0c and differing only in its low sixteen bits. These are compile-time constants, so
 * their values are copied into any class that references them, and a changed value reaches those
 * classes only after they are recompiled.
 */
public final class ColorIds {
	/**
	 * Values are distinct but neither sorted nor gap-free. For example, black is 0x0004 while
	 * 0x0005 and 0x0006 are unused, so no value can be inferred from a name or its position.
	 */
	public static final int black = 0x7f0c0004;
	public static final int green = 0x7f0c0011;
	public static final int half_transparent_white = 0x7f0c0012;
	public static final int light_transparent_white = 0x7f0c001b;
	public static final int light_green = 0x7f0c0019;
	public static final int colorPrimary = 0x7f0c0008;
	public static final int colorPrimaryDark = 0x7f0c0009;
	public static final int colorAccent = 0x7f0c0007;
	public static final int most_color_title = 0x7f0c001d;
	public static final int dark_black = 0x7f0c000b;
	public static final int gray_light_black = 0x7f0c0010;
	public static final int gray = 0x7f0c000f;
	public static final int light_gray = 0x7f0c0016;
	public static final int window_bg = 0x7f0c002b;
	public static final int cur_white = 0x7f0c000a;
	public static final int transparent_light_black = 0x7f0c0026;
	public static final int transparent = 0x7f0c0024;
	public static final int dialog_text_color_blue = 0x7f0c000d;
	public static final int dialog_text_color_light_blue = 0x7f0c000e;
	public static final int super_light_gray = 0x7f0c0023;
	public static final int dark_gray = 0x7f0c000c;
	public static final int transparent_black = 0x7f0c0025;
	public static final int light_gray_e = 0x7f0c0018;
	public static final int light_blue_dark = 0x7f0c0014;
	public static final int light_blue = 0x7f0c0013;
	public static final int light_gray_d = 0x7f0c0017;
	public static final int base_light_green = 0x7f0c0003;

	/**
	 * This is the highest low half in the class, 0x002c. It is declared apart from its three
	 * search_url siblings below, which take the lowest three values, 0x0000 to 0x0002.
	 */
	public static final int abc_search_url_text_holo = 0x7f0c002c;

	public static final int abc_search_url_text_selected = 0x7f0c0002;
	public static final int abc_search_url_text_pressed = 0x7f0c0001;
	public static final int abc_search_url_text_normal = 0x7f0c0000;

	public static final int white = 0x7f0c002a;

}
