/*
 * Builds rows labelled Search and Translate for positions 0 and 1 and ignores the items
 * themselves.
 */
package com.branebex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.branebex.smartswitcher.R;

public class SearchTranslateAdapter extends ArrayAdapter<String>{
	Context context;
	
	/**
	 * No objects are passed, so the adapter has zero rows until items are added. From position 2
	 * on, rows keep the layout's own text.
	 */
	public SearchTranslateAdapter(Context context, int resource) {
		super(context, resource);
		this.context=context;
		
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.customsearchtranslate, null, true);
		TextView textView = (TextView)rowView.findViewById(R.id.sttextview);
		if(position == 0){
		textView.setText("Search");
		}
		else if(position == 1){
		textView.setText("Translate");	
		}
		
		
		return rowView;


}
}
