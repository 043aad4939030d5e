/*
 * Holds one global flag that GameRenderer clears before each frame and checks afterwards.
 */
package com.bradaza.gw3.common;

public class RedrawFlags {
	// raised during a frame when the view must be invalidated afterwards
	public static boolean redrawRequested = false;
}
