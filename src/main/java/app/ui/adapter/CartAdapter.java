/*
 * Shows a cart as one flat list in which each entry's type picks its row: type 0 is a store
 * section header, and anything else is a product row. Both kinds get a checkbox wired to a
 * CheckedChangeListener that carries the kind (0 for section, 1 for product), the position and
 * this adapter. Product rows also get a quantity stepper whose changes pass through
 * StockLimitWatcher to a CartNumberChangeListener, which writes the entry's number and calls the
 * CartListener. A product row uses the bottom background when it ends its store group.
 */
package app.ui.adapter;

import com.prinolor.pdl.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.prinolor.pdl.beans.query.Specification;
import com.prinolor.pdl.beans.response.AddCartResp;
import com.prinolor.pdl.ui.views.PlusReduceView;
import com.prinolor.pdl.utils.image.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CheckedChangeListener;

public final class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts true; despite the name, it only decides whether the section and product checkboxes
     * are shown, while each entry's customChecked decides whether they are ticked.
     */
    public boolean allChecked;
    public ArrayList<AddCartResp> carts;
    public CartListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View view;
        // View type 0 builds a section header; every other value builds a product row.
        if (viewType != 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_goods, parent, false);
            holder = new CartItemHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_section, parent, false);
            holder = new SectionHolder(view);
        }

        return (RecyclerView.ViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) viewHolder;
        // The view type is read again from the entry and matches the holder that
        // onCreateViewHolder built for it, so the casts below hold.
        switch (this.getItemViewType(position)) {
            case 0:
                SectionHolder sectionHolder = (SectionHolder) baseHolder;
                AddCartResp section = this.carts.get(position);
                boolean sectionAllChecked = this.allChecked;

                sectionHolder.setVisible(R.id.checkBox_section, sectionAllChecked);
                CheckBox sectionCheckBox = (CheckBox) sectionHolder.checkBox;
                if (sectionCheckBox != null) {
                    sectionCheckBox.setChecked(section.getCustomChecked());
                }
                sectionHolder.setText(R.id.tvStoreName, section.getProduct().getStoreName());
                sectionCheckBox = (CheckBox) sectionHolder.checkBox;
                if (sectionCheckBox != null) {
                    // The listener is attached after setChecked, so restoring the stored state
                    // above does not reach this binding's listener.
                    sectionCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(0, position, this));
                }
                break;
            default:
                CartItemHolder itemHolder = (CartItemHolder) baseHolder;
                AddCartResp item = this.carts.get(position);
                // The last item of a store group gets a different background
                int isLastOfGroup;
                // Example with entries section, product, product, section, product at positions 0
                // to 4: position 1 is followed by a product and is not last, position 2 is
                // followed by a section and is last, and position 4 is the final entry and is
                // last.
                if (position != this.getItemCount() - 1 && this.getItemViewType(position + 1) != 0) {
                    isLastOfGroup = 0;
                } else {
                    isLastOfGroup = 1;
                }

                boolean itemAllChecked = this.allChecked;

                itemHolder.setVisible(R.id.checkBox_product, itemAllChecked);
                PlusReduceView plusReduceView = itemHolder.plusReduceView;
                if (plusReduceView != null) {
                    // Sets the stepper's floor to 1 before its value is set below.
                    plusReduceView.setMinNum(1);
                }

                ConstraintLayout mainLayout = (ConstraintLayout) itemHolder.findView(R.id.itemContainer);
                if (mainLayout != null) {
                    mainLayout.setBackgroundResource(isLastOfGroup != 0 ? R.drawable.bg_cart_item_bottom : R.color.white);
                }

                RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 1));
                itemHolder.setRoundImageUrl(R.id.ivProduct, item.getStoreProductStock().getCover(), 10);
                itemHolder.setText(R.id.tvProductDesc, item.getProduct().getProductName());
                List<Specification> specificationList = item.getSpecificationList();
                StringBuilder builder = new StringBuilder();
                int index = 0;
                Iterator<Specification> iterator = specificationList.iterator();

                // Joins the specification values with ';' and no trailing separator: values Red
                // and XL give "Red;XL", and an empty list gives an empty string.
                while (iterator.hasNext()) {
                    Specification specification = iterator.next();
                    builder.append(specification.getSimple().getValue());
                    if (index < specificationList.size() - 1) {
                        builder.append(";");
                    }
                    ++index;
                }

                String description = builder.toString();
                itemHolder.setText(R.id.tvProductPrams, description);

                itemHolder.setText(R.id.tvProductUnitPrice, "¥ " + item.getProduct().getSellingPrice());
                plusReduceView = itemHolder.plusReduceView;
                if (plusReduceView != null) {
                    plusReduceView.setNumValue(item.getNumber());
                }

                CheckBox itemCheckBox = (CheckBox) itemHolder.checkBox;
                if (itemCheckBox != null) {
                    itemCheckBox.setChecked(item.getCustomChecked());
                }

                AddCartResp currentItem = this.carts.get(position);
                // StockLimitWatcher gets the holder, the entry and this number listener; the
                // listener keeps the position from this bind.
                CartNumberChangeListener numberChange = new CartNumberChangeListener(this, position);
                PlusReduceView numberView = itemHolder.plusReduceView;
                if (numberView != null) {
                    numberView.setOnNumberChange(new StockLimitWatcher(itemHolder, currentItem, numberChange));
                }

                itemCheckBox = (CheckBox) itemHolder.checkBox;
                if (itemCheckBox != null) {
                    itemCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(1, position, this));
                }
                break;
        }
    }

    /**
     * Only forwards to the CartListener and does nothing without one; it does not refresh any rows
     * itself.
     */
    public final void notifyDataChanged() {
        CartListener cartListener = this.listener;
        if (cartListener != null) {
            cartListener.onDataChanged();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null type is treated as 0, a section header.
        Integer type = this.carts.get(position).getType();
        return type != null ? type : 0;
    }

    @Override
    public int getItemCount() {
        return this.carts.size();
    }

    public CartAdapter(ArrayList<AddCartResp> mData) {
        this.carts = mData;
        this.allChecked = true;
    }

    /**
     * Callbacks the adapter's owner sets through the public listener field; onItemNumberChanged
     * gets the updated entry and its new quantity.
     */
    public interface CartListener {
        void onDataChanged();

        void onItemNumberChanged(AddCartResp item, int number);
    }
}
