/*
 * Integer string ids that LucidOBBDownloaderActivity passes to setText and getString. Each value
 * must match the app's generated resource table.
 */
package com.bradaza.gw3.lucidobb;

public final class StringIds {
    public static final int text_button_resume                    = 0x7f0b008d;
    public static final int text_button_pause                     = 0x7f0b008e;
    public static final int kilobytes_per_second                  = 0x7f0b008f;
    public static final int time_remaining                        = 0x7f0b0090;
}
