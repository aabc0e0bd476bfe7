/*
 * Carries the settings for one ad or web screen as a Parcelable so they can travel inside an
 * Intent. The no-argument constructor fills in defaults, and writeToParcel flattens every field in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads the fields back in that
 * same order.
 */
package app.reader.core.ads.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class AdHolder implements Parcelable {

    public String readXmlTag;
    public int dialog;
    public int adWidth;
    public int adInfo;
    public int bannerView;
    public int addPageCallback;
    public String application;
    public String listener;
    public String allowedKeys;
    public int iconView;
    public String adView;
    public String adTagText;
    public Bitmap backgroundView;
    public String closeButton;


    /**
     * Defaults: the integer flags start at 0 or 1, and listener and allowedKeys start empty.
     * closeButton is not assigned here, so it keeps the Java default of null until a caller sets
     * it.
     */
    public AdHolder() {
        readXmlTag = Base64DecryptUtils.decrypt(new byte[]{}, 57);
        dialog = 0;
        adWidth = 1;
        adInfo = 0;
        bannerView = 1;
        addPageCallback = 1;
        application = Base64DecryptUtils.decrypt(new byte[]{}, 2);
        listener = "";
        allowedKeys = "";
        adView = null;
        backgroundView = null;
        adTagText = null;
        iconView = 1;

    }

    /**
     * Reads follow write order, not declaration order: application comes right after readXmlTag,
     * and addPageCallback comes before bannerView. Inserting or swapping a read without the
     * matching write shifts every later value.
     */
    public AdHolder(Parcel in) {
        readXmlTag = in.readString();
        application = in.readString();
        dialog = in.readInt();
        adWidth = in.readInt();
        adInfo = in.readInt();
        addPageCallback = in.readInt();
        bannerView = in.readInt();
        listener = in.readString();
        allowedKeys = in.readString();
        adView = in.readString();
        closeButton = in.readString();
        adTagText = in.readString();
        // The Bitmap goes through the Parcelable path, so a backgroundView written as null is read
        // back as null.
        backgroundView = in.readParcelable(Bitmap.class.getClassLoader());
        iconView = in.readInt();
    }

    /**
     * Used by the framework to rebuild an AdHolder from a Parcel and to size arrays of them.
     */
    public static final Creator<AdHolder> CREATOR = new Creator<AdHolder>() {
        @Override
        public AdHolder createFromParcel(Parcel in) {
            return new AdHolder(in);
        }

        @Override
        public AdHolder[] newArray(int size) {
            return new AdHolder[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads the fields
        dest.writeString(this.readXmlTag);
        dest.writeString(this.application);
        dest.writeInt(this.dialog);
        dest.writeInt(this.adWidth);
        dest.writeInt(this.adInfo);
        dest.writeInt(this.addPageCallback);
        dest.writeInt(this.bannerView);
        dest.writeString(this.listener);
        dest.writeString(this.allowedKeys);
        dest.writeString(this.adView);
        dest.writeString(this.closeButton);
        dest.writeString(this.adTagText);
        dest.writeParcelable(this.backgroundView, 0);
        dest.writeInt(this.iconView);
    }
}
