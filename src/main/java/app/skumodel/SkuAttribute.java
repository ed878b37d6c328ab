/*
 * A Parcelable pair of strings, e and f. The parcel constructor reads them in the same order that
 * writeToParcel writes them.
 */
package app.skumodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attribute of a SKU: e is the attribute's name (for example 颜色), f its value (红).
 */
public class SkuAttribute implements Parcelable {
    public String e;
    public String f;

    public SkuAttribute() {
    }

    /**
     * Reads e and then f, the order writeToParcel uses. Changing only one of the two methods would
     * swap the fields.
     */
    protected SkuAttribute(Parcel in) {
        this.e = in.readString();
        this.f = in.readString();
    }

    public static final Creator<SkuAttribute> CREATOR = new Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel in) {
            return new SkuAttribute(in);
        }

        @Override
        public SkuAttribute[] newArray(int size) {
            return new SkuAttribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.e);
        dest.writeString(this.f);
    }
}
