/*
 * Binds the profile avatar row. It loads the avatar image into a circle, with a default image
 * while loading and on failure, and sets the user's name. It shows or hides the change-character
 * prompt and moves the name to match. It also builds one content description for the whole row. A
 * tap anywhere on the row calls the click listener, which is replaced on each bind.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.AvatarRowItem;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.util.CircleCropTransform;
import com.squareup.picasso.Picasso;

import com.google.common.base.Strings;

public class ProfileAvatarRowDelegateAdapter
        implements DelegateAdapter<ProfileAvatarRowDelegateAdapter.ProfileLandingAvatarViewHolder, AvatarRowItem> {

    /**
     * Called on every row tap without a null check, so it must be set for the row to be tappable.
     */
    public OnProfileAvatarRowClickListener onProfileAvatarRowClickListener;

    public ProfileAvatarRowDelegateAdapter(OnProfileAvatarRowClickListener onProfileAvatarRowClickListener) {
        this.onProfileAvatarRowClickListener = onProfileAvatarRowClickListener;
    }

    @Override
    public void onBindViewHolder(ProfileLandingAvatarViewHolder holder, AvatarRowItem item) {

        // INVISIBLE rather than GONE keeps the name's space in the layout. The same value is
        // reused below for the change-character text.
        final int nameViewVisibility = TextUtils.isEmpty(item.getUserFullName()) ? View.INVISIBLE : View.VISIBLE;
        String fullName = item.getUserFullName();
        String avatarUrl = item.getAvatarURL();
        String avatarDescription = item.getAvatarName();

        Context context = holder.itemView.getContext();

        // fit() sizes the image to the ImageView's bounds before the circle crop. The default
        // avatar shows while loading and if the load fails.
        Picasso.with(context).load(avatarUrl).placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar).fit().transform(new CircleCropTransform())
                .into(holder.rowAvatarImageView);
        holder.rowProfileNameTextView.setText(fullName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onProfileAvatarRowClickListener.onRowClicked();
            }
        });
        holder.rowProfileNameTextView.setVisibility(nameViewVisibility);

        // this will decide whether to show change character cta or not
        if (item.isShowChangeCharacterCTA()) {
            // The prompt follows the name's visibility, so it never shows while the name is
            // hidden.
            holder.rowChangeCharacterTextView.setVisibility(nameViewVisibility);
            // Both branches set the centering rule explicitly because recycled holders keep the
            // layout params from their last bind.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rowProfileNameTextView.getLayoutParams();
            // Removing vertical centering lets the name sit above the change-character prompt
            // instead of in the middle of the row.
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            holder.rowProfileNameTextView.setLayoutParams(params);
        } else {
            holder.rowChangeCharacterTextView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rowProfileNameTextView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            holder.rowProfileNameTextView.setLayoutParams(params);
            holder.rowProfileNameTextView.invalidate();
        }

        // Update Accessibility
        ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(context);
        // The description reads, in order: the name's description, the avatar name or a default
        // avatar label, the change-character text taken from the view, then the button suffix.
        contentDescriptionBuilder.append(item.getUserFullNameContentDescription());
        if (Strings.isNullOrEmpty(avatarDescription)) {
            contentDescriptionBuilder.appendWithSeparator(R.string.profile_accessibility_default_avatar);
        } else {
            contentDescriptionBuilder.appendWithSeparator(avatarDescription);
        }
        contentDescriptionBuilder.appendWithSeparator(holder.rowChangeCharacterTextView.getText().toString());
        contentDescriptionBuilder.append(R.string.accessibility_button_suffix);
        holder.itemView.setContentDescription(contentDescriptionBuilder.build());
    }

    @Override
    public ProfileLandingAvatarViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ProfileLandingAvatarViewHolder(parent);
    }

    public interface OnProfileAvatarRowClickListener {
        void onRowClicked();
    }

    /**
     * Inner class; it looks up its three views once when created, and bind sets them.
     */
    public class ProfileLandingAvatarViewHolder extends RecyclerView.ViewHolder {

        public ImageView rowAvatarImageView;
        public TextView rowProfileNameTextView;
        public TextView rowChangeCharacterTextView;

        public ProfileLandingAvatarViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_landing_avatar, parent,
                    false));
            rowAvatarImageView = (ImageView) itemView.findViewById(R.id.iv_profile_landing_row_avatar);
            rowProfileNameTextView = (TextView) itemView.findViewById(R.id.iv_profile_landing_row_profile_name);
            rowChangeCharacterTextView = (TextView) itemView.findViewById(R.id.iv_profile_landing_row_change_character);
        }
    }
}
