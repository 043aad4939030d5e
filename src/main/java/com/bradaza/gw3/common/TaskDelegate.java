/*
 * Callback the renderer invokes once, on the render thread, after the game finishes loading.
 */
package com.bradaza.gw3.common;

public interface TaskDelegate {

	public void doPostLoadSignIn();
}
