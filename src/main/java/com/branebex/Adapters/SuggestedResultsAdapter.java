/*
 * Row text comes from getItem, so the rows show exactly the strings added to the adapter, in the
 * adapter's order.
 */
package com.branebex.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.branebex.smartswitcher.R;

/**
 * Suggestion adapter that starts empty; each row is inflated from custom_suggestion and shows its
 * suggestion in blue.
 */
public class SuggestedResultsAdapter extends ArrayAdapter<String> {
	private Context context;
	
	public SuggestedResultsAdapter(Context context) {
		// The layout id passed here is only the superclass default; getView inflates
		// custom_suggestion itself and finds suggestValue in it.
		super(context, R.layout.custom_suggestion);
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.custom_suggestion, null,true);
		TextView textView = (TextView) rowView.findViewById(R.id.suggestValue);
		textView.setText(getItem(position));
		// The color is set in code on every row, which overrides any text color from the layout.
		textView.setTextColor(Color.BLUE);
		return rowView;
	}
}
