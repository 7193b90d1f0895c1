package com.evtetec.wdpro.support.accessibility;

import android.content.Context;

/**
 * Use it when you want to generate a content description string only when a view is asking for its
 * content description.
 * {@link android.view.View#setContentDescription(CharSequence)}
 * Use when you _don't know at the beginning_ the text content description OR if you depend on data
 * that is dynamic or may be changed in the time between the view binding and its focus for accessibility
 */
public interface LazyContentDescriptionProvider {

    /**
     * This method is invoked just before a View is asking for its content description to generate it lazily.
     * @param context context to use to access strings
     * @return whatever the user wants to put in the content description
     */
    String getDescription(Context context);


}
