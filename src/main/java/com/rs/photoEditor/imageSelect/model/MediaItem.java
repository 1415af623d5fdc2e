package com.rs.photoEditor.imageSelect.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked picture or video: its media type (1 photo, 2 video) and its content URI. Two items
 * are equal when both match.
 */
public class MediaItem implements Parcelable {
    private final int mediaType;
    private final Uri uri;

    public MediaItem(int mediaType, Uri uri) {
        this.mediaType = mediaType;
        this.uri = uri;
    }

    protected MediaItem(Parcel in) {
        mediaType = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getUri() {
        return uri;
    }

    public int getMediaType() {
        return mediaType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) o;
        return mediaType == other.mediaType && (uri == null ? other.uri == null : uri.equals(other.uri));
    }

    @Override
    public int hashCode() {
        return 31 * mediaType + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaType);
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
