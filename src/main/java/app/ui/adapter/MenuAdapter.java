/*
 * Checkable menu list followed by one extra row that starts adding a bank card, so the count is
 * the menu size plus one. Rows of view type 0 show menu text and a check mark when highlighting is
 * on and the row is selectedPosition. Both kinds of row report taps through the IndexedConsumer. A
 * tap on the last row also dispatches the Bank_Add action.
 */
package app.ui.adapter;

import com.prinolor.pdl.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

import app.util.consumer.IndexedConsumer;

import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final List<String> menus;
   /**
    * When false, no row ever shows the check mark, whatever selectedPosition is.
    */
   public final boolean highlightEnabled;
   /**
    * Index of the checked menu row. It is read only at bind time, so after changing it, rebind the
    * rows to move the mark.
    */
   public int selectedPosition;
   /**
    * Optional callback; it receives the row index and the menu text, or "-1" for the add row.
    */
   public IndexedConsumer<String> itemClickListener;

   public MenuAdapter(
         List<String> menus, boolean highlightEnabled, int selectedPosition) {
      this.menus = menus;
      this.highlightEnabled = highlightEnabled;
      this.selectedPosition = selectedPosition;
   }

   // The last row is the "add bank card" entry
   @Override
   public int getItemViewType(int position) {
      return this.getItemCount() - 1 == position ? 1 : 0;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final RecyclerView.ViewHolder holder;
      // Any view type other than 1 gets the checkable layout.
      if (viewType != 1) {
         final var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_checkable, parent, false);
         holder = new CheckableMenuHolder(view);
      } else {
         final var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_add_bank, parent, false);
         holder = new AddBankHolder(view);
      }

      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      boolean check;
      String menuText;
      switch (this.getItemViewType(position)) {
         case 0: {
            final var normalHolder = (CheckableMenuHolder) holder;
            {
               menuText = MenuAdapter.this.menus.get(position);
               // With 3 menus the count is 4 and the add row is at 3. A selectedPosition of 3 or
               // more marks no row; selectedPosition 1 marks row 1 only when highlighting is on.
               check = MenuAdapter.this.highlightEnabled && position == MenuAdapter.this.selectedPosition
                     && this.getItemCount() - 1 > MenuAdapter.this.selectedPosition;

               normalHolder.menuText.setText(menuText);
               if (check) {
                  normalHolder.checkFlag.setVisibility(View.VISIBLE);
               } else {
                  // INVISIBLE rather than GONE keeps the mark's space, so the text stays aligned
                  // on every row.
                  normalHolder.checkFlag.setVisibility(View.INVISIBLE);
               }

               // Kind 1 is a menu row tap; the click goes to itemLayout, not the whole item view.
               normalHolder.itemLayout.setOnClickListener(new MenuAdapter.MenuClickListener(1, position, this));
               return;
            }
         }
         case 1: {
            final var addBankHolder = (AddBankHolder) holder;
            {
               // Kind 0 is the add row tap; it passes the add row's own position.
               addBankHolder.addBankLayout.setOnClickListener(new MenuAdapter.MenuClickListener(0, position, this));
               return;
            }
         }
         default: {
            return;
         }
      }
   }

   @Override
   public int getItemCount() {
      return this.menus.size() + 1;
   }

   private final class MenuClickListener implements View.OnClickListener {
      /**
       * Selects the branch in onClick: 0 for the add row, 1 for a menu row.
       */
      private final int kind;
      private final int position;
      /**
       * Always the MenuAdapter that created the listener; onClick casts it back to reach the
       * callback and menus.
       */
      private final Object owner;

      @Override
      public final void onClick(View view) {
         switch (this.kind) {
            case 0:
               IndexedConsumer<String> itemClickListener = ((MenuAdapter) this.owner).itemClickListener;
               if (itemClickListener != null) {
                  // The callback runs before the Bank_Add dispatch and gets "-1" as the text,
                  // since the add row has no menu entry.
                  itemClickListener.accept(this.position, "-1");
               }

               ActionUtil.Companion.dealAction(Action.Bank_Add);
               return;
            case 1:
               MenuAdapter adapter = (MenuAdapter) this.owner;
               IndexedConsumer listener = adapter.itemClickListener;
               if (listener != null) {
                  // The text is read from the menus at click time, so it reflects the list as it
                  // is then.
                  listener.accept(this.position, adapter.menus.get(this.position));
               }

               return;
            default:
               // Throwing null raises a NullPointerException for any kind other than 0 or 1.
               throw null;
         }
      }

      public MenuClickListener(int kind, int position, Object owner) {
         this.kind = kind;
         this.position = position;
         this.owner = owner;
      }
   }
}
