/*
 * Lists apps in rows that slide in from the left, each with an icon and a name, plus a star when
 * the app's package name is among the saved favourites. The constructor opens a DatabaseHelper,
 * loads every FavouriteApps record once through its DAO and closes the helper, so getView compares
 * rows against that snapshot. Names come from the apps array when it is set and otherwise from the
 * list given to the constructor. Icons always come from that list.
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
import com.branebex.callBacks.MainAdapterCallBack;
import com.branebex.ormlite.DatabaseHelper;
import com.branebex.smartswitcher.R;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MainPageAdapter extends ArrayAdapter<AppInfo> {
	Context context;
	List<AppInfo> appsInList;
	/**
	 * When non-null, getView takes row names from here instead of appsInList, so it needs at least
	 * as many entries as there are rows.
	 */
	AppInfo[] apps;
	int resource;
	boolean apiBigger=false;
	Animation animation;
	private MainAdapterCallBack callBack;
	/**
	 * Public, so code holding the adapter can replace the favourites snapshot that getView checks
	 * for stars.
	 */
	public List<FavouriteApps> list = new ArrayList<FavouriteApps>();
	private int currentPos;
	
	public MainPageAdapter(Context context, int resource,List<AppInfo> objects) {
		super(context, resource, objects);
		this.context=context;
		this.resource=resource;
		this.appsInList = objects;
		// Favourites are read once, here; later database changes show only in a new adapter. If
		// the query throws, list stays empty.
		DatabaseHelper databaseHelper = getHelper();
		try {
			Dao<FavouriteApps, Integer> simpleDao = databaseHelper
					.getFavouritesDataDao();
			list = simpleDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached whether or not the query succeeded, because the SQLException is caught above.
		databaseHelper.close();
		

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        	apiBigger = true;	 
		}
			
	}
	/**
	 * Returns a new helper bound to the application context on every call, so the caller owns it
	 * and closes it.
	 */
	private DatabaseHelper getHelper() {

		DatabaseHelper databaseHelper = new DatabaseHelper(
				context.getApplicationContext());
		return databaseHelper;

	}
	public void setCallBack(MainAdapterCallBack callBack) {
		this.callBack = callBack;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each row is inflated anew, so the star always starts unset and is drawn only for the app
		// this row shows.
		View rowView = inflater.inflate(R.layout.main_page_adapter, null, true);
		currentPos = position;
		rowView.setTag(Integer.valueOf(position));
		animation = AnimationUtils.loadAnimation(this.context, R.anim.push_left_in);
		rowView.startAnimation(animation);
		TextView bigText = (TextView)rowView.findViewById(R.id.bigtext);
		ImageView selection = (ImageView)rowView.findViewById(R.id.favourite);
		ImageView appIcon = (ImageView)rowView.findViewById(R.id.app_icon);
		if (!apiBigger) {
			appIcon.setBackground(appsInList.get(position).icon);
		}
		else{
			appIcon.setBackgroundDrawable(appsInList.get(position).icon );
		}
		
		// Linear scan on pname: with 5 favourites each row makes 5 string comparisons, and a
		// duplicate record just sets the same star again.
		for (FavouriteApps element: list ) {
			if (appsInList.get(position).pname.equals(element.pname)) {
				selection.setBackgroundResource(android.R.drawable.star_on);

			}
		}
		
		if (apps != null) {
			bigText.setText(apps[position].appname);
		}
		else{
			bigText.setText(appsInList.get(position).appname);
		}
		
		return rowView;
	}
}
