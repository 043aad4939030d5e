/*
 * Throws a JUnit AssertionFailedError when the calling thread's Looper is not the main Looper.
 */
package com.bradaza.gw3.common;

import android.os.Looper;

import junit.framework.Assert;

public class MainThreadAssert
{
    static public void assertMainThread()
    {
    	Assert.assertTrue( Looper.myLooper() == Looper.getMainLooper() );
    }	
}
