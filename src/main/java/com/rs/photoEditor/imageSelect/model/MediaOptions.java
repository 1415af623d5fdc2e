package com.rs.photoEditor.imageSelect.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a picker grid may select: photos, videos or both, one or many, and the items already
 * selected (the list given to the builder, kept as it is so the grid adds to it).
 */
public class MediaOptions implements Parcelable {
    private final boolean multipleChoice;
    private final boolean videoChoice;
    private final boolean photoChoice;
    private final ArrayList<MediaItem> selectedMedia;

    private MediaOptions(Builder builder) {
        multipleChoice = builder.multipleChoice;
        videoChoice = builder.videoChoice;
        photoChoice = builder.photoChoice;
        selectedMedia = builder.selected;
    }

    protected MediaOptions(Parcel in) {
        multipleChoice = in.readByte() != 0;
        videoChoice = in.readByte() != 0;
        photoChoice = in.readByte() != 0;
        selectedMedia = in.createTypedArrayList(MediaItem.CREATOR);
    }

    public boolean canSelectPhoto() {
        return photoChoice && !videoChoice;
    }

    public boolean canSelectBothPhotoVideo() {
        return photoChoice && videoChoice;
    }

    public boolean canSelectMultipleImage() {
        return multipleChoice && photoChoice;
    }

    public boolean canSelectMultipleVideo() {
        return multipleChoice && videoChoice;
    }

    public List<MediaItem> getSelectedMedia() {
        return selectedMedia;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (multipleChoice ? 1 : 0));
        dest.writeByte((byte) (videoChoice ? 1 : 0));
        dest.writeByte((byte) (photoChoice ? 1 : 0));
        dest.writeTypedList(selectedMedia);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel in) {
            return new MediaOptions(in);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };

    public static class Builder {
        private boolean multipleChoice;
        private boolean videoChoice;
        private boolean photoChoice = true;
        private ArrayList<MediaItem> selected = new ArrayList<>();

        public Builder setMultipleChoice(boolean multipleChoice) {
            this.multipleChoice = multipleChoice;
            return this;
        }

        public Builder setVideoChoice(boolean videoChoice) {
            this.videoChoice = videoChoice;
            return this;
        }

        public Builder photosOnly() {
            photoChoice = true;
            videoChoice = false;
            return this;
        }

        public Builder setSelected(List<MediaItem> selected) {
            this.selected = selected instanceof ArrayList ? (ArrayList<MediaItem>) selected : new ArrayList<>(selected);
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
