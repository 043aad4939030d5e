/*
 * Integer view ids that LucidOBBDownloaderActivity passes to findViewById after loading the layout
 * from LayoutIds. Each value must match the id of a view in that layout, or the lookup returns
 * null and the first call on that view throws. The activity reads statusText, progressBar, the
 * four progress text views, downloaderDashboard, approveCellular and three buttons; the remaining
 * constants are not passed to any lookup in the activity.
 */
package com.bradaza.gw3.lucidobb;

public final class ViewIds {
    public static final int action0                               = 0x7f0a0099;
    public static final int action_bar                            = 0x7f0a0060;
    public static final int action_bar_activity_content           = 0x7f0a0003;
    public static final int action_bar_container                  = 0x7f0a005f;
    public static final int action_bar_root                       = 0x7f0a005b;
    public static final int action_bar_spinner                    = 0x7f0a0002;
    public static final int action_bar_subtitle                   = 0x7f0a0044;
    public static final int action_bar_title                      = 0x7f0a0043;
    public static final int action_context_bar                    = 0x7f0a0061;
    public static final int action_divider                        = 0x7f0a009d;
    public static final int action_menu_divider                   = 0x7f0a0005;
    public static final int action_menu_presenter                 = 0x7f0a0006;
    public static final int action_mode_bar                       = 0x7f0a005d;
    public static final int action_mode_bar_stub                  = 0x7f0a005c;
    public static final int action_mode_close_button              = 0x7f0a0045;
    public static final int activity_chooser_view_content         = 0x7f0a0046;
    public static final int alertTitle                            = 0x7f0a0050;
    public static final int always                                = 0x7f0a0019;
    public static final int appIcon                               = 0x7f0a00a9;
    /**
     * The cellular approval panel, shown only in the two states that need cellular permission and
     * hidden by ApproveCellularClickListener as soon as the user approves.
     */
    public static final int approveCellular                       = 0x7f0a0093;
    public static final int beginning                             = 0x7f0a0020;
    public static final int buttonPanel                           = 0x7f0a0056;
    public static final int buttonRow                             = 0x7f0a0096;
    public static final int cancelButton                          = 0x7f0a0092;
    public static final int cancel_action                         = 0x7f0a009a;
    public static final int checkbox                              = 0x7f0a0058;
    public static final int chronometer                           = 0x7f0a00a0;
    public static final int collapseActionView                    = 0x7f0a001a;
    public static final int contentPanel                          = 0x7f0a0051;
    public static final int custom                                = 0x7f0a0055;
    public static final int customPanel                           = 0x7f0a0054;
    public static final int decor_content_parent                  = 0x7f0a005e;
    public static final int default_activity_button               = 0x7f0a0049;
    public static final int description                           = 0x7f0a00ae;
    public static final int dialog                                = 0x7f0a001e;
    public static final int disableHome                           = 0x7f0a000d;
    /**
     * The progress dashboard panel, hidden for the cellular permission and failure states and
     * shown for every other state handled before completion.
     */
    public static final int downloaderDashboard                   = 0x7f0a0090;
    /**
     * A separate id from progressBar; initViews looks up progressBar, not this one.
     */
    public static final int downloaderDashboardProgressBar        = 0x7f0a008a;
    public static final int dropdown                              = 0x7f0a001f;
    public static final int edit_query                            = 0x7f0a0062;
    public static final int end                                   = 0x7f0a0021;
    public static final int end_padder                            = 0x7f0a00a5;
    public static final int expand_activities_button              = 0x7f0a0047;
    public static final int expanded_menu                         = 0x7f0a0057;
    public static final int home                                  = 0x7f0a0000;
    public static final int homeAsUp                              = 0x7f0a000e;
    public static final int icon                                  = 0x7f0a004b;
    public static final int ifRoom                                = 0x7f0a001b;
    public static final int image                                 = 0x7f0a0048;
    public static final int info                                  = 0x7f0a00a4;
    public static final int line1                                 = 0x7f0a009e;
    public static final int line3                                 = 0x7f0a00a2;
    public static final int listMode                              = 0x7f0a000a;
    public static final int list_item                             = 0x7f0a004a;
    public static final int media_actions                         = 0x7f0a009c;
    public static final int middle                                = 0x7f0a0022;
    public static final int multiply                              = 0x7f0a0014;
    public static final int never                                 = 0x7f0a001c;
    public static final int none                                  = 0x7f0a000f;
    public static final int normal                                = 0x7f0a000b;
    public static final int notificationLayout                    = 0x7f0a00a8;
    public static final int parentPanel                           = 0x7f0a004d;
    /**
     * The pause and resume button, whose label setPausedState switches and whose clicks
     * PauseResumeClickListener handles.
     */
    public static final int pauseButton                           = 0x7f0a0091;
    /**
     * Receives the downloaded and total amounts as text built by the library helper from the
     * overall byte counts.
     */
    public static final int progressAsFraction                    = 0x7f0a008b;
    /**
     * Receives the truncated whole percentage followed by a percent sign.
     */
    public static final int progressAsPercentage                  = 0x7f0a008c;
    /**
     * Receives the speed string formatted through the kilobytes per second string resource.
     */
    public static final int progressAverageSpeed                  = 0x7f0a008e;
    /**
     * The bar whose max and progress hold byte counts divided by 256, and which becomes
     * indeterminate in the idle and connecting states.
     */
    public static final int progressBar                           = 0x7f0a008d;
    public static final int progressTimeRemaining                 = 0x7f0a008f;
    /**
     * A separate id from progressBar; the downloader activity never looks it up.
     */
    public static final int progress_bar                          = 0x7f0a00ad;
    public static final int progress_bar_frame                    = 0x7f0a00ac;
    public static final int progress_circular                     = 0x7f0a0007;
    public static final int progress_horizontal                   = 0x7f0a0008;
    public static final int progress_text                         = 0x7f0a00aa;
    public static final int radio                                 = 0x7f0a005a;
    /**
     * The resume-over-cellular button inside the approval panel, wired to
     * ApproveCellularClickListener; it is kept only as a local in initViews.
     */
    public static final int resumeOverCellular                    = 0x7f0a0097;
    public static final int screen                                = 0x7f0a0015;
    public static final int scrollView                            = 0x7f0a0052;
    public static final int search_badge                          = 0x7f0a0064;
    public static final int search_bar                            = 0x7f0a0063;
    public static final int search_button                         = 0x7f0a0065;
    public static final int search_close_btn                      = 0x7f0a006a;
    public static final int search_edit_frame                     = 0x7f0a0066;
    public static final int search_go_btn                         = 0x7f0a006c;
    public static final int search_mag_icon                       = 0x7f0a0067;
    public static final int search_plate                          = 0x7f0a0068;
    public static final int search_src_text                       = 0x7f0a0069;
    public static final int search_voice_btn                      = 0x7f0a006d;
    public static final int select_dialog_listview                = 0x7f0a006e;
    public static final int shortcut                              = 0x7f0a0059;
    public static final int showCustom                            = 0x7f0a0010;
    public static final int showHome                              = 0x7f0a0011;
    public static final int showTitle                             = 0x7f0a0012;
    public static final int split_action_bar                      = 0x7f0a0004;
    public static final int src_atop                              = 0x7f0a0016;
    public static final int src_in                                = 0x7f0a0017;
    public static final int src_over                              = 0x7f0a0018;
    /**
     * The status line that setStatusText fills with the library string for the current download
     * state.
     */
    public static final int statusText                            = 0x7f0a0089;
    public static final int status_bar_latest_event_content       = 0x7f0a009b;
    public static final int submit_area                           = 0x7f0a006b;
    public static final int tabMode                               = 0x7f0a000c;
    public static final int text                                  = 0x7f0a00a3;
    public static final int text2                                 = 0x7f0a00a1;
    public static final int textPausedParagraph1                  = 0x7f0a0094;
    public static final int textPausedParagraph2                  = 0x7f0a0095;
    public static final int textSpacerNoButtons                   = 0x7f0a0053;
    public static final int time                                  = 0x7f0a009f;
    public static final int time_remaining                        = 0x7f0a00ab;
    public static final int title                                 = 0x7f0a004c;
    public static final int title_template                        = 0x7f0a004f;
    public static final int topPanel                              = 0x7f0a004e;
    public static final int up                                    = 0x7f0a0001;
    public static final int useLogo                               = 0x7f0a0013;
    /**
     * The button that opens the system Wi-Fi settings screen through WifiSettingsClickListener.
     */
    public static final int wifiSettingsButton                    = 0x7f0a0098;
    public static final int withText                              = 0x7f0a001d;
    public static final int wrap_content                          = 0x7f0a0009;
}
