/*
 * Runnable posted to the UI thread that reports an upload's result to the writer's callback.
 */
package com.bradaza.gw3.dimensions;

class SaveCompleteNotifier implements Runnable
{
	final CloudSaveWriter writer;
	final boolean success;
	
	SaveCompleteNotifier( CloudSaveWriter writer, boolean success )
	{
		this.writer = writer;
		this.success = success;
	}
	
	@Override
	public void run()
	{
		writer.callback.onCloudSaveComplete(success);
	}
}
