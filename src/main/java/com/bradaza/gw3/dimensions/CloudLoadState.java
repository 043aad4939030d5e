/*
 * States for CloudSaveManager's load field, from idle through conflict handling.
 */
package com.bradaza.gw3.dimensions;

enum CloudLoadState
{
	Ready,
    InProgress,
    BeginResolvePotentialConflict, 
    ResolveConflictDialogRequested,
    ResolveConflictDialogCreated
}
