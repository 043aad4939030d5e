/*
 * Stand-in for Google Play Games services' SnapshotMetadataChange (not served): cover image and
 * description committed with a snapshot.
 */
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public final class SnapshotMetadataChange
{
    final Bitmap coverImage;
    final String description;

    private SnapshotMetadataChange(Bitmap coverImage, String description)
    {
        this.coverImage = coverImage;
        this.description = description;
    }

    /**
     * Unlike the Play Games builder, this one cannot set played time or progress value.
     */
    public static final class Builder
    {
        private Bitmap coverImage;
        private String description;

        public Builder setCoverImage(Bitmap coverImage)
        {
            this.coverImage = coverImage;
            return this;
        }

        public Builder setDescription(String description)
        {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build()
        {
            return new SnapshotMetadataChange(coverImage, description);
        }
    }
}
