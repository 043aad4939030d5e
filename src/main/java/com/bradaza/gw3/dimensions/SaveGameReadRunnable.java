/*
 * Holds a save data buffer and, when run, passes that same array unchanged to the native
 * onSaveGameReadComplete callback.
 */
package com.bradaza.gw3.dimensions;

import com.bradaza.gw3.common.GW3JNILib;

class SaveGameReadRunnable implements Runnable
{
    final byte[] saveData;
    final GW3Activity activity;
    SaveGameReadRunnable(GW3Activity activity, byte[] saveData)
    {
        this.activity = activity;
        this.saveData = saveData;
    }

    @Override
    public void run() {
        GW3JNILib.onSaveGameReadComplete(saveData);
    }
}
