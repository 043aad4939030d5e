/*
 * Gives the downloader library's DownloaderService its public key, salt and alarm receiver class.
 * The library calls these getters, and the receiver name sends its alarms to
 * LucidOBBAlarmReceiver.
 */
package com.bradaza.gw3.lucidobb;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class LucidOBBDownloaderService extends DownloaderService {

    public static final byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    @Override
    public String getPublicKey() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }

    @Override
    public byte[] getSALT() {
        return salt;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return LucidOBBAlarmReceiver.class.getName();
    }

}
