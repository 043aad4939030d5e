/*
 * Layout resource ids kept as compile-time int constants, so classes using them inline the values.
 * Each value must match the app's generated resource table, or inflation loads the wrong layout or
 * fails.
 */
package com.bradaza.gw3.common;

public final class LayoutResourceIds {
    public static final int com_facebook_friendpickerfragment = 0x7f030019;
    public static final int com_facebook_login_activity_layout = 0x7f03001a;
    public static final int com_facebook_picker_activity_circle_row = 0x7f03001b;
    public static final int com_facebook_picker_checkbox = 0x7f03001c;
    public static final int com_facebook_picker_image = 0x7f03001d;
    public static final int com_facebook_picker_list_row = 0x7f03001e;
    public static final int com_facebook_picker_list_section_header = 0x7f03001f;
    public static final int com_facebook_picker_search_box = 0x7f030020;
    public static final int com_facebook_picker_title_bar = 0x7f030021;
    public static final int com_facebook_picker_title_bar_stub = 0x7f030022;
    public static final int com_facebook_placepickerfragment = 0x7f030023;
    public static final int com_facebook_placepickerfragment_list_row = 0x7f030024;
    public static final int com_facebook_search_bar_layout = 0x7f030025;
    public static final int com_facebook_tooltip_bubble = 0x7f030026;
    public static final int com_facebook_usersettingsfragment = 0x7f030027;
    /**
     * SplashScreen.show inflates this layout into a fresh LinearLayout and adds the result over
     * the game view.
     */
    public static final int splash = 0x7f030034;
}
