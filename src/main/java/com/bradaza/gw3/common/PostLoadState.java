/*
 * Steps of the renderer's one-off work after loading: sign-in pending, then done.
 */
package com.bradaza.gw3.common;

enum PostLoadState
 {
    DoPostLoadSignIn, 
    Done;
}
