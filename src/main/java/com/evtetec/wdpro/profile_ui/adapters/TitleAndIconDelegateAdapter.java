/*
 * Binds a profile landing row (title text plus an optional icon) to a RecyclerView row and reports
 * clicks on it. onCreateViewHolder inflates the row and attaches its click handler once;
 * onBindViewHolder then fills the text, icon visibility and spoken description for each item. The
 * holder remembers the last bound item, and its click handler reads the adapter's listener field
 * when the click happens.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.ProfileLandingRowItem;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;

public class TitleAndIconDelegateAdapter
        implements DelegateAdapter<TitleAndIconDelegateAdapter.TitleAndIconViewHolder, ProfileLandingRowItem> {
    /**
     * Read when a click happens rather than when the holder is created, so replacing or nulling it
     * later affects clicks on rows that already exist; null means clicks are ignored.
     */
    public OnProfileLandingTextRowClickListener onClickListener;

    public TitleAndIconDelegateAdapter(OnProfileLandingTextRowClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(TitleAndIconViewHolder holder, ProfileLandingRowItem item) {
        Context context = holder.itemView.getContext();
        // Stored on the holder so the click handler reports whichever item was bound most
        // recently, which matters because recycled holders are rebound to other items.
        holder.profileLandingRowItem = item;
        // Resolved to a String only for the spoken description; the TextView below is given the
        // resource id directly.
        String title = context.getString(item.getTitleResourceId());
        holder.rowHeaderTextView.setText(item.getTitleResourceId());
        // GONE rather than INVISIBLE, so a hidden icon takes up no layout space.
        holder.rowIcon.setVisibility((item.isShowIcon()? View.VISIBLE:View.GONE));
        ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(context);

        // Action type 6 opens a screen; every other action edits the item
        if (item.getActionType() == ProfileLandingRowItem.MEMBERSHIPS_AND_PASSES_ACTION) {
            contentDescriptionBuilder.append(R.string.profile_accessibility_landing_item_open_prefix);
        } else {
            contentDescriptionBuilder.append(R.string.profile_accessibility_landing_item_edit_prefix);
        }

        // The description reads as prefix, then title, then a button suffix joined with a
        // separator, and it is set on the header text rather than on the whole row.
        contentDescriptionBuilder.append(title);
        contentDescriptionBuilder.appendWithSeparator(R.string.accessibility_button_suffix);
        holder.rowHeaderTextView.setContentDescription(contentDescriptionBuilder.build());
    }

    @Override
    public TitleAndIconViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleAndIconViewHolder(parent);
    }

    public class TitleAndIconViewHolder extends RecyclerView.ViewHolder {
        public TextView rowHeaderTextView;
        public ImageView rowIcon;
        public ProfileLandingRowItem profileLandingRowItem;

        public TitleAndIconViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_profile_text_and_icon, parent, false));

            rowHeaderTextView = (TextView) itemView.findViewById(R.id.tv_profile_landing_row_header);
            rowIcon = (ImageView) itemView.findViewById(R.id.iv_profile_landing_row_pencil_icon);
            // Attached once per holder here, not on every bind, so binding only has to update
            // profileLandingRowItem.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The inner, non-static holder reaches its enclosing adapter through
                    // getAdapter().
                    OnProfileLandingTextRowClickListener clickListener = getAdapter().onClickListener;
                    if (clickListener != null) {
                        clickListener.onRowClicked(profileLandingRowItem);
                    }
                }
            });
        }

        final TitleAndIconDelegateAdapter getAdapter() {
            return TitleAndIconDelegateAdapter.this;
        }
    }

    public interface OnProfileLandingTextRowClickListener {
        void onRowClicked(ProfileLandingRowItem profileLandingRowItem);
    }
}
