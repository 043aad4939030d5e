/*
 * Plain stand-in for the com.game.plugin protocol plug-in (not served): init only logs.
 */
package com.game.plugin;

import android.content.Context;
import android.util.Log;

public class protocol
{
    public static void init(Context context)
    {
        Log.i("protocol", "init " + context.getPackageName());
    }
}
