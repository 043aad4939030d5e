/*
 * Turns each audio focus change into a yes-or-no focus state and hands it to the owning activity's
 * setAudioFocusState. The three gain kinds give true; the three loss kinds, and any code not
 * listed, give false.
 */
package com.bradaza.gw3.common;

import android.media.AudioManager;
import android.util.Log;

// Forwards audio focus changes to the activity
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
	final GW3ActivityBase activity;
	
	AudioFocusListener(GW3ActivityBase activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onAudioFocusChange(int focusChange) 
    {
    	// Starting at false means an unlisted focus code is treated like a loss.
    	boolean audioFocusState = false;
    	Log.i(GW3ActivityBase.TAG, "focusChange " + focusChange);
    	switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			Log.i(GW3ActivityBase.TAG, "AUDIOFOCUS_GAIN");
			audioFocusState = true;
			break;
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
			Log.i(GW3ActivityBase.TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
			audioFocusState = true;
			break;
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
			Log.i(GW3ActivityBase.TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
			audioFocusState = true;
			break;
		case AudioManager.AUDIOFOCUS_LOSS:
			Log.e(GW3ActivityBase.TAG, "AUDIOFOCUS_LOSS");
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			Log.e(GW3ActivityBase.TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
			// same as AUDIOFOCUS_LOSS
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			Log.e(GW3ActivityBase.TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
			// also treated as a loss
			break;
    	}
    	
		// This runs on every callback, so a repeated gain or loss is passed on again.
		this.activity.setAudioFocusState(audioFocusState);		
	}
}
