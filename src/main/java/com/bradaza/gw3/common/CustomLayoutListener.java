/*
 * Callback that CustomLayout invokes from onSizeChanged with its new width and height.
 */
package com.bradaza.gw3.common;

public interface CustomLayoutListener
{
	void onCustomLayoutSizeChanged( int width, int height );
}
