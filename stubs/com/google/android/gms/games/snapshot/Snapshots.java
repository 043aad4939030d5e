/*
 * Stand-in for Google Play Games services' snapshots (not served): an in-memory store of saved
 * games with versions. A commit of a copy opened at an older version than the stored one is kept
 * as a conflict: opens then report STATUS_SNAPSHOT_CONFLICT, with that copy as the snapshot and the
 * stored one as the conflicting snapshot, until resolveConflict stores the chosen copy.
 */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public final class Snapshots
{
    public static final class OpenSnapshotResult
    {
        private final Status status;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;
        private final String conflictId;

        OpenSnapshotResult(int statusCode, Snapshot snapshot, Snapshot conflictingSnapshot, String conflictId)
        {
            this.status = new Status(statusCode, "snapshot status " + statusCode);
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
            this.conflictId = conflictId;
        }

        public Status getStatus()
        {
            return status;
        }

        public Snapshot getSnapshot()
        {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot()
        {
            return conflictingSnapshot;
        }

        public String getConflictId()
        {
            return conflictId;
        }
    }

    private static final class Stored
    {
        byte[] data = new byte[0];
        int version = 0;
        Snapshot conflict = null;
        SnapshotMetadataChange metadata = null;
    }

    private final Map<String, Stored> store = new HashMap<String, Stored>();

    private OpenSnapshotResult openStored(String name, Stored stored)
    {
        Snapshot current = new Snapshot(name, stored.data, stored.version);
        if (stored.conflict != null)
        {
            return new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT, stored.conflict, current, name + "#" + stored.version);
        }
        return new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, current, null, null);
    }

    /**
     * The client is never checked, so opens succeed while it is disconnected; Play Games refuses
     * calls on a client that is not yet connected.
     */
    public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfNotFound)
    {
        Stored stored = store.get(name);
        if (stored == null && createIfNotFound)
        {
            stored = new Stored();
            store.put(name, stored);
        }
        return new PendingResult<OpenSnapshotResult>(stored == null
                ? new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, null, null, null)
                : openStored(name, stored));
    }

    public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot)
    {
        Stored stored = store.get(snapshot.name);
        if (stored.conflict == null || !conflictId.equals(snapshot.name + "#" + stored.version))
        {
            return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT_MISSING, null, null, null));
        }
        stored.conflict = null;
        commit(stored, snapshot);
        return new PendingResult<OpenSnapshotResult>(openStored(snapshot.name, stored));
    }

    /**
     * This returns nothing, whereas Play Games returns a pending commit result.
     */
    public synchronized void commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change)
    {
        Stored stored = store.get(snapshot.name);
        stored.metadata = change;
        if (snapshot.version == stored.version)
        {
            commit(stored, snapshot);
        }
        else
        {
            stored.conflict = snapshot;
        }
    }

    public void discardAndClose(GoogleApiClient client, Snapshot snapshot)
    {
        // Opens hand out copies and keep nothing open, so there is nothing to release.
    }

    private static void commit(Stored stored, Snapshot snapshot)
    {
        stored.data = snapshot.getSnapshotContents().data;
        stored.version++;
    }
}
