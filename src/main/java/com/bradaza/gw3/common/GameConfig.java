/*
 * Settings exchanged with native init: GW3GLSurfaceView sets tvDevice, viewInitGameConfig fills the
 * physical and target dimensions, and the view then renders at the target size.
 */
package com.bradaza.gw3.common;

public class GameConfig
{
	public int tvDevice = 0;
	public int nativeWidth;
	public int nativeHeight;
	public int targetWidth;
	public int targetHeight;
}
