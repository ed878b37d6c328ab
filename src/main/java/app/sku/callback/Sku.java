/*
 * Parcelable SKU record holding an image, stock count and flag, an original and a selling price,
 * and its attribute list. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so adding or reordering a field means changing both together or every later field
 * is read wrongly.
 */
package app.sku.callback;

import android.os.Parcel;
import android.os.Parcelable;

import app.skumodel.SkuAttribute;

import java.util.List;

/**
 * Sku信息，包括图片、价格、库存及属性.
 */
public class Sku implements Parcelable {

    public String skuId;
    public String mainImage;
    public int stockQuantity;
    public boolean inStock;
    public double originPrice;
    public double sellingPrice;
    public List<SkuAttribute> attributes;

    public Sku() {
        // Default constructor
    }

    public Sku(Parcel in) {
        skuId = in.readString();
        mainImage = in.readString();
        stockQuantity = in.readInt();
        // The boolean travels as one byte: 1 for true, 0 for false.
        inStock = in.readByte() != 0;
        originPrice = in.readDouble();
        sellingPrice = in.readDouble();
        // Attributes are rebuilt through SkuAttribute.CREATOR; a null list written by
        // writeTypedList comes back as null, not empty.
        attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field to rebuild Sku objects and arrays from a Parcel.
     */
    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel in) {
            return new Sku(in);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuId);
        dest.writeString(mainImage);
        dest.writeInt(stockQuantity);
        dest.writeByte((byte) (inStock ? 1 : 0));
        dest.writeDouble(originPrice);
        dest.writeDouble(sellingPrice);
        dest.writeTypedList(attributes);
    }

    @Override
    public String toString() {
        return "Sku{" + "id='" + skuId + '\'' + ", mainImage='" + mainImage + '\'' + ", stockQuantity=" + stockQuantity + ", inStock=" + inStock + ", originPrice=" + originPrice + ", sellingPrice=" + sellingPrice + ", attributes=" + attributes + '}';
    }

    /**
     * The confirm screen reads the SKU id as {@code sku.id}.
     */
    public String getId() {
        return skuId;
    }
}
