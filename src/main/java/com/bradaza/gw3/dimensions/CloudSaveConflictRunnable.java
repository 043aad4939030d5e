/*
 * Runnable that, when run, asks the native library to show the popup asking for a restart because
 * of a cloud save conflict.
 */
package com.bradaza.gw3.dimensions;

import com.bradaza.gw3.common.GW3JNILib;

class CloudSaveConflictRunnable implements Runnable {
    final CloudSaveWriter host;
    CloudSaveConflictRunnable(CloudSaveWriter host)
    {
        this.host = host;
    }

    @Override
    public void run() {
        GW3JNILib.showRestartDueToCloudSaveConflictPopup();
    }
}
