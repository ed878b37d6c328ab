/*
 * Shows addresses for picking one, using the same item_address layout as the edit list. The edit
 * control is hidden, and a tap goes to an AddressSelectListener. setAddresses replaces the list
 * without notifying RecyclerView, so callers must trigger a refresh themselves.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Address;

import java.util.List;

public final class AddressSwitchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public List<Address> addresses;

   public AddressSwitchAdapter(List<Address> addressList) {
      this.addresses = addressList;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final var view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_address, parent, false);
      return new SimpleViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final var addressHolder = (SimpleViewHolder) holder;
      {
         final Address address = this.addresses.get(position);
         // The layout is shared with the edit list, so tvEdit is hidden on every bind; recycled
         // rows never show it.
         addressHolder.setVisible(R.id.tvEdit, false);
         final String name = address.getName();
         addressHolder.setText(R.id.tvName, name);
         addressHolder.setText(R.id.tvAddress, "地址：" + address.getDetailedAddress());
         addressHolder.setText(R.id.tvPhone, "电话：" + address.getPhone());
         addressHolder.setVisible(R.id.tvDefault, address.getSetDefault());
         // Each bind makes a new listener for the address now at this position.
         addressHolder.itemView.setOnClickListener(new AddressSelectListener(addressHolder, address));
      }
   }

   @Override
   public int getItemCount() {
      return this.addresses.size();
   }

   public void setAddresses(List<Address> addresses) {
      this.addresses = addresses;
   }
}
