/*
 * Layout parameters read by CustomLayout: the margins inherited from MarginLayoutParams, plus a
 * gravity and a position zone. Every constructor resets gravity to TOP | START and position to
 * POSITION_DEFAULT, and none reads them from the XML attributes.
 */
package com.bradaza.gw3.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class CustomLayoutParams extends ViewGroup.MarginLayoutParams {
	
	public static int POSITION_DEFAULT = 0;
	public static int POSITION_LEFT = 1;
	public static int POSITION_RIGHT = 2;
	
    public CustomLayoutParams( int width, int height )
    {
        super(width, height);
        this.gravity = Gravity.TOP | Gravity.START;
        this.position = POSITION_DEFAULT; 
    }

    public CustomLayoutParams( Context context, AttributeSet attrs )
    {
        super(context, attrs);        
        this.gravity = Gravity.TOP | Gravity.START;
        this.position = POSITION_DEFAULT;
    }

    public CustomLayoutParams( ViewGroup.LayoutParams layoutParam)
    {
        super(layoutParam);
        this.gravity = Gravity.TOP | Gravity.START;
        this.position = POSITION_DEFAULT;
    }   
    
    /**
     * Passed to Gravity.apply to place the child within its slot.
     */
    public int gravity;
    /**
     * Compared with POSITION_LEFT and POSITION_RIGHT; any other value puts the child in the middle
     * zone.
     */
    public int position;
}
