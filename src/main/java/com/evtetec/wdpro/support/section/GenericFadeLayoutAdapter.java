/*
 * Binds each FadeRecyclerViewType item by showing or hiding the holder's fade overlay according to
 * the item's shouldFade flag. Only FadeViewHolder instances are touched, and other holders get no
 * binding here.
 */
package com.evtetec.wdpro.support.section;

import android.view.View;

import com.evtetec.wdpro.commons.adapter.GenericDelegateAdapter;

public class GenericFadeLayoutAdapter extends GenericDelegateAdapter<FadeRecyclerViewType> {

    public GenericFadeLayoutAdapter(int id) {
        super(id);
    }


    public GenericFadeLayoutAdapter(int id, View.OnClickListener onClickListener) {
        super(id, onClickListener);
    }


    @Override
    public void onBindViewHolder(GenericViewHolder holder, FadeRecyclerViewType item) {
        if (holder instanceof FadeViewHolder) {
            FadeViewHolder itemRow = (FadeViewHolder) holder;
            itemRow.changeFade(item.shouldFade());
        }
    }
}
