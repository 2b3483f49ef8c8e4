/*
 * Adapts a string array into list rows whose text does not come from the array. The row count
 * comes from web through the ArrayAdapter superclass, while getView picks a fixed label by mode
 * and position. Mode 1 labels positions 0 to 5, mode 2 labels positions 0 and 1, and any other row
 * keeps the text custom_list gives it.
 */
package com.branebex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.branebex.smartswitcher.R;

public class CustomList extends ArrayAdapter<String> {
	private final Context context;
	private final String[] web;
	private final Integer[] imageId;
	private final Integer[] Rainbow;
	/**
	 * Selects the label set in getView; only the values 1 and 2 produce labels.
	 */
	int mode;
	public CustomList(Context context,
			String[] web, Integer[] imageId,Integer[] Rainbow,int mode) {
		// Passing web to the superclass makes the row count equal web.length, so a six-entry array
		// in mode 2 gives six rows with only the first two labelled.
		super(context, R.layout.custom_list, web);
		this.context = context;
		this.web = web;
		this.imageId = imageId;
		this.Rainbow= Rainbow;
		this.mode=mode;
		
		
	}
	public TextView textView;
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call instead of reusing the recycled view, so a label set
		// for one position cannot carry over to another.
		View rowView = inflater.
		
		inflate(R.layout.custom_list, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.searchlistitem);
		
		// Each if/else-if pair tests two different positions, so at most one setText runs per
		// call.
		if(mode==1){
			if(position == 0){
				txtTitle.setText("Google");
				}
			else if(position == 1){
				txtTitle.setText("Bing");	
			}
			if(position == 2){
				txtTitle.setText("Yahoo");
				}
			else if(position == 3){
				txtTitle.setText("Ask");	
			}
			if(position == 4){
				txtTitle.setText("Aol");
				}
			else if(position == 5){
				txtTitle.setText("Wikipedia");	
			}
		}
		else if(mode==2){
			if(position == 0){
				txtTitle.setText("Yandex");
				}
			else if(position == 1){
				txtTitle.setText("Glosbe");	
			}
		}
		
		
		
		return rowView;
	}
}
