/*
 * Base row holder that finds child views of itemView by id and caches them in a SparseArray, so
 * repeated binds skip findViewById. Each setter follows one pattern: it looks the view up, does
 * nothing when the id is not found, and otherwise hands the work to the view or to ImageLoader
 * with the row's context. It also opens a popup menu anchored on a given view.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.utils.image.ImageLoader;

import org.jetbrains.annotations.NotNull;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * 构造函数
     *
     * @param view item布局view
     */
    public BaseViewHolder(@NotNull View view) {
        super(view);
    }

    /**
     * Maps each view id to the view found for it; filled lazily by findView and kept for the
     * holder's lifetime.
     */
    public final SparseArray<View> viewCache = new SparseArray<>();

    /**
     * Returns null when the id is not in the row; every setter here checks for that.
     */
    public final ImageView findImageView(int resId) {
        return this.findView(resId);
    }

    @Nullable
    public final TextView findTextView(int resId) {
        return this.findView(resId);
    }

    @Nullable
    public final <T extends View> T findView(@IdRes final int resId) {
        // A miss stores null under the id, and SparseArray.get then returns null again, so an id
        // absent from the row is searched for on every call.
        View view = this.viewCache.get(resId);
        if (view == null) {
            view = this.itemView.findViewById(resId);
            this.viewCache.put(resId, view);
        }
        // The cast is unchecked: a wrong T fails with ClassCastException only where the caller
        // assigns the result.
        return view == null ? null : (T) view;
    }

    public final void setText(int viewId, String text) {
        TextView textView = this.findTextView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public final void setAvatar(int viewId, String imageUrl) {
        ImageView imageView = this.findImageView(viewId);
        if (imageView != null) {
            // A null URL loads the default avatar resource instead; an empty string still goes to
            // the URL overload.
            if (imageUrl == null) {
                ImageLoader.Companion companion = ImageLoader.Companion;
                View itemView = this.itemView;
                Context context = itemView.getContext();
                companion.loadAvatar(context, R.mipmap.avatar_default, imageView);
            } else {
                ImageLoader.Companion companion = ImageLoader.Companion;
                View itemView = this.itemView;
                companion.loadAvatar(itemView.getContext(), imageUrl, imageView);
            }
        }
    }

    public final void setTopRoundImage(@IdRes int viewId, @NotNull String imageUrl, int radius) {
        ImageView imageView = this.findImageView(viewId);
        if (imageView != null) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            View itemView = this.itemView;
            Context context = itemView.getContext();
            companion.loadTopRoundCornerImage(context, imageUrl, imageView, radius);
        }
    }

    public final void setLeftRoundImage(@IdRes int viewId, String imageUrl, int radius) {
        ImageView imageView = this.findImageView(viewId);
        if (imageView != null) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            View itemView = this.itemView;
            Context context = itemView.getContext();
            companion.loadLeftRoundCornerImage(context, imageUrl, imageView, radius);
        }
    }

    public final void setRoundImageRes(@IdRes int viewId, @DrawableRes int resId, int radius) {
        ImageView imageView = this.findImageView(viewId);
        if (imageView != null) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            View itemView = this.itemView;
            Context context = itemView.getContext();
            companion.loadRoundCornerImage(context, resId, imageView, radius);
        }
    }

    /**
     * Unlike setAvatar, a null URL is passed to ImageLoader unchanged.
     */
    public final void setRoundImageUrl(@IdRes int viewId, String imageUrl, int radius) {
        ImageView imageView = this.findImageView(viewId);
        if (imageView != null) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            View itemView = this.itemView;
            companion.loadRoundCornerImage(itemView.getContext(), imageUrl, imageView, radius);
        }
    }

    /**
     * Builds a PopupMenu anchored on view from menuRes and shows it, then attaches the click
     * listener and the shared no-op dismiss listener.
     */
    public void showPopupMenu(@NonNull View view, @MenuRes int menuRes, @NonNull int[] itemIds, @NonNull PopupMenu.OnMenuItemClickListener itemClickListener) {
        View itemView = this.itemView;
        Context context = itemView.getContext();
        PopupMenu popupHelper = new PopupMenu(context, view);
        popupHelper.getMenuInflater().inflate(menuRes, popupHelper.getMenu());
        // Throws IllegalStateException when the popup has no anchor.
        popupHelper.show();
        popupHelper.setOnMenuItemClickListener(itemClickListener);
        popupHelper.setOnDismissListener(NoOpMenuListener.instance);
    }

    public final void setVisible(@IdRes int viewId, boolean visible) {
        View view = this.findView(viewId);
        if (view != null) {
            // GONE removes the view from layout, unlike INVISIBLE, so neighbouring views move into
            // its space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
