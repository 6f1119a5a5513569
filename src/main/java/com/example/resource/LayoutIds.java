/*
 * Holds thirty-two layout identifiers as public static final int constants, all sharing the upper
 * half 0x7f04, with distinct low halves. Every value from 0x0000 to 0x0017 is used. Above that,
 * only 0x0019, 0x001e, 0x001f, 0x0021 and 0x0030 to 0x0032 plus 0x0035 appear. Being compile-time
 * constants, they are inlined into referencing classes, so changing one requires recompiling those
 * classes.
 */
package com.example.resource;

public final class LayoutIds {
	/**
	 * These fifteen occupy 0x0000 to 0x000e exactly in declaration order, so a value here can be
	 * read off its position in the run.
	 */
	public static final int abc_action_bar_decor = 0x7f040000;
	public static final int abc_action_bar_decor_include = 0x7f040001;
	public static final int abc_action_bar_decor_overlay = 0x7f040002;
	public static final int abc_action_bar_home = 0x7f040003;
	public static final int abc_action_bar_tab = 0x7f040004;
	public static final int abc_action_bar_tabbar = 0x7f040005;
	public static final int abc_action_bar_title_item = 0x7f040006;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f040007;
	public static final int abc_action_menu_item_layout = 0x7f040008;
	public static final int abc_action_menu_layout = 0x7f040009;
	public static final int abc_action_mode_bar = 0x7f04000a;
	public static final int abc_action_mode_close_item = 0x7f04000b;
	public static final int abc_activity_chooser_view = 0x7f04000c;
	public static final int abc_activity_chooser_view_include = 0x7f04000d;
	public static final int abc_activity_chooser_view_list_item = 0x7f04000e;

	/**
	 * The checkbox, icon, layout and radio list-menu variants take 0x0010, 0x0011, 0x0012 and
	 * 0x0013 between them, despite being declared in three separate places.
	 */
	public static final int abc_list_menu_item_layout = 0x7f040012;
	public static final int abc_list_menu_item_radio = 0x7f040013;

	public static final int abc_popup_menu_item_layout = 0x7f040014;
	public static final int abc_expanded_menu_layout = 0x7f04000f;
	public static final int abc_list_menu_item_checkbox = 0x7f040010;
	public static final int abc_simple_decor = 0x7f040017;

	/**
	 * The pick-photo and pick-contacts layouts sit well above the abc_ block. The activity screens
	 * take 0x001e and 0x001f, and their item rows take 0x0030 and 0x0031.
	 */
	public static final int item_pick_photo = 0x7f040031;
	public static final int activity_pick_contacts = 0x7f04001e;
	public static final int item_pick_contacts = 0x7f040030;
	public static final int activity_pick_photo = 0x7f04001f;

	public static final int layout_loading_dialog = 0x7f040032;

	public static final int abc_list_menu_item_icon = 0x7f040011;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
	public static final int abc_search_view = 0x7f040016;
	public static final int activity_base = 0x7f040019;
	public static final int dialog_edit_my_note = 0x7f040021;
	/**
	 * This is the highest value in the class, 0x0035; 0x0033 and 0x0034 are unused.
	 */
	public static final int support_simple_spinner_dropdown_item = 0x7f040035;

}
