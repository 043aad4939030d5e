/*
 * Looks for an expansion file once, inside the constructor, and reports the result through the
 * callback before the constructor returns. The path is the external storage directory, then
 * /Android/obb/, then the package name, then the given file name, for example
 * <external>/Android/obb/<package>/main.obb.
 */
package com.bradaza.gw3.dimensions;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class OBBManager {
    private static String TAG = "OBBManager";

    private Activity activity;
    private OBBCallback callback;
    
    public OBBManager(Activity activity, OBBCallback callback, String obbFileName) {
        this.activity = activity;
        this.callback = callback;

        // buildObbPath reads the activity field, so the field must be assigned before this call.
        String obbPath = buildObbPath(obbFileName);
        File obbFile = new File(obbPath);

        if (obbFile.exists()) {
            Log.i(TAG, "Found OBB file " + obbPath);
            this.callback.onObbFound(obbPath);
        } else {
            Log.i(TAG, "OBB file " + obbPath + " not found.");
            this.callback.onObbMissing();
        }
    }

    public String buildObbPath(String obbName) {
        return Environment.getExternalStorageDirectory() + "/Android/obb/" + activity.getPackageName() + "/" + obbName;
    }
}
