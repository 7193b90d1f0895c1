package com.evtetec.wdpro.support.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * This wrapper can be used for {@link android.widget.ArrayAdapter}s in {@link android.widget.Spinner}s and provides
 * them with accessibility information (content descriptions) for their children views.
 * 
 */
public class AccessibilityArrayAdapter<T> extends ArrayAdapter<T> {

	/**
	 * Content descriptions for the rows, indexed like the adapter's objects.
	 */
	public String[] accesibility;

	public AccessibilityArrayAdapter(Context context, int resource, T[] objects, String[] accessibility) {
		super(context, resource, objects);
		this.accesibility = accessibility;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = super.getView(position, convertView, parent);
		// Descriptions are matched to items by position. A null array, or a position past its end,
		// leaves the row's content description untouched.
		if (accesibility != null && position < accesibility.length) {
			rowView.setContentDescription(accesibility[position]);
		}
		return rowView;
	}

}
