/*
 * Shows a grid of apps, one cell per AppInfo, with the app's icon as the background and its name
 * as text, fading each cell in as it is built. The constructor records whether the device runs
 * below Jelly Bean. getView uses that flag to choose between setBackground and the older
 * setBackgroundDrawable call.
 */
package com.branebex.Adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branebex.Models.AppInfo;
import com.branebex.Models.FavouriteApps;
import com.branebex.smartswitcher.R;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FavouriteAppsAdapter extends ArrayAdapter<AppInfo> {
	Context context;
	List<AppInfo> appsInList;
	int resource;
	/**
	 * True only when the device is below Jelly Bean, and then getView uses setBackgroundDrawable,
	 * because setBackground needs Jelly Bean.
	 */
	boolean apiBigger=false;
	Animation animation;
	List<FavouriteApps> list;
	
	public FavouriteAppsAdapter(Context context, int resource,List<AppInfo> objects) {
		super(context, resource, objects);
		this.context=context;
		this.resource=resource;
		// The same list is handed to the superclass, which sets the cell count, so the indexes
		// getView reads here match the adapter's own items.
		this.appsInList = objects;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        	apiBigger = true;	 
		}
			
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated fresh on each call, so the recycled view is ignored and every cell replays the
		// fade-in animation.
		View rowView = inflater.inflate(R.layout.cachedapps_grid, null, true);
		// Storing the position as the view's tag lets the index be read back from the view alone.
		rowView.setTag(Integer.valueOf(position));
		// A new animation is loaded for each cell and put in the shared field, which keeps only
		// the latest one.
		animation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
		rowView.startAnimation(animation);
		TextView bigText = (TextView)rowView.findViewById(R.id.bigtext_cache);
		ImageView appIcon = (ImageView)rowView.findViewById(R.id.app_icon_cache);
		if (!apiBigger) {
			appIcon.setBackground(appsInList.get(position).icon);
		}
		else{
			appIcon.setBackgroundDrawable(appsInList.get(position).icon );
			
		}
		
		bigText.setText(appsInList.get(position).appname);		
		return rowView;
	}
}
