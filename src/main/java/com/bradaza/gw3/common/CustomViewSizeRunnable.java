/*
 * Carries a width and height and, when run, passes them to the activity's
 * applyCustomViewSizeChanges.
 */
package com.bradaza.gw3.common;

class CustomViewSizeRunnable implements Runnable
{
	CustomViewSizeRunnable(GW3ActivityBase activity, int width, int height )
    {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }
	
	GW3ActivityBase activity; 
	int width;
	int height;
 
	// Update the width and height 
    public void run()
    {
    	activity.applyCustomViewSizeChanges(width, height);	
    }
}
