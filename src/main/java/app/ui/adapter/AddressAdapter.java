/*
 * Shows a list of Address objects in item_address rows with name, detailed address, phone and a
 * default marker. A tap on a row passes its holder and address to an AddressEditListener.
 * setAddresses swaps the backing list but leaves refreshing the view to the caller.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Address;

import java.util.List;

public final class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public List<Address> addresses;

   public AddressAdapter(List<Address> addressList) {
      this.addresses = addressList;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final var view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_address, parent, false);
      return new AddressHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final var addressHolder = (AddressHolder) holder;
      {
         final var address = this.addresses.get(position);
         final var name = address.getName();
         addressHolder.setText(R.id.tvName, name);
         addressHolder.setText(R.id.tvAddress, "地址：" + address.getDetailedAddress());
         addressHolder.setText(R.id.tvPhone, "电话：" + address.getPhone());
         // The default tag is shown only when the address's setDefault flag is true.
         addressHolder.setVisible(R.id.tvDefault, address.getSetDefault());
         addressHolder.itemView.setOnClickListener(new AddressEditListener(addressHolder, address));
      }
   }

   @Override
   public int getItemCount() {
      return this.addresses.size();
   }

   /**
    * Only the reference is replaced; notify the adapter afterwards or RecyclerView keeps the old
    * count and rows.
    */
   public void setAddresses(List<Address> addresses) {
      this.addresses = addresses;
   }
}
