/*
 * Coordinates cloud save upload and download through the Google Play Games Snapshots API.
 * saveToCloud starts a CloudSaveWriter thread, and loadFromCloud starts a CloudSaveLoader
 * AsyncTask. Both hold the shared lock, use googleApiClient, and report back on the UI thread
 * through onCloudSaveComplete or onCloudLoadComplete, which forward to the listener. init must be
 * called before either one. After a successful save, the manager reloads without notifying native
 * code, so the snapshot is reopened and any conflict is resolved.
 */
package com.bradaza.gw3.dimensions;

import android.graphics.Bitmap;
import android.util.Log;

import com.bradaza.gw3.common.GW3JNILib;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public class CloudSaveManager
{
	// Keeps the writing thread and the loading thread from running at the same time.
	ReentrantLock lock = new ReentrantLock(); 
	
	// The CloudSaveManager class handles saving and loading to / from cloud.
	private CloudLoadState loadState = CloudLoadState.Ready;
	/**
	 * saveToCloud sets this to InProgress, and onCloudSaveComplete sets it back to Ready.
	 * saveToCloud refuses new uploads while it is not Ready.
	 */
	volatile CloudWriteState writeState = CloudWriteState.Ready;
	
	GoogleApiClient googleApiClient = null;
	private CloudSaveListener listener = null;
	/**
	 * Written by the loader's background thread and read by the listener after onPostExecute.
	 */
	byte[] savedData;

	/**
	 * Reads the full snapshot contents and returns the checksum computed by native code. A read
	 * error gives 0, which CloudSaveWriter treats as an invalid cloud save to overwrite.
	 */
	int getSnapshotCrc(Snapshot snapshot)
	{
		int resultCrc = 0;
		try
		{
			byte[] data = snapshot.getSnapshotContents().readFully();
			Log.i("CloudSave", "ThreadedCloudSaver opened snapshot - dumping data");
			resultCrc = GW3JNILib.getSaveGameCRC(data);
			Log.i("CloudSave", "ThreadedCloudSaver opened snapshot - end dumping data");
		}
		catch (IOException e) 
    	{
			Log.e("CloudSave", "Exception caught.");
		}
		return resultCrc;
	}
	
	/**
	 * Turns an open result into a usable snapshot, or null. OK and contents-unavailable return the
	 * snapshot as it is. A conflict lets native code choose local or remote data, resolves with
	 * that choice, and checks the new result by calling itself again. Any other status returns
	 * null. Because it blocks on await, it has to run off the UI thread.
	 */
	Snapshot resolveSnapshotConflict( Snapshots.OpenSnapshotResult openResult, int depth )
	{
		depth = depth+1;
		Snapshot resolvedSnapshot;
		loadState = CloudLoadState.BeginResolvePotentialConflict;
		int statusCode = openResult.getStatus().getStatusCode();
		
		Log.i("CloudSave", "Save Result status: " + statusCode );
		
		if( statusCode == GamesStatusCodes.STATUS_OK )
		{
			resolvedSnapshot =  openResult.getSnapshot();
		}
		else if ( statusCode == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE)
		{
			// Use the snapshot that was returned.
			resolvedSnapshot = openResult.getSnapshot();
		}
		else if( statusCode == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT)
		{
			Log.w("CloudSave", "SNAPSHOT CONFLICT");

			Snapshot snapShotA = openResult.getSnapshot();
			Snapshot snapShotB = openResult.getConflictingSnapshot();

			SnapshotContents contentsA;
			SnapshotContents contentsB;
			
			byte[] dataA = null;
			byte[] dataB = null;
			
			try
			{
				contentsA = snapShotA.getSnapshotContents();
				dataA = contentsA.readFully();
			}
			catch(IOException e)
			{
				
			}
			try
			{
				contentsB = snapShotB.getSnapshotContents();
				dataB = contentsB.readFully();
			}
			catch(IOException e)
			{
				
			}

			// Without local data no choice can be made, so the conflict is left as it is and null
			// is returned.
			if(dataA != null)
			{
				// true selects the local snapshot (A)
				boolean useSnapshotA;
				
				// If the remote data is missing, use the local snapshot.
				if(dataB != null)
				{
					useSnapshotA = GW3JNILib.saveGameAutoConflictResolveReturnsTrueIfUsingSnapshotA(dataA, dataB);
				}
				else
				{
					Log.e("CloudSave", "REMOTE SNAPSHOT DATA WAS NULL! USING LOCAL");
					useSnapshotA = true;
				}
				
				Snapshot chosenSnapshot;
				
				if(useSnapshotA)
				{
					chosenSnapshot = snapShotA;
				}
				else
				{
					chosenSnapshot = snapShotB;
				}

				// Blocks until the service answers. The new result can itself report another
				// conflict, which is why it is checked again below.
				openResult = Games.Snapshots.resolveConflict(googleApiClient, openResult.getConflictId(), chosenSnapshot).await();
				Status status = openResult.getStatus();
				Log.w("CloudSave", String.format("Games.Snapshots.resolveConflict returning %d %s", status.getStatusCode(), status.getStatusMessage()));
				resolvedSnapshot = null;
				
				// Limit the number of nested resolve attempts.
				if ( depth < 3 )
					resolvedSnapshot = this.resolveSnapshotConflict(openResult, depth);
			}
			else
			{
				resolvedSnapshot =null;
			}
		}
		else
		{
			resolvedSnapshot = null;
		}
		
		return resolvedSnapshot;
	}
	
	/**
	 * Stores the shared client and the listener for completion events. It must be called before
	 * any save or load.
	 */
	public void init(GoogleApiClient gac, CloudSaveListener cloudListener)
	{
	    googleApiClient = gac;
	    listener = cloudListener;
	}

	/**
	 * Runs on the UI thread through SaveCompleteNotifier. writeState is reset last, so saveToCloud
	 * refuses a new upload until this has run for the previous one.
	 */
	public void onCloudSaveComplete(boolean success)
	{
		// Call the listener
		listener.onCloudSaveComplete(success);
		
		// reload the current cloud to ensure that the game save has saved and no conflict will occur 
		if ( success ) 
		{
	    	Log.i("CloudSave","onCloudSaveComplete reloading cloud save to check for conflicts.");
	    	// false keeps this check reload from sending data to native code.
	    	loadFromCloud(false);
		} 
		else 
		{
			Log.w("CloudSave","onCloudSaveComplete not reloading cloud save, as we previously failed to save.");
		}
		// allow another save request to be able to be written
    	writeState = CloudWriteState.Ready;
	}

	/**
	 * Runs on the UI thread from the loader's onPostExecute. Resetting loadState afterwards allows
	 * the next load.
	 */
	public void onCloudLoadComplete(boolean success, boolean notifyNative)
	{
		// Call the listener
		listener.onCloudLoadComplete(success, notifyNative);
		
		if ( success )
	    	Log.i("CloudSave","onCloudLoadComplete cloud available");
		else
			Log.w("CloudSave","onCloudLoadComplete cloud unavailable.");
			
	    // allow another load request to be able to be read
	    loadState = CloudLoadState.Ready;
	}

	public void saveToCloud(byte[] data, Bitmap bitmap, String saveName, int crc, int saveId) 
	{
		// Refuses the upload while writeState is not Ready. It is set to InProgress before the
		// writer thread starts, so a second call cannot start another writer.
		if ( writeState == CloudWriteState.Ready )
		{
			writeState = CloudWriteState.InProgress;
			CloudSaveWriter writer = new CloudSaveWriter( this, data, bitmap, saveName, this, crc, saveId );
			new Thread(writer).start();
		}
		else
		{
			Log.e("CloudSave", "Not writting snapshot as not in ready state");
		}
	}

	public byte[] getSavedData() 
	{
		return savedData;
	}

	/**
	 * Each call starts a new AsyncTask. callNativeLoadComplete decides whether the listener
	 * forwards the data to native code.
	 */
	public void loadFromCloud(boolean callNativeLoadComplete)
	{
		CloudSaveLoader loader = new CloudSaveLoader( this );
		loader.setNotifyNative( callNativeLoadComplete );
		loader.execute();
	}
}
