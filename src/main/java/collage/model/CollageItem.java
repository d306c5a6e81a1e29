/*
 * Holds one collage item's crop edges, border, rotation, opacity, shadow, offset, scale, flags and
 * an optional sticker style, and carries them through a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order and with the same types, since a
 * Parcel is read back by position. New items get a uid from a shared atomic counter; parcelled
 * items keep the uid they were written with.
 */
package collage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import app.gallery.collage.model.sticker.StickerElement;

public class CollageItem implements Serializable, Parcelable {
    //the static counter to be used for uid setting
    public static AtomicInteger setCounter = new AtomicInteger();
    /**
     * the left crop amount
     */
    public int cropLeft;

    /**
     * the top crop amount
     */
    public int cropTop;

    /**
     * the right crop amount
     */
    public int cropRight;

    /**
     * the bottom crop amount
     */
    public int cropBottom;

    /**
     * the width of the border
     */
    public int borderWidth;
    /**
     * the color of the border
     */
    public int borderColor;

    /**
     * the rotation of the item
     */
    public int rotation;
    /**
     * the opacity amount
     */
    public int opacity;
    /**
     * the shadow color
     */
    public int shadowColor;
    /**
     * the radius for the shadow
     */
    public int shadowRadius;
    /**
     * Left at 0.0 by the default constructor and written as floats, between flags and rotation for
     * offsetY and last among the numbers for offsetX.
     */
    public float offsetX, offsetY;
    /**
     * the sticker style
     */
    public StickerElement style;
    /**
     * Android finds this CREATOR field by name when rebuilding a CollageItem from a Parcel.
     */
    public static final Parcelable.Creator<CollageItem> CREATOR = new CollageItemCreator();


    public static class CollageItemCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which reads the fields back in write order.
            return new CollageItem(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            // Returns a typed CollageItem array of the requested length, with every slot null.
            return new CollageItem[i];
        }
    }
    /**
     * the scale of the item
     */
    public float scale;
    /**
     * the unique id
     */
    public int uid;
    /**
     * Written right after shadowRadius, so a change here must move in both writeToParcel and the
     * Parcel constructor.
     */
    public int flags;

    public CollageItem() {
        this.cropLeft = 0;
        this.cropTop = 0;
        this.cropRight = 0;
        // Opacity starts at 50 while every other number starts at 0, so a new item begins
        // half-opaque if 0 means fully transparent.
        this.opacity = 50;
        this.cropBottom = 0;
        this.borderWidth = 0;
        this.borderColor = 0;
        this.shadowColor = 0;
        this.shadowRadius = 0;
        this.offsetY = 0.0f;
        this.rotation = 0;
        this.scale = 0.0f;
        this.offsetX = 0.0f;
        if (this.style != null) {
            this.style.state = StickerElement.StickerState.NONE;
        }
        //get a new uid
        this.uid = setCounter.getAndIncrement();
        this.flags = 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags2) {
        parcel.writeInt(this.cropLeft);
        parcel.writeInt(this.cropTop);
        parcel.writeInt(this.cropRight);
        parcel.writeInt(this.opacity);
        parcel.writeInt(this.cropBottom);
        parcel.writeInt(this.borderWidth);
        parcel.writeInt(this.borderColor);
        parcel.writeInt(this.shadowColor);
        parcel.writeInt(this.shadowRadius);
        parcel.writeInt(this.flags);
        parcel.writeFloat(this.offsetY);
        parcel.writeInt(this.rotation);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.offsetX);
        parcel.writeInt(this.uid);
        // The sticker style goes last and is read back with StickerElement's class loader; a null
        // style is written and read back as null.
        parcel.writeParcelable(this.style, flags2);
    }


    public CollageItem(Parcel parcel) {
        this.cropLeft = parcel.readInt();
        this.cropTop = parcel.readInt();
        this.cropRight = parcel.readInt();
        this.opacity = parcel.readInt();
        this.cropBottom = parcel.readInt();
        this.borderWidth = parcel.readInt();
        this.borderColor = parcel.readInt();
        this.shadowColor = parcel.readInt();
        this.shadowRadius = parcel.readInt();
        this.flags = parcel.readInt();
        this.offsetY = parcel.readFloat();
        this.rotation = parcel.readInt();
        this.scale = parcel.readFloat();
        this.offsetX = parcel.readFloat();
        // Restores the saved uid and leaves setCounter unchanged, so a restored item keeps its
        // identity.
        this.uid = parcel.readInt();
        this.style = parcel.readParcelable(StickerElement.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
