package com.evtetec.wdpro.support.section;

import android.content.res.Resources;
import androidx.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.sticky_header.StickyHeaderDelegateAdapter;

/**
 * This class represents an adapter for a generic type which extends the {@link Section} class.
 * This generic type must have a viewType different that the other types in the Recycler View
 *
 *
 * @param <T> type of the section
 */
public class SectionAdapter<T extends Section> implements
        StickyHeaderDelegateAdapter<SectionAdapter<T>.SectionViewHolder, T> {

    public final int layout;

    public SectionAdapter() {
        layout = R.layout.item_section;
    }

    /**
     * The layout resource of the SectionViewHolder to be used by this adapter
     *
     * @param layout layout of the SectionViewHolder
     */
    public SectionAdapter( @LayoutRes int layout ) {
        this.layout = layout;
    }

    /**
     * Helper method to get the text of the section header.
     * In case of of a pluralization message, it will contain the size of the section as parameter.
     *
     * @param section  header with information
     * @param resources from the context related with the header
     * @return the text of the header
     */
    public String getText(T section, Resources resources) {
        // With the count visible, textResId must be a plurals resource. size selects the plural
        // form and fills the format argument; for example, size 1 picks the singular form,
        // formatted with 1.
        int size = section.size();
        if (section.isCountVisible()) {
            return resources.getQuantityString(section.getTextResId(), size, size);
        }
        // Otherwise textResId must be a plain string resource.
        return resources.getString(section.getTextResId());
    }


    @Override
    public void onBindStickyHeaderViewHolder(SectionViewHolder holder, T item) {
        // The sticky copy of the header is bound exactly like the in-list header.
        onBindViewHolder(holder,item);
    }


    @Override
    public void onBindViewHolder(SectionViewHolder holder, T item) {
        String text;
        Resources resources = holder.headerTitle.getContext().getResources();

        // textResId takes precedence. text is used only when textResId is NO_ID.
        if (item.getTextResId() != Section.NO_ID) {
            text = getText(item, resources);
        } else {
            text = item.getText();
        }

        holder.headerTitle.setText(text);
        holder.bottomLine.setVisibility(item.shouldShowBottomLine() ? View.VISIBLE : View.GONE);
        // The header fades together with its section through FadeViewHolder.
        holder.changeFade(item.shouldFade());
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SectionViewHolder(parent, layout);
    }


    public class SectionViewHolder extends FadeViewHolder{
        public final TextView headerTitle;
        public final View bottomLine;

        /**
         * Any layout given to SectionAdapter must contain header_title and header_bottom_line,
         * because binding uses both without null checks.
         */
        public SectionViewHolder(ViewGroup parent, @LayoutRes int id) {
            super(parent, id);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            bottomLine = itemView.findViewById(R.id.header_bottom_line);
        }
    }
}
