/*
 * Background task that uploads one save blob to the CloudSaveData snapshot. Under the manager's
 * lock it opens or creates the snapshot and compares its checksum with the one native code last
 * knew. It then either writes and commits the new data, or queues a popup on the GL thread
 * instead. On every path it afterwards posts SaveCompleteNotifier to the UI thread, which resets
 * writeState through the manager.
 */
package com.bradaza.gw3.dimensions;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

class CloudSaveWriter implements Runnable
{
    final CloudSaveManager cloudSaveManager;

    private byte[] data;
    private Bitmap icon;
    private String saveName;
	/**
	 * Receives onCloudSaveComplete through SaveCompleteNotifier. CloudSaveManager passes itself
	 * both here and as cloudSaveManager.
	 */
	CloudSaveManager callback;
	private int oldCrc;
	private int version;
		
    public CloudSaveWriter(CloudSaveManager cloudSaveManager, byte[] data, Bitmap icon, String saveName, CloudSaveManager callback, int oldCrc, int version)
	{
    	this.cloudSaveManager = cloudSaveManager;
		this.data = data;
		this.icon = icon;
		this.saveName = saveName;
		this.callback = callback;
		this.oldCrc = oldCrc;
		this.version = version;
	}

	/**
	 * Both notify methods queue a runnable on the GL thread instead of uploading, so the cloud
	 * data stays as it is.
	 */
	private void notifyModifiedExternally()
    {
	    Log.w("CloudSave", "writeSnapshot FAILED opening snapshot SAVE UPDATED ON OTHER DEVICE (NO CLOUD CONFLICT)");
		GW3Activity.GetInstance().getGLView().queueEvent(new ConflictPopupRunnable(this));
    }

    private void notifyCloudConflict()
    {
	    Log.w("CloudSave", "writeSnapshot FAILED opening snapshot SAVE UPDATED ON OTHER DEVICE (CLOUD CONFLICT)");
		GW3Activity.GetInstance().getGLView().queueEvent(new CloudSaveConflictRunnable(this));
    }

    @Override
    public void run()
    {
        boolean success = false;
        try
        {
        	// Held for the whole open, compare and commit sequence, so a load cannot run in the
        	// middle of it.
        	cloudSaveManager.lock.lock();
	    	if(cloudSaveManager.googleApiClient.isConnected())
	    	{
	        	Log.i("CloudSave", "Thread run writeSnapshot Called");
	        
	        	Snapshot snapshot = null;
	        	// true creates the snapshot if it does not exist yet. await blocks this thread.
	        	Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open(cloudSaveManager.googleApiClient, "CloudSaveData", true).await();
	        	
	        	Status status =  openResult.getStatus();
	        	
	        	if(status.isSuccess())
	        	{
	        		Log.i("CloudSave","writeSnapshot success opening snapshot");
	        		snapshot = openResult.getSnapshot();
	        	}
	        	
	        	if(snapshot != null)	// valid snapshot, write to it.
	        	{
	            	// A result of 0 comes from a read error or from a zero checksum returned by
	            	// native code.
	            	int snapshotCrc = cloudSaveManager.getSnapshotCrc(snapshot);
	            	
	            	Log.i("CloudSave", String.format("CloudSave - snapshot CRC is %d. old CRC is %d", snapshotCrc, oldCrc ) );

	            	// Code can now determine if the save was modified compared to when the native code loaded it.
	            	boolean cloudSaveModifiedExternally = false;
	            	
	            	// special case - we saved locally, forces crc to be -1, thus we want the CRC mismatch to be forced
	        		if( oldCrc == -1 )
	        		{
	        			Log.i("CloudSave", "CloudSave - forcing upload of more recent local data to the cloud.");		            			
	        		}
            		// We can have a valid cloud save with a CRC of 0 here, if we do we need to overwrite it (process the data)
            		else if ( snapshotCrc == 0 )
	            	{
	            		Log.e("CloudSave", "CloudSave - snapshot is invalid (most likely invalid size) - will overwrite.");		
	            	}
	            	else	// we can compare crc's
	            	{
	            		// If snapshotCrc and oldCrc are both 1234, the data uploads. If they are
	            		// 1234 and 5678, the popup is shown and nothing is written.
	            		cloudSaveModifiedExternally = ( snapshotCrc != oldCrc ); 
	            	}
	            	
            		if( cloudSaveModifiedExternally )
            		{
            			Log.i("CloudSave", "CloudSave - cloudSaveModifiedExternally - will prompt.");
            			notifyModifiedExternally();
            			Games.Snapshots.discardAndClose(cloudSaveManager.googleApiClient, snapshot);
            		}
            		else
            		{    
		            	Log.i("CloudSave", "CloudSave - not modified externally.");

		            	SnapshotContents contents = snapshot.getSnapshotContents();
                    	// writeBytes changes only the opened copy. commitAndClose below sends it
                    	// together with the cover image and description.
                    	contents.writeBytes(data);
                    	
		            	//save the SnapshotMetadataChange and the data to the snapshot.
		            	SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().setCoverImage(icon)
			                .setDescription(saveName)
			                .build();
			          	// The commit result is not awaited, so success means the commit was
			          	// issued.
			          	Games.Snapshots.commitAndClose(cloudSaveManager.googleApiClient, snapshot, metadataChange);
			          	Log.i("CloudSave", "Games.Snapshots.commitAndClose");
		           	
	        	    	success = true;			            		
            		}
	        	}
	        	else
	        	{
	        		int statusCode = status.getStatusCode();
	        		// A snapshot conflict from the open leads to the cloud conflict popup. Any other
	        		// failure is only logged.
	        		if(statusCode == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT)
	        		{
	        			notifyCloudConflict();
	        		}
	        		else
	        		{
	        			Log.e("CloudSave", String.format("writeSnapshot FAILED opening snapshot error %d", statusCode));
	        		}
	        	}
	    	}
	    	else
	    	{
	    		Log.i("TAG", "Failed to write cloud save as not connected to Google Play");
	    	}
        }
        finally
        {
        	cloudSaveManager.lock.unlock();
        }
        // Posted outside the lock on every path, including when not connected, so writeState
        // always gets reset.
        GW3Activity.GetInstance().runOnUiThread( new SaveCompleteNotifier( this, success ) );
    }
}
