package com.evtetec.wdpro.profile_ui.adapters;

import com.google.common.collect.FluentIterable;

import android.content.Context;
import androidx.collection.SparseArrayCompat;

import com.evtetec.wdpro.commons.adapter.BaseRecyclerViewAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * The main adapter for the Avatar Picker view.
 */
public class AvatarMainAdapter extends BaseRecyclerViewAdapter implements SelectableAvatarDelegateAdapter.OnAvatarAccessibility {

    /**
     * Initial capacity for the two delegates registered below: the loading spinner and the
     * selectable avatar.
     */
    public static final int VIEWS_TYPES_COUNT = 2;
    public static final int FIRST_AVATAR_POSITION = 0;

    /**
     * A separate copy of the avatars shown, kept in step with items by showAvatars. Used for the
     * size and for lookups by id.
     */
    public List<UiAvatar> uiAvatars = new ArrayList<>();
    public final LoadingAdapter.LoadingViewType loaderViewType;

    @Override
    public int getUiAvatarsSize() {
        return uiAvatars.size();
    }

    /**
     * Constructor
     */
    public AvatarMainAdapter(Context context, SelectableAvatarDelegateAdapter.OnAvatarClickListener listener) {
        loaderViewType = new LoadingAdapter.LoadingViewType(context.getString(R.string.avatar_loading_message));

        delegateAdapters = new SparseArrayCompat<>(VIEWS_TYPES_COUNT);

        // Register  progress spinner to the view holder factory
        delegateAdapters.put(loaderViewType.getViewType(), new LoadingAdapter());

        // Register the SelectableAvatarDelegateAdapter to the view holder factory
        delegateAdapters.put(RecyclerViewConstants.VIEW_AVATAR_SELECTOR_TYPE, new SelectableAvatarDelegateAdapter(listener, this));
    }

    /**
     * Set the spinner avatar visible status
     * @param show look the visibility status
     */
    public void enableAvatarSpinner(boolean show) {
        ((SelectableAvatarDelegateAdapter) delegateAdapters.get(RecyclerViewConstants.VIEW_AVATAR_SELECTOR_TYPE)).setEnableAvatarSpinner(show);
    }

    /**
     * Get the Avatar data item of a specific position
     * @param position The avatar item position
     * @return The UiAvatar item
     */
    public UiAvatar getAvatar(int position) {
        return (UiAvatar) items.get(position);
    }

    /**
     * Returns the position of the avatar with the given id, or -1 if none matches. Example: ids
     * [a, b, c] and "b" give 1, while "x" gives -1.
     */
    public int getAvatarPosition(final String uiAvatarId) {
        int result = FIRST_AVATAR_POSITION;
        Optional<UiAvatar> selectedAvatarOptional = FluentIterable.from(uiAvatars).firstMatch(new Predicate<UiAvatar>() {
            @Override
            public boolean apply(UiAvatar avatar) {
                // Every avatar must have a non-null id, or equals throws here.
                return avatar.getId().equals(uiAvatarId);
            }
        });
        if (selectedAvatarOptional.isPresent()) {
            result += uiAvatars.indexOf(selectedAvatarOptional.get());
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Set an specific avatar position as the selected one.
     * @param position The avatar position.
     * @param checked The checked value.
     */
    public void setAvatarChecked(int position, boolean checked) {
        ((UiAvatar)items.get(position)).setChecked(checked);
        notifyItemChanged(position);
    }
    /**
     * Show the avatar Grid.
     *
     * @param uiAvatars The list of ui avatars.
     *
     */
    public void showAvatars(List<UiAvatar> uiAvatars) {
        // A null or empty list is ignored, and the current content (such as the spinner) stays
        // visible. Use showEmptyScreen to clear it.
        if (uiAvatars == null || uiAvatars.isEmpty()) {
            return;
        }

        // Clearing first makes the inserted range start at position 0 and match uiAvatars index
        // for index.
        clearItemsAndNotify();

        items.addAll(uiAvatars);
        this.uiAvatars.clear();
        this.uiAvatars.addAll(uiAvatars);
        // Notifies the whole range at once. For example, 5 avatars insert positions 0 to 4.
        notifyItemRangeInserted(FIRST_AVATAR_POSITION, items.size());
    }

    /**
     * Show the empty view.
     */
    public void showEmptyScreen() {
        clearItemsAndNotify();
        uiAvatars.clear();
    }

    /**
     * Show the loading spinner.
     */
    public void showLoadingScreen() {
        clearItemsAndNotify();
        uiAvatars.clear();
        // Added after clearing, so the spinner is the only item shown.
        addViewTypeOnceAndNotify(loaderViewType);
    }
}
