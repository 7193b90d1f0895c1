package com.evtetec.wdpro.support.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewHolder that decorates other ViewHolders. Use this to create ViewHolders that attach additional logic to other
 * ViewHolders.
 */
public abstract class ViewHolderDecorator extends RecyclerView.ViewHolder {

    /**
     * The wrapped holder; it may itself be a ViewHolderDecorator, forming a chain.
     */
    private RecyclerView.ViewHolder viewHolder;

    /**
     * Caches lookups per class for this instance, including null results from a nested decorator.
     */
    private Map<Class, Object> viewHolderMap = new HashMap<>();

    public ViewHolderDecorator(RecyclerView.ViewHolder viewHolder, ViewGroup parent) {
        // The parent is used as this holder's itemView.
        super(parent);
        this.viewHolder = viewHolder;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Retrieve a specific ViewHolder from the decorated ViewHolder based on the type specified. This method will
     * iterate over the ViewHolders present in the decorated ViewHolder and will get the proper ViewHolder. If the
     * proper ViewHolder can't be found it will return null.
     * @param clazz the class of the specific ViewHolder that is expected to be returned.
     * @return the ViewHolder of the specific type or null
     */
    public <T> T getViewHolderByType(Class<T> clazz) {
        // Search order is this decorator, then a nested decorator chain, then a plain wrapped
        // holder. The first match wins and is cached.
        if (viewHolderMap.containsKey(clazz)) {
            Object viewHolderForType = viewHolderMap.get(clazz);
            return clazz.cast(viewHolderForType);
        } else if(clazz.isInstance(this)){
            viewHolderMap.put(clazz, this);
            return clazz.cast(this);
        } else if (viewHolder instanceof ViewHolderDecorator) {
            // A null from the nested chain is cached too, so later calls for this class return
            // null without searching again.
            Object viewHolderForType = ((ViewHolderDecorator) viewHolder).getViewHolderByType(clazz);
            viewHolderMap.put(clazz, viewHolderForType);
            return clazz.cast(viewHolderForType);
        } else if(clazz.isInstance(viewHolder)){
            viewHolderMap.put(clazz, viewHolder);
            return clazz.cast(viewHolder);
        }
        return null;
    }

    /**
     * Retrieve a ViewHolder of a specific type if the provided viewHolder is a instance of {@link ViewHolderDecorator}
     * or can also be the {@code viewHolder} param if the viewHolder param is instance of the class type specified.
     * @param viewHolder the instance to check and get the ViewHolder from.
     * @param clazz the class of the ViewHolder that is expected to be found.
     * @return the ViewHolder instance of the specific type or null if it could not be found.
     */
    public static <T> T getViewHolderByType(RecyclerView.ViewHolder viewHolder, Class<T> clazz){
       // A null holder or a null class yields null. A decorator delegates to its own cached chain
       // search.
       if (viewHolder != null && clazz != null && viewHolder instanceof ViewHolderDecorator){
            return ((ViewHolderDecorator)viewHolder).getViewHolderByType(clazz);
       } else if (clazz != null && clazz.isInstance(viewHolder)){
            return clazz.cast(viewHolder);
       }
       return null;
    }
}
