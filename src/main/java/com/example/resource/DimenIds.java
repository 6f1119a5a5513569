/*
 * Holds twenty-four dimension identifiers as public static final int constants, all sharing the
 * upper half 0x7f09, with distinct low halves between 0x0000 and 0x001b. 0x000e, 0x0016, 0x0019
 * and 0x001a are unused. Because they are compile-time constants, referencing classes keep the old
 * value until they are recompiled.
 */
package com.example.resource;

public final class DimenIds {

	/**
	 * The first seven declarations together fill 0x0000 to 0x0006, but not in the order declared:
	 * the title size is 0x0006 and the default height is 0x0000.
	 */
	public static final int abc_action_bar_title_text_size = 0x7f090006;

	public static final int abc_action_bar_subtitle_text_size = 0x7f090004;

	public static final int abc_action_bar_subtitle_top_margin = 0x7f090005;

	public static final int abc_action_bar_subtitle_bottom_margin = 0x7f090003;

	public static final int abc_action_bar_default_height = 0x7f090000;

	public static final int abc_action_bar_icon_vertical_padding = 0x7f090001;

	public static final int abc_action_bar_progress_bar_size = 0x7f090002;

	public static final int abc_action_button_min_width = 0x7f09000d;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f090010;
	public static final int abc_action_bar_stacked_max_height = 0x7f09000f;

	public static final int abc_dropdownitem_icon_width = 0x7f090011;
	public static final int abc_panel_menu_list_width = 0x7f090014;

	public static final int abc_search_view_preferred_width = 0x7f090015;
	public static final int abc_dropdownitem_text_padding_left = 0x7f090012;

	/**
	 * tv and the two checkedbox sizes take 0x001b, 0x0018 and 0x0017, above every other constant
	 * here, which tops out at 0x0015.
	 */
	public static final int tv = 0x7f09001b;
	public static final int checkedbox_width = 0x7f090018;
	public static final int checkedbox_height = 0x7f090017;

	/**
	 * Although declared last, six of these fill 0x0007 to 0x000c, below the action-button width at
	 * 0x000d. The padding-right entry instead sits at 0x0013, next to padding-left at 0x0012.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f090007;
	public static final int abc_dropdownitem_text_padding_right = 0x7f090013;
	public static final int abc_search_view_text_min_width = 0x7f090008;
	public static final int dialog_fixed_height_major = 0x7f090009;
	public static final int dialog_fixed_height_minor = 0x7f09000a;
	public static final int dialog_fixed_width_major = 0x7f09000b;
	public static final int dialog_fixed_width_minor = 0x7f09000c;
}
