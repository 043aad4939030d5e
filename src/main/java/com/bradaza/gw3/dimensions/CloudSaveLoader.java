/*
 * AsyncTask that downloads the CloudSaveData snapshot. doInBackground works under the shared lock:
 * it opens the snapshot without creating it, resolves conflicts through CloudSaveManager, stores
 * the bytes in savedData and returns 1 or 0. onPostExecute passes that result and the notifyNative
 * flag to onCloudLoadComplete on the UI thread.
 */
package com.bradaza.gw3.dimensions;

import android.os.AsyncTask;
import android.util.Log;

import com.bradaza.gw3.common.GW3JNILib;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

class CloudSaveLoader extends AsyncTask<Void, Void, Integer>
{
	final CloudSaveManager cloudSaveManager;

	/**
	 * Defaults to true. loadFromCloud, the only place shown that creates a loader, sets it before
	 * execute.
	 */
	private boolean notifyNative = true;
	
	CloudSaveLoader( CloudSaveManager cloudSaveManager )
	{
		this.cloudSaveManager = cloudSaveManager;
	}
	
	protected Integer loadSnapshotData(Void... params)
	{
		boolean reportSuccess = false;
		try
		{
			// Taken before the connection check, so a running upload finishes before the snapshot
			// is opened. The finally block releases it on every path.
			cloudSaveManager.lock.lock();
			if(cloudSaveManager.googleApiClient.isConnected() ) 
			{
				// false means a missing snapshot is not created. await blocks this worker thread.
				Snapshots.OpenSnapshotResult saveResult = Games.Snapshots.open(cloudSaveManager.googleApiClient, "CloudSaveData", false).await();
            	
    			// Starting at depth 0, a conflict is resolved and the new result checked again, up to
    			// the nesting limit inside. A conflict still left there is logged below as no snapshot found.
    			Snapshot snapshot = cloudSaveManager.resolveSnapshotConflict(saveResult, 0 );
            				            							
    			if(snapshot != null )
    			{
	                try 
	                {
	                	SnapshotContents contents = snapshot.getSnapshotContents();	// may throw
	                	cloudSaveManager.savedData = contents.readFully();
	                		   
	                	Log.i("CloudSave", "AsyncCloudSaveLoader reading snapshot - dumping data");
	                	// The returned checksum is discarded here.
	                	GW3JNILib.getSaveGameCRC(cloudSaveManager.savedData);
	                	Log.i("CloudSave", "AsyncCloudSaveLoader reading snapshot - end dumping data");
	                	
						Log.i("CloudSave","Snapshot opened.");
						reportSuccess = true;		// good result! - we opened the snapshot.
	                } 
					catch (IOException e) 
	            	{
						Log.e("CloudSave", "Error while reading Snapshot.", e);
					}
    			}
    			else
    			{
    				// no snapshot returned, log and move on.
					Log.w("CloudSave","No snapshot was found." );
    			}
			}
			else
			{
				Log.w("CloudSave", "Unable to read snapshot as not connected to Google Play Services");
			}
		}
		finally
		{
			cloudSaveManager.lock.unlock();
		}
		// 1 means the snapshot was read. 0 covers not connected, no snapshot and read errors.
		return reportSuccess?1:0;
	}
	protected void reportLoadResult(Integer result) 
    {
    	Log.i("CloudSave", String.format("AsyncCloudSaveLoader::onPostExecute Cloud load success: %s call jni: %s", result==1?"TRUE":"FALSE", notifyNative?"TRUE":"FALSE"));
    	cloudSaveManager.onCloudLoadComplete(result==1, notifyNative);
    }
    
    public void setNotifyNative( boolean notify )
    {
    	notifyNative = notify;
    }
    
	@Override
	protected Integer doInBackground(Void... params) 
	{
		return loadSnapshotData(params);
	}

    @Override
    protected void onPostExecute(Integer result) 
    {
    	reportLoadResult(result);
    } 
}
