/*
 * An immutable record of five long values: the start and size of a photo, the start and size of a
 * video, and the photo's presentation timestamp. It has value-based equals and hashCode and a
 * toString that lists each field by name. Equality, hashing and the text output all use the same
 * five fields, so two instances built with equal arguments compare equal and hash alike.
 */
package a_plugin;

public final class MotionPhotoMetadata implements MetadataEntry {
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        MotionPhotoMetadata metadata;
        if (this == obj) {
            return true;
        }
        // Compares exact runtime classes rather than using instanceof, so an object of any other
        // class never equals this one, even if its fields match.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        metadata = (MotionPhotoMetadata)obj;
        // All five fields must match for two instances to be equal.
        return this.photoStartPosition == metadata.photoStartPosition && this.photoSize == metadata.photoSize && this.photoPresentationTimestampUs == metadata.photoPresentationTimestampUs && this.videoStartPosition == metadata.videoStartPosition && this.videoSize == metadata.videoSize;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 and folds the first four fields in order through
        // ViewHelpers.combineLongHash with a multiplier of 31. It then adds Long.hashCode of
        // videoSize, which for a videoSize of 5 contributes 5.
        return Long.hashCode(this.videoSize) + ViewHelpers.combineLongHash(ViewHelpers.combineLongHash(ViewHelpers.combineLongHash(ViewHelpers.combineLongHash(527, this.photoStartPosition, 31), this.photoSize, 31), this.photoPresentationTimestampUs, 31), this.videoStartPosition, 31);
    }

    @Override
    public final String toString() {
        // Produces a single line naming all five fields, for example "photoStartPosition=0,
        // photoSize=1200, …, videoSize=5000" after the fixed prefix.
        StringBuilder stringBuilder = new StringBuilder("Motion photo metadata: photoStartPosition=");
        stringBuilder.append(this.photoStartPosition);
        stringBuilder.append(", photoSize=");
        stringBuilder.append(this.photoSize);
        stringBuilder.append(", photoPresentationTimestampUs=");
        stringBuilder.append(this.photoPresentationTimestampUs);
        stringBuilder.append(", videoStartPosition=");
        stringBuilder.append(this.videoStartPosition);
        stringBuilder.append(", videoSize=");
        stringBuilder.append(this.videoSize);
        return stringBuilder.toString();
    }
}
