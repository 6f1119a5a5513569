/*
 * Holds 142 style and theme identifiers as public static final int constants, all sharing the
 * upper half 0x7f0a. Their low halves take each value from 0x0000 to 0x008d exactly once, so the
 * block has no gaps and no duplicates, and the next free value is 0x008e. Declaration order does
 * not follow value order, and names with the same prefix can land far apart. As compile-time
 * constants, they are copied into referencing classes, which must be recompiled to see a changed
 * value.
 */
package com.example.resource;

public final class StyleIds {
	/**
	 * These are the only three names outside the TextAppearance, Theme and Widget families, and
	 * they take 0x0041 to 0x0043. MyBaseTheme is 0x0043 even though it is listed first.
	 */
	public static final int MyBaseTheme = 0x7f0a0043;
	public static final int Default_CheckBox_Style = 0x7f0a0041;
	public static final int DownloadAppDialog = 0x7f0a0042;

	/**
	 * Theme_AppCompat_Light sits at 0x0062, alone between Theme_AppCompat_DialogWhenLarge at
	 * 0x0061 and Theme_AppCompat_Light_DarkActionBar at 0x0063, both declared much later.
	 */
	public static final int Theme_AppCompat_Light = 0x7f0a0062;

	/**
	 * Values 0x0000 to 0x0005 go to the four Theme_Base names here (0x0001, 0x0002, 0x0000,
	 * 0x0005) plus the two FixedSize dialog themes declared further down at 0x0003 and 0x0004.
	 */
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 0x7f0a0001;
	public static final int Theme_Base = 0x7f0a0002;
	public static final int Theme_Base_AppCompat_DialogWhenLarge = 0x7f0a0000;
	public static final int Theme_Base_Light = 0x7f0a0005;
	/**
	 * The AutoCompleteTextView styles are split across the range. The Light one is 0x0080 and the
	 * Light_Base one is 0x0009, while the plain one is 0x006f and the Base one is 0x0006.
	 */
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0a0080;
	public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0a0009;

	/**
	 * Declared apart from its Title sibling, yet its value 0x004b sits directly before
	 * TextAppearance_AppCompat_SearchResult_Title at 0x004c.
	 */
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0a004b;

