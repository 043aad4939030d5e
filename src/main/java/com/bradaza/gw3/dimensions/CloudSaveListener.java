/*
 * Callbacks that CloudSaveManager forwards when an upload or a download finishes.
 */
package com.bradaza.gw3.dimensions;

public interface CloudSaveListener
{
	void onCloudSaveComplete(boolean success);
	void onCloudLoadComplete(boolean success, boolean notifyNative);
}
