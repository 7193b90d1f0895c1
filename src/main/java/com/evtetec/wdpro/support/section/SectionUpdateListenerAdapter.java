package com.evtetec.wdpro.support.section;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

import java.util.List;

/**
 * Every callback is empty, so subclasses override only the ones they need. Callbacks that are not
 * overridden are silently ignored.
 */
public abstract class SectionUpdateListenerAdapter<S extends RecyclerViewType> implements Section.SectionUpdateListener<S> {

    @Override
    public void notifyItemAndHeaderInserted(Section section, S item) {
        // empty implementation by default
    }

    @Override
    public void notifyItemAndHeaderRemoved(Section section, S itemRemoved) {
        // empty implementation by default
    }

    @Override
    public void notifyItemInserted(Section section, S item) {
        // empty implementation by default
    }

    @Override
    public void notifyItemRemoved(Section section, S item) {
        // empty implementation by default
    }

    @Override
    public void notifyItemsAndHeaderInserted(Section section, List<S> items) {
        // empty implementation by default
    }

    @Override
    public void notifyItemsAndHeaderRemoved(Section section, List<S> itemsRemoved) {
        // empty implementation by default
    }

    @Override
    public void notifyItemsInserted(Section section, List<S> items) {
        // empty implementation by default
    }

    @Override
    public void notifyItemsRemoved(Section section, List<S> itemsRemoved) {
        // empty implementation by default
    }
}
