/*
 * Runnable queued on the GL thread that calls the native restart popup for a cloud save conflict.
 */
package com.bradaza.gw3.dimensions;

import com.bradaza.gw3.common.GW3JNILib;

class ConflictPopupRunnable implements Runnable
{
	final CloudSaveWriter writer;

	ConflictPopupRunnable(CloudSaveWriter writer )
	{
		this.writer = writer;
	}
	@Override
	public void run()
	{
		GW3JNILib.showRestartDueToCloudSaveConflictPopup();
	}
}
