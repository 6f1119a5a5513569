/*
 * Holds eighty view identifiers as public static final int constants, all sharing the upper half
 * 0x7f0d, with distinct low halves spread from 0x0007 to 0x00d8 and many gaps. Names with a shared
 * prefix mostly occupy consecutive values, though not in the order they are declared. As
 * compile-time constants, they are inlined into referencing classes, so a changed value needs
 * those classes recompiled.
 */
package com.example.resource;

public final class ViewIds {

    /**
     * The action bar and chooser names use 0x0007 to 0x0009, then every value from 0x0030 to
     * 0x003f, but not in declaration order. For example, up is 0x0037 while action_bar_root is
     * 0x0030.
     */
    public static final int action_bar_activity_content = 0x7f0d0007;

    public static final int action_menu_divider = 0x7f0d0008;

    public static final int action_menu_presenter = 0x7f0d0009;

    public static final int split_action_bar = 0x7f0d0034;

    public static final int action_bar_overlay_layout = 0x7f0d0035;

    public static final int action_context_bar = 0x7f0d0033;

    public static final int top_action_bar = 0x7f0d0036;

    public static final int up = 0x7f0d0037;

    public static final int action_bar = 0x7f0d0032;

    public static final int action_bar_container = 0x7f0d0031;

    public static final int action_bar_root = 0x7f0d0030;

    public static final int action_bar_subtitle = 0x7f0d0039;

    public static final int action_bar_title = 0x7f0d0038;

    public static final int action_mode_close_button = 0x7f0d003a;

    public static final int activity_chooser_view_content = 0x7f0d003b;

    public static final int default_activity_button = 0x7f0d003e;

    public static final int expand_activities_button = 0x7f0d003c;

    public static final int image = 0x7f0d003d;

    public static final int list_item = 0x7f0d003f;

	/**
	 * never, withText, dialog and dropdown take 0x002c to 0x002f, continuing the 0x0028 to 0x002b
	 * run held by none, always, collapseActionView and ifRoom further down. checkbox and
	 * dialog_title sit elsewhere, at 0x0043 and 0x0083.
	 */
	public static final int never = 0x7f0d002c;
	public static final int withText = 0x7f0d002d;
	public static final int dialog = 0x7f0d002e;
	public static final int dropdown = 0x7f0d002f;
	public static final int checkbox = 0x7f0d0043;
	public static final int dialog_title = 0x7f0d0083;

    /**
     * This is the highest value in the class, 0x00d8, well above the next highest,
     * cb_item_pick_photo at 0x00c1.
     */
    public static final int finish_menu_photo = 0x7f0d00d8;

    /**
     * The eleven search names take every value from 0x0047 to 0x0051, and edit_query further down
     * holds 0x0046, just below them.
     */
    public static final int search_badge = 0x7f0d0048;

    public static final int search_bar = 0x7f0d0047;

    public static final int search_button = 0x7f0d0049;

    public static final int search_close_btn = 0x7f0d004e;

    public static final int search_edit_frame = 0x7f0d004a;

    public static final int search_go_btn = 0x7f0d0050;

    public static final int search_mag_icon = 0x7f0d004b;

    public static final int search_plate = 0x7f0d004c;

    public static final int search_src_text = 0x7f0d004d;

    public static final int search_voice_btn = 0x7f0d0051;

    public static final int submit_area = 0x7f0d004f;

    /**
     * These seven take 0x0084 to 0x008a, directly after dialog_title at 0x0083, though
     * dialog_cancel (0x0089) sorts before dialog_confirm (0x008a).
     */
    public static final int edit_my_note_content = 0x7f0d0084;

    public static final int edit_my_note_author = 0x7f0d0085;

    public static final int password_tips = 0x7f0d0086;

    public static final int line = 0x7f0d0087;

    public static final int dialog_confirm = 0x7f0d008a;

    public static final int dialog_cancel = 0x7f0d0089;

    public static final int time_select_RL1 = 0x7f0d0088;

	/**
	 * The pick-photo and pick-contacts ids split into two runs. Those without item in the name
	 * take 0x007c to 0x0080, and those with item take 0x00bd to 0x00c1.
	 */
	public static final int cb_item_pick_photo = 0x7f0d00c1;
	public static final int gv_pick_photo = 0x7f0d0080;
	public static final int tv_finish_pick_photo = 0x7f0d007f;

	public static final int lv_activity_pick_contacts = 0x7f0d007e;
	public static final int iv_back_activity_pick_contacts = 0x7f0d007d;
	public static final int rl_title_activity_pick_contacts = 0x7f0d007c;
	public static final int tv_name_item_pick_contacts = 0x7f0d00be;
	public static final int iv_item_pick_contacts = 0x7f0d00bd;
	public static final int tv_phone_item_pick_contacts = 0x7f0d00bf;
	public static final int iv_item_pick_photo = 0x7f0d00c0;
	/**
	 * ll_root_activity_base at 0x0056 stands alone, five above the top of the search run at
	 * 0x0051.
	 */
	public static final int ll_root_activity_base = 0x7f0d0056;

	/**
	 * The two progress ids take 0x0013 and 0x0014, and home below takes 0x0011. The names from
	 * listMode to middle fill 0x001c to 0x0027 without gaps, with end at 0x0026 coming before
	 * middle at 0x0027.
	 */
	public static final int progress_circular = 0x7f0d0013;
	public static final int progress_horizontal = 0x7f0d0014;
	public static final int listMode = 0x7f0d001c;
	public static final int tabMode = 0x7f0d001e;
	public static final int normal = 0x7f0d001d;
	public static final int showHome = 0x7f0d0022;
	public static final int showTitle = 0x7f0d0023;
	public static final int useLogo = 0x7f0d0024;
	public static final int beginning = 0x7f0d0025;
	public static final int middle = 0x7f0d0027;
	public static final int end = 0x7f0d0026;
	public static final int disableHome = 0x7f0d001f;
	public static final int homeAsUp = 0x7f0d0020;
	public static final int showCustom = 0x7f0d0021;
	public static final int icon = 0x7f0d0040;
	public static final int title = 0x7f0d0041;
	public static final int ifRoom = 0x7f0d002b;
	public static final int collapseActionView = 0x7f0d002a;
	public static final int shortcut = 0x7f0d0044;
	public static final int radio = 0x7f0d0045;
	public static final int home = 0x7f0d0011;

    /**
     * expanded_menu, at 0x0042, fills the gap between title at 0x0041 and checkbox at 0x0043.
     */
    public static final int expanded_menu = 0x7f0d0042;

	public static final int always = 0x7f0d0029;
	public static final int edit_query = 0x7f0d0046;
	public static final int none = 0x7f0d0028;

}
