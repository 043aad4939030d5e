/*
 * Stand-in for Google Play Games services' SnapshotContents (not served): the bytes of an opened
 * snapshot; writes change only this copy until it is committed.
 */
package com.google.android.gms.games.snapshot;

import java.io.IOException;
import java.util.Arrays;

public final class SnapshotContents
{
    byte[] data;

    SnapshotContents(byte[] data)
    {
        this.data = data;
    }

    public byte[] readFully() throws IOException
    {
        return Arrays.copyOf(data, data.length);
    }

    public boolean writeBytes(byte[] content)
    {
        data = Arrays.copyOf(content, content.length);
        return true;
    }
}
