/*
 * Binds one row that shows a member's avatar and name above a stack of affiliation lines, for use
 * as a delegate inside a recycler view. onCreateViewHolder inflates the row and caches its avatar,
 * name and container views. onBindViewHolder then fills them from a MembershipsAndPassesItem,
 * inflating one child view per AffiliationItem into the container.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.AffiliationItem;
import com.evtetec.wdpro.profile_ui.model.adapter_items.MembershipsAndPassesItem;
import com.evtetec.wdpro.profile_ui.utils.ProfileUIViewUtils;
import com.evtetec.wdpro.support.util.CircleCropTransform;
import com.squareup.picasso.Picasso;

public class AffiliationRowDelegateAdapter implements DelegateAdapter<AffiliationRowDelegateAdapter.AffiliationItemViewHolder,
        MembershipsAndPassesItem> {

    /**
     * Built from the constructor's context and used only to inflate the per-affiliation child
     * rows; the row itself is inflated from the parent's context in the holder.
     */
    public LayoutInflater inflater;

    public AffiliationRowDelegateAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(AffiliationItemViewHolder holder, MembershipsAndPassesItem item) {
        String userFullName = item.getUserFullName();
        String avatarURL = item.getAvatarURL();
        // Shows the default avatar while the URL loads and if it fails, and scales and
        // circle-crops the image to the avatar view's size.
        Picasso.with(holder.itemView.getContext())
                .load(avatarURL)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .fit()
                .transform(new CircleCropTransform())
                .into(holder.avatarIcon);

        holder.userName.setText(userFullName);

        Context context = holder.itemView.getContext();

        // Holders are recycled, so the child rows from the previous binding must be removed first;
        // otherwise each rebind would append another copy of the affiliation lines. An empty
        // affiliation list leaves the container empty.
        holder.affiliationContainer.removeAllViews();

        for(AffiliationItem affiliationItem : item.getListAffiliations()) {
            // Inflated with attachToRoot false so the parent's layout params apply; the view is
            // attached explicitly by the addView call at the end of the loop.
            View affiliationView = inflater.inflate(R.layout.row_affiliation_item, holder.affiliationContainer, false);

            ImageView affiliationIcon = (ImageView) affiliationView.findViewById(R.id.iv_profile_affiliation_icon);
            TextView affiliationTitle = (TextView) affiliationView.findViewById(R.id.iv_profile_affiliation_title);
            TextView affiliationDesc = (TextView) affiliationView.findViewById(R.id.iv_profile_affiliation_description);
            TextView affiliationSubtitle = (TextView) affiliationView.findViewById(R.id.iv_profile_affiliation_sub_description);

            ProfileUIViewUtils.setImageDrawable(affiliationIcon, affiliationItem.getResourceIconId());
            affiliationTitle.setText(affiliationItem.getTitle());
            ProfileUIViewUtils.setText(affiliationDesc, affiliationItem.getDescription());
            ProfileUIViewUtils.setText(affiliationSubtitle, affiliationItem.getSubDescription());
            holder.affiliationContainer.addView(affiliationView);
        }

    }

    @Override
    public AffiliationItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AffiliationItemViewHolder(parent);
    }

    /**
     * Inner (non-static) class; it holds the row views that onBindViewHolder fills, looked up once
     * when the holder is created.
     */
    public class AffiliationItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarIcon;
        public TextView userName;
        public LinearLayout affiliationContainer;

        public AffiliationItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_avatar_and_affiliation, parent, false));
            avatarIcon = (ImageView) itemView.findViewById(R.id.iv_memberships_and_passes_user_avatar);
            userName = (TextView) itemView.findViewById(R.id.tv_memberships_and_passes_user_name);
            affiliationContainer = (LinearLayout) itemView.findViewById(R.id.container_affiliation);
        }
    }
}
