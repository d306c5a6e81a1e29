/*
 * Carries one enum state and writes it by name in both of its persisted forms. The Parcel form
 * holds only that name, so CREATOR must read back exactly what writeToParcel writes.
 */
package app.gallery.collage.model.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The sticker style of a collage item; it is saved with the item both as Serializable and as
 * Parcelable.
 */
public class StickerElement implements Serializable, Parcelable {

    public enum StickerState {
        NONE
    }

    public StickerState state = StickerState.NONE;

    public static final Parcelable.Creator<StickerElement> CREATOR = new Parcelable.Creator<StickerElement>() {
        @Override
        public StickerElement createFromParcel(Parcel parcel) {
            StickerElement element = new StickerElement();
            // valueOf throws for a name that is not a constant of StickerState, so this read must
            // match the single writeString below.
            element.state = StickerState.valueOf(parcel.readString());
            return element;
        }

        @Override
        public StickerElement[] newArray(int size) {
            return new StickerElement[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the state's name goes into the parcel; any field added later would need writing
        // here and reading in CREATOR.
        parcel.writeString(this.state.name());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }
}
