/*
 * Receives the outcome of an expansion file lookup: missing, or found with its full path.
 */
package com.bradaza.gw3.dimensions;

public interface OBBCallback {
    public abstract void onObbMissing();

    public abstract void onObbFound(String path);
}
