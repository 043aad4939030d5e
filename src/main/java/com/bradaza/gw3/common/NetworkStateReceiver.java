/*
 * Watches connectivity broadcasts and calls the activity's OnReEstablishNetworkConnection once per
 * reconnection, using the activity's m_FirstConnect flag as shared state.
 */
package com.bradaza.gw3.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkStateReceiver extends BroadcastReceiver
{   
	final GW3ActivityBase activity;
	
	NetworkStateReceiver(GW3ActivityBase activity) 
	{		
		super();		
		this.activity = activity;	
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(intent.getExtras()!=null) 
		{              
			NetworkInfo networkInfo=(NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
			
			if(networkInfo!=null && networkInfo.getState()==NetworkInfo.State.CONNECTED) 
			{                  
				// Clearing the flag before the call means later CONNECTED broadcasts do nothing
				// until a no-connectivity broadcast sets it again.
				if(this.activity.m_FirstConnect) 
				{
					this.activity.m_FirstConnect = false;
					this.activity.OnReEstablishNetworkConnection();
				}                     
			} 
		
			else if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,false)) 
			{
				// Reached only when the network is not connected and the broadcast reports no
				// connectivity at all.
				this.activity.m_FirstConnect = true;
			}	
		} 
	}
}
