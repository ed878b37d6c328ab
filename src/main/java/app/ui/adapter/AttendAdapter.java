/*
 * Shows the avatars of attendees in item_attend rows, one row per Attend entry. The list is final,
 * so the set of entries can change only through the same list object.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Attend;

import java.util.List;

public final class AttendAdapter extends RecyclerView.Adapter {
   public LayoutInflater inflater;
   public final List<Attend> attendList;

   public AttendAdapter(List<Attend> attendList) {
      this.attendList = attendList;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The inflater is created once, from the first parent's context.
      if (this.inflater == null) {
         this.inflater = LayoutInflater.from(parent.getContext());
      }

      final var inflater = this.inflater;
      final var view = inflater.inflate(R.layout.item_attend, parent, false);
      return new AttendHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final BaseViewHolder base = (BaseViewHolder) holder;
      {
         final BaseViewHolder attendHolder = (AttendHolder) base;
         {
            final Attend attend = this.attendList.get(position);
            // Only the avatar is bound, loaded from the attendee's head URL into iv_avatar.
            attendHolder.setAvatar(R.id.iv_avatar, attend.getHeadUrl());
         }
      }
   }

   @Override
   public int getItemCount() {
      return this.attendList.size();
   }
}
