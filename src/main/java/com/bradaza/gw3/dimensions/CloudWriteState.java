/*
 * Upload states. saveToCloud starts a new writer only in Ready.
 */
package com.bradaza.gw3.dimensions;

enum CloudWriteState
{
	Ready,
    InProgress
}
