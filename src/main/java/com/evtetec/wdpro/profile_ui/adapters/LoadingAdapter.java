/*
 * Shows a loading row whose message comes from the bound item. The layout is chosen when the
 * adapter is built, and the holder looks up a Loader by a fixed id inside it. LoadingViewType
 * instances always report VIEW_TYPE, so a host registers this adapter under that key.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;
import com.evtetec.wdpro.support.widget.Loader;

public class LoadingAdapter<T extends LoadingAdapter.LoadingViewType>
        implements DelegateAdapter<LoadingAdapter.LoadingViewHolder, T> {

    /**
     * Shared key between the item type and the adapter registration; hosts use getViewType() of a
     * LoadingViewType to register it.
     */
    public static final int VIEW_TYPE = RecyclerViewConstants.LOADING_VIEW_TYPE;

    public final int layoutId;

    public LoadingAdapter() {
        this(R.layout.adapter_loading);
    }

    /**
     * A custom layout must contain a Loader with id loader_loading_message, or findViewById
     * returns null and bind throws.
     */
    public LoadingAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(LoadingViewHolder holder, T item) {
        // The text is passed as is, so an item built with the no-arg constructor passes null.
        holder.loader.setMessage(item.loadingText);
    }

    @Override
    public LoadingViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LoadingViewHolder(parent, layoutId);
    }

    public static class LoadingViewType implements RecyclerViewType {

        /**
         * Stays null until it is set through the constructor or the setter.
         */
        public String loadingText = null;

        public void setLoadingText(String loadingText) {
            this.loadingText = loadingText;
        }

        public LoadingViewType() {

        }

        public LoadingViewType(String loadingText) {
            this.loadingText = loadingText;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public final Loader loader;

        public LoadingViewHolder(ViewGroup parent, int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(
                    layoutId, parent, false));
            loader = (Loader) itemView.findViewById(R.id.loader_loading_message);
        }
    }
}
