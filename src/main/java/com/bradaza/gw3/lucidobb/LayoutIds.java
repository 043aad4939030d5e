/*
 * Integer layout ids; the downloader activity uses only main, passing it to setContentView in
 * initViews. A value must match a layout packaged with the app, or inflation fails when the screen
 * is built. The other constants are not used by that activity.
 */
package com.bradaza.gw3.lucidobb;

public final class LayoutIds {
    public static final int abc_action_bar_title_item             = 0x7f030000;
    public static final int abc_action_bar_up_container           = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout   = 0x7f030002;
    public static final int abc_action_menu_item_layout           = 0x7f030003;
    public static final int abc_action_menu_layout                = 0x7f030004;
    public static final int abc_action_mode_bar                   = 0x7f030005;
    public static final int abc_action_mode_close_item_material   = 0x7f030006;
    public static final int abc_activity_chooser_view             = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item   = 0x7f030008;
    public static final int abc_alert_dialog_material             = 0x7f030009;
    public static final int abc_dialog_title_material             = 0x7f03000a;
    public static final int abc_expanded_menu_layout              = 0x7f03000b;
    public static final int abc_list_menu_item_checkbox           = 0x7f03000c;
    public static final int abc_list_menu_item_icon               = 0x7f03000d;
    public static final int abc_list_menu_item_layout             = 0x7f03000e;
    public static final int abc_list_menu_item_radio              = 0x7f03000f;
    public static final int abc_popup_menu_item_layout            = 0x7f030010;
    public static final int abc_screen_content_include            = 0x7f030011;
    public static final int abc_screen_simple                     = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar                    = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line  = 0x7f030015;
    public static final int abc_search_view                       = 0x7f030016;
    public static final int abc_select_dialog_material            = 0x7f030017;
    public static final int abc_simple_dropdown_hint              = 0x7f030018;
    /**
     * The downloader screen layout; it must contain every view id that initViews looks up, because
     * a missing one comes back null and the next call on that view throws.
     */
    public static final int main                                  = 0x7f030028;
    public static final int notification_media_action             = 0x7f030029;
    public static final int notification_media_cancel_action      = 0x7f03002a;
    public static final int notification_template_big_media       = 0x7f03002b;
    public static final int notification_template_big_media_narrow = 0x7f03002c;
    public static final int notification_template_lines           = 0x7f03002d;
    public static final int notification_template_media           = 0x7f03002e;
    public static final int notification_template_part_chronometer = 0x7f03002f;
    public static final int notification_template_part_time        = 0x7f030030;
    public static final int select_dialog_item_material           = 0x7f030031;
    public static final int select_dialog_multichoice_material    = 0x7f030032;
    public static final int select_dialog_singlechoice_material   = 0x7f030033;
    public static final int status_bar_ongoing_event_progress_bar = 0x7f030035;
    public static final int support_simple_spinner_dropdown_item  = 0x7f030036;
}
