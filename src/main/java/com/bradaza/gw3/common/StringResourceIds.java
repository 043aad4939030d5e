/*
 * String resource ids kept as compile-time int constants, so classes using them inline the values
 * and must be recompiled after a change. Each value has to match the app's generated resource
 * table, or a lookup returns the wrong text or fails.
 */
package com.bradaza.gw3.common;

public final class StringResourceIds {
    /**
     * Entries are sorted by name, not by id, so the numbers run out of order; keep each one
     * unique.
     */
    public static final int CloudSave_FailedToReadSaveGame = 0x7f0b0080;
    public static final int CloudSave_FailedToWriteSaveGame = 0x7f0b0081;
    /**
     * Like every id here, it is passed to calls such as Context.getString, which return the text
     * for the current locale.
     */
    public static final int NoConnectionOrExpansions = 0x7f0b008c;
    public static final int appSignInOtherError = 0x7f0b007c;
    public static final int app_name = 0x7f0b007f;
    public static final int cancelled = 0x7f0b008a;
    public static final int com_facebook_choose_friends = 0x7f0b0068;
    public static final int com_facebook_dialogloginactivity_ok_button = 0x7f0b0057;
    public static final int com_facebook_image_download_unknown_error = 0x7f0b0073;
    public static final int com_facebook_internet_permission_error_message = 0x7f0b006c;
    public static final int com_facebook_internet_permission_error_title = 0x7f0b006b;
    public static final int com_facebook_like_button_liked = 0x7f0b0059;
    public static final int com_facebook_like_button_not_liked = 0x7f0b0058;
    public static final int com_facebook_loading = 0x7f0b006a;
    public static final int com_facebook_loginview_cancel_action = 0x7f0b005f;
    public static final int com_facebook_loginview_log_in_button = 0x7f0b005b;
    public static final int com_facebook_loginview_log_out_action = 0x7f0b005e;
    public static final int com_facebook_loginview_log_out_button = 0x7f0b005a;
    public static final int com_facebook_loginview_logged_in_as = 0x7f0b005c;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0b005d;
    public static final int com_facebook_logo_content_description = 0x7f0b0060;
    public static final int com_facebook_nearby = 0x7f0b0069;
    public static final int com_facebook_picker_done_button_text = 0x7f0b0067;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0b0065;
    public static final int com_facebook_placepicker_subtitle_format = 0x7f0b0064;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0b0066;
    public static final int com_facebook_requesterror_password_changed = 0x7f0b006f;
    public static final int com_facebook_requesterror_permissions = 0x7f0b0071;
    public static final int com_facebook_requesterror_reconnect = 0x7f0b0070;
    public static final int com_facebook_requesterror_relogin = 0x7f0b006e;
    public static final int com_facebook_requesterror_web_login = 0x7f0b006d;
    public static final int com_facebook_tooltip_default = 0x7f0b0072;
    public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f0b0061;
    public static final int com_facebook_usersettingsfragment_logged_in = 0x7f0b0062;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f0b0063;
    public static final int error = 0x7f0b008b;
    public static final int facebook_app_id = 0x7f0b007e;
    public static final int fbInviteFriends = 0x7f0b0082;
    public static final int fbInvitePending = 0x7f0b0083;
    public static final int fbNetworkError = 0x7f0b0085;
    public static final int fbPermissionNotGranted = 0x7f0b0087;
    public static final int fbRequestCancelled = 0x7f0b0084;
    public static final int fbRequestSent = 0x7f0b0086;
    public static final int gw3_activity = 0x7f0b007d;
    public static final int loginCancelled = 0x7f0b0088;
    public static final int ok = 0x7f0b0089;
}
