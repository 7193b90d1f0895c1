/*
 * Binds one UiAvatar into a cell of the avatar picker. Picasso loads a circle-cropped image into
 * the cell. The ring and spinner visibility come from the item's checked flag and the
 * enableAvatarSpinner switch. A click is reported to the listener by adapter position. The spoken
 * description combines the name, a one-based position out of the total from OnAvatarAccessibility,
 * and a "selected" note when the avatar is the chosen one.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.util.CircleCropTransform;
import com.squareup.picasso.Picasso;

/**
 * One cell of the avatar picker grid: the avatar image, a ring when it is the chosen one and a
 * spinner over the chosen one while its update is under way.
 */
public class SelectableAvatarDelegateAdapter
        implements DelegateAdapter<SelectableAvatarDelegateAdapter.SelectableAvatarViewHolder, UiAvatar> {

    /**
     * Receives a click on any cell, together with its position.
     */
    public final OnAvatarClickListener listener;
    /**
     * Supplies the total count used in each cell's spoken position.
     */
    public final OnAvatarAccessibility accessibility;
    /**
     * This switch is read only while binding, so a change shows after the affected cell is bound
     * again.
     */
    public boolean enableAvatarSpinner;

    public SelectableAvatarDelegateAdapter(OnAvatarClickListener listener, OnAvatarAccessibility accessibility) {
        this.listener = listener;
        this.accessibility = accessibility;
    }

    /**
     * Callers must rebind the checked cell, for example through a change notification, for the
     * spinner to appear or disappear.
     */
    public void setEnableAvatarSpinner(boolean enableAvatarSpinner) {
        this.enableAvatarSpinner = enableAvatarSpinner;
    }

    @Override
    public SelectableAvatarViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SelectableAvatarViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final SelectableAvatarViewHolder holder, UiAvatar item) {
        // The default avatar is shown while loading and also when loading fails.
        Picasso.with(holder.itemView.getContext()).load(item.getImageAvatar()).placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar).transform(new CircleCropTransform()).into(holder.avatarImage);
        // INVISIBLE keeps the ring's space, so cells do not shift when the selection changes.
        holder.checked.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // The spinner appears only on the checked cell, and only while the switch is on.
        holder.spinner.setVisibility(item.isChecked() && enableAvatarSpinner ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects later moves. It is
                // RecyclerView.NO_POSITION (-1) if the item has been removed.
                listener.onAvatarClick(view, holder.getAdapterPosition());
            }
        });
        ContentDescriptionBuilder description = new ContentDescriptionBuilder(holder.itemView.getContext());
        description.append(item.getName());
        // The position is converted to one-based. For example, adapter position 2 in a grid of 8
        // is announced as 3 of 8.
        description.appendPosition(holder.getAdapterPosition() + 1, accessibility.getUiAvatarsSize());
        if (item.isChecked()) {
            description.appendWithSeparator(R.string.accessibility_selected);
        }
        holder.itemView.setContentDescription(description.build());
    }

    /**
     * Implemented by the screen that owns the grid, which maps the position back to its avatar
     * list.
     */
    public interface OnAvatarClickListener {
        void onAvatarClick(View view, int position);
    }

    /** Tells the cells how many avatars the grid shows, for their spoken position. */
    public interface OnAvatarAccessibility {
        int getUiAvatarsSize();
    }

    public static class SelectableAvatarViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarImage;
        public final View checked;
        public final View spinner;

        /**
         * The layout is inflated with attachToRoot false because RecyclerView attaches the cell
         * itself.
         */
        public SelectableAvatarViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_avatar, parent, false));
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_image);
            checked = itemView.findViewById(R.id.avatar_checked);
            spinner = itemView.findViewById(R.id.avatar_spinner);
        }
    }
}
