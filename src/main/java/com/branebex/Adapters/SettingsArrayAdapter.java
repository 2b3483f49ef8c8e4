/*
 * Renders two settings rows, auto paste and autocomplete, each a label plus a checkbox bound to a
 * stored preference. getView reads the current value from AppPreferences while building the row.
 * It then attaches a listener that writes changes back, using the position kept in the checkbox
 * tag to choose which setting to save.
 */
package com.branebex.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.branebex.Util.AppPreferences;
import com.branebex.smartswitcher.R;

public class SettingsArrayAdapter extends ArrayAdapter<String> {
	Context context;
	int resource;
	
	public SettingsArrayAdapter(Context context, int resource,String[] objects) {
		super(context, resource, objects);
		this.context=context;
		this.resource=resource;
			
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.settingadapter, null, true);
		rowView.setTag(Integer.valueOf(position));
		// The position is also written onto the parent list, so after layout the parent holds the
		// position of whichever row was built last.
		parent.setTag(Integer.valueOf(position));
		TextView textView = (TextView)rowView.findViewById(R.id.textViewsettingitem);
		CheckBox checkradio =(CheckBox) rowView.findViewById(R.id.checkBox1);
		// The listener reads this tag instead of the captured position, and it saves nothing when
		// the tag is not an Integer.
		checkradio.setTag(Integer.valueOf(position));
		if(position==0){
			textView.setText("Auto paste");
			// The saved value is set before the listener is attached, so restoring it does not
			// trigger a write back.
			checkradio.setChecked(new AppPreferences(context).getAutoPasteBoolean());
		}
		else if(position==1){
			textView.setText("Autocomplete");
			checkradio.setChecked(new AppPreferences(context).getAutocompleteBoolean());
		}
		checkradio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		    @Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		    	if(buttonView.getTag() instanceof Integer){
		    		int pos= (Integer) buttonView.getTag();
		    		// Positions other than 0 and 1 have no label and save nothing.
		    		if(pos==0){
		    			new AppPreferences(context).setAutoPasteBoolean(isChecked);
		    		}
		    		else if(pos==1){
		    			new AppPreferences(context).setAutocompleteBoolean(isChecked);
			    	}
		    		
		    	
		    	}
		    }
		});

		
		return rowView;
	}
}
