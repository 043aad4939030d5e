/*
 * Stand-in for Google Play Games services' Snapshot (not served): an opened copy of a saved game,
 * with the store version it was opened at.
 */
package com.google.android.gms.games.snapshot;

public final class Snapshot
{
    final String name;
    final int version;
    private final SnapshotContents contents;

    Snapshot(String name, byte[] data, int version)
    {
        this.name = name;
        this.version = version;
        this.contents = new SnapshotContents(data);
    }

    public SnapshotContents getSnapshotContents()
    {
        return contents;
    }
}
