package com.evtetec.wdpro.support.recyclerview.fade;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.R;

import java.util.List;

/**
 * This class helps to set/unset Item decorations and touch listeners to add/remove fade effect and disable clicks on
 * recyclerview Items
 */
public class FadeRecyclerViewItems {

    public final RecyclerView recyclerView;
    public final RecyclerView.Adapter adapter;
    public FadeItemDecoration fadeItemDecoration;
    public ActionsItemTouchListener recyclerItemTouchListener;


    public FadeRecyclerViewItems(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }


    /**
     * Disables clicks on recycler view and adds Drawable with alpha over all elements except the elements of
     * positionWithoutFadeEffect
     *
     * @param positionWithoutFadeEffect - list of position that should not have fade effect
     * @param disableClicks             - if you want to disable clicks on Items
     * @param disableAllActions         - if you want to disable all other touch actions on Items
     */
    public void disableItemsExcept(List<Integer> positionWithoutFadeEffect, boolean disableClicks,
                                   boolean disableAllActions) {
        // Clears the previous decoration and listener first, so repeated calls keep only one of
        // each attached instead of stacking fade layers and listeners.
        enableItems();
        // A null position list fades every item.
        fadeItemDecoration = new FadeItemDecoration(recyclerView.getContext(), adapter,
                positionWithoutFadeEffect, R.drawable.default_opacity_shape_container);

        recyclerItemTouchListener = new ActionsItemTouchListener(disableClicks, disableAllActions);


        recyclerView.addItemDecoration(fadeItemDecoration);
        recyclerView.addOnItemTouchListener(recyclerItemTouchListener);
    }


    /**
     * Removes fade effect and enables clicks of items
     */
    public void enableItems() {
        // The null checks cover calls made before any disableItemsExcept. The fields keep their
        // last objects after removal.
        if (fadeItemDecoration != null) {
            recyclerView.removeItemDecoration(fadeItemDecoration);
        }

        if (recyclerItemTouchListener != null) {
            recyclerView.removeOnItemTouchListener(recyclerItemTouchListener);
        }
    }

}