	/**
	 * Every name from here to the Light_Base popup-menu pair contains Base, yet their values fall
	 * either in 0x000a to 0x0011 or in 0x0044 to 0x0046. The Base prefix alone therefore does not
	 * fix a value range.
	 */
	public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0a0044;
	public static final int TextAppearance_AppCompat_Base_SearchResult = 0x7f0a0045;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0a000a;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0a000b;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0a000c;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0a000d;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0a0046;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0a000e;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0a000f;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0a0010;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0a0011;
	/**
	 * The non-Base search-result, popup-menu, action-bar and action-mode appearances climb from
	 * 0x0047 to 0x0055. Only 0x004b is skipped, and it is held by the SearchResult_Subtitle
	 * declared above.
	 */
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0a0047;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0a0048;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0a0049;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0a004a;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0a004c;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0a004d;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0a004e;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0a004f;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0a0050;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0a0051;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0a0052;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0a0053;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0a0054;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0a0055;
	/**
	 * Nine Widget_Base appearances take 0x0012 to 0x001a consecutively, carrying on directly from
	 * the Light_Base popup-menu pair at 0x0010 and 0x0011.
	 */
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0a0012;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0a0013;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0a0014;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0a0015;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0a0016;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0a0017;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0a0018;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0a0019;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0a001a;
	/**
	 * Values resume at 0x0056 and climb without gaps through the Theme_AppCompat names to 0x0061.
	 * The next value, 0x0062, is the Theme_AppCompat_Light declared near the top.
	 */
	public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0a0056;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0a0057;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0a0058;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0a0059;
	public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0a005a;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0a005b;
	public static final int Theme_AppCompat = 0x7f0a005c;
	public static final int Theme_AppCompat_Base_CompactMenu = 0x7f0a005d;
	public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0a005e;
	public static final int Theme_AppCompat_CompactMenu = 0x7f0a005f;
	public static final int Theme_AppCompat_CompactMenu_Dialog = 0x7f0a0060;
	public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0a0061;
	public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0a0063;
	public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0a0064;
	/**
	 * The Theme_Base_AppCompat names use 0x001b to 0x001f, with the two FixedSize dialog variants
	 * breaking the run at 0x0003 and 0x0004.
	 */
	public static final int Theme_Base_AppCompat = 0x7f0a001b;
	public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 0x7f0a001c;
	public static final int Theme_Base_AppCompat_Dialog_FixedSize = 0x7f0a0003;
	public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 0x7f0a0004;
	public static final int Theme_Base_AppCompat_Light = 0x7f0a001d;
	public static final int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0a001e;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 0x7f0a001f;
	/**
	 * Eleven plain Widget_AppCompat styles run from 0x0065 to 0x006f in declaration order, and
	 * their Base counterparts below start back at 0x0020.
	 */
	public static final int Widget_AppCompat_ActionBar = 0x7f0a0065;
	public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0a0066;
	public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0a0067;
	public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0a0068;
	public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0a0069;
	public static final int Widget_AppCompat_ActionButton = 0x7f0a006a;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0a006b;
	public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0a006c;
	public static final int Widget_AppCompat_ActionMode = 0x7f0a006d;
	public static final int Widget_AppCompat_ActivityChooserView = 0x7f0a006e;
	public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0a006f;
	public static final int Widget_AppCompat_Base_ActionBar = 0x7f0a0020;
	public static final int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0a0021;
	public static final int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0a0022;
	public static final int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0a0023;
	public static final int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0a0024;
	public static final int Widget_AppCompat_Base_ActionButton = 0x7f0a0025;
	public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0a0026;
	public static final int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0a0027;
	/**
	 * Widget_AppCompat_Base_ActionMode is 0x0070, outside the 0x0020 to 0x002e stretch its
	 * neighbours fill. The Base AutoCompleteTextView and the two ProgressBar styles drop to
	 * 0x0006, 0x0007 and 0x0008.
	 */
	public static final int Widget_AppCompat_Base_ActionMode = 0x7f0a0070;
	public static final int Widget_AppCompat_Base_ActivityChooserView = 0x7f0a0028;
	public static final int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0a0006;
	public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0a0029;
	public static final int Widget_AppCompat_Base_ListPopupWindow = 0x7f0a002a;
	public static final int Widget_AppCompat_Base_ListView_DropDown = 0x7f0a002b;
	public static final int Widget_AppCompat_Base_ListView_Menu = 0x7f0a002c;
	public static final int Widget_AppCompat_Base_PopupMenu = 0x7f0a002d;
	public static final int Widget_AppCompat_Base_ProgressBar = 0x7f0a0007;
	public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0a0008;
	public static final int Widget_AppCompat_Base_Spinner = 0x7f0a002e;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0a0071;
	/**
	 * Fourteen Light styles take 0x0072 to 0x007f consecutively. The spinner line above holds
	 * 0x0071, and the Light AutoCompleteTextView near the top holds 0x0080.
	 */
	public static final int Widget_AppCompat_Light_ActionBar = 0x7f0a0072;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0a0073;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0a0074;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0a0075;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0a0076;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0a0077;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0a0078;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0a0079;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0a007a;
	public static final int Widget_AppCompat_Light_ActionButton = 0x7f0a007b;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0a007c;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0a007d;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0a007e;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0a007f;
	/**
	 * Thirteen Light_Base styles take 0x002f to 0x003b, continuing directly from the last
	 * Widget_AppCompat_Base value, 0x002e.
	 */
	public static final int Widget_AppCompat_Light_Base_ActionBar = 0x7f0a002f;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0a0030;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0a0031;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0a0032;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0a0033;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0a0034;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0a0035;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0a0036;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0a0037;
	public static final int Widget_AppCompat_Light_Base_ActionButton = 0x7f0a0038;
	public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 0x7f0a0039;
	public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0a003a;
	public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0a003b;
	/**
	 * Unlike its Light_Base neighbours, ActivityChooserView sits high at 0x0081. The rest resume
	 * at 0x003c to 0x0040, ending just below Default_CheckBox_Style at 0x0041.
	 */
	public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0a0081;
	public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0a003c;
	public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 0x7f0a003d;
	public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0a003e;
	public static final int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0a003f;
	public static final int Widget_AppCompat_Light_Base_Spinner = 0x7f0a0040;
	/**
	 * The last twelve take 0x0082 through 0x008d in declaration order. 0x008d is the highest value
	 * in the class, so 142 values in all.
	 */
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0a0082;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0a0083;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0a0084;
	public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0a0085;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0a0086;
	public static final int Widget_AppCompat_ListPopupWindow = 0x7f0a0087;
	public static final int Widget_AppCompat_ListView_DropDown = 0x7f0a0088;
	public static final int Widget_AppCompat_ListView_Menu = 0x7f0a0089;
	public static final int Widget_AppCompat_PopupMenu = 0x7f0a008a;
	public static final int Widget_AppCompat_ProgressBar = 0x7f0a008b;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0a008c;
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0a008d;

}
