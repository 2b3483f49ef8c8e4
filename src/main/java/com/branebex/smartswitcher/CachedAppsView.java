/*
 * Shows a grid of the user's favourite apps read from the local ORMLite database, and launches the
 * tapped app before closing. onCreate loads every FavouriteApps row, resolves each stored package
 * name to an AppInfo through AppHelper, and feeds the resolved list to a FavouriteAppsAdapter.
 * When no favourites are stored, a button leads to MainActivity instead. From onStart the activity
 * binds FloatingService and asks it to hide; onDestroy asks it to show again, unbinds, and closes
 * the database helper.
 */
package com.branebex.smartswitcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.branebex.Adapters.FavouriteAppsAdapter;
import com.branebex.Models.AppInfo;
import com.branebex.Models.FavouriteApps;
import com.branebex.Util.AppHelper;
import com.branebex.Util.ClassUtils;
import com.branebex.ormlite.DatabaseHelper;
import com.branebex.smartswitcher.Services.FloatingService;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CachedAppsView extends Activity {
    FavouriteAppsAdapter adapter;
    GridView listView ;
    IRemoteService mIRemoteService;
    Button button;
    /**
     * Array copy of the grid's items in adapter order, so a click position indexes the same app
     * the grid shows.
     */
    AppInfo[] apps;
    private DatabaseHelper databaseHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cached_apps);
        button=(Button) findViewById(R.id.addappsbutton);

        List<AppInfo> appsInList= new ArrayList();


        List<FavouriteApps> favlist=null;
        try {
            Dao<FavouriteApps, Integer> favs = getHelper().getFavouritesDataDao();
           // On SQLException favlist stays null, and the code below treats that the same as an
           // empty table.
           favlist=favs.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }


       if (favlist!=null){
           for (FavouriteApps favouriteApps : favlist) {
               AppInfo appInfo = AppHelper.getAppNameByPackage(this, favouriteApps.pname);
                // Packages that resolve to null are skipped, so the grid can hold fewer tiles than
                // there are rows; for example, 3 rows with one null result give 2 tiles.
                if (appInfo!=null){
                    appsInList.add(appInfo);
                }
               }
       }

        // The button depends on the stored row count, not on how many apps resolved.
        if((favlist==null || favlist.size()==0)) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Avoids starting a second MainActivity when one is already running; this view
                    // finishes either way.
                    if (!(ClassUtils.isActivityRunning(CachedAppsView.this, MainActivity.class))) {
                        intent = new Intent(CachedAppsView.this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            });
        }

        // Built after the list is complete; the click handler reads it by grid position.
        apps = appsInList.toArray(new AppInfo[appsInList.size()]);

        adapter=new FavouriteAppsAdapter(this, R.layout.cachedapps_grid,appsInList);

        listView=(GridView) findViewById(R.id.cachedlist);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent LaunchIntent = getPackageManager()
                        .getLaunchIntentForPackage(apps[pos].pname);
                startActivity(LaunchIntent);
                finish();
            }

        });


    }


    /**
     * Created lazily on first use and reused until onDestroy closes it.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(getApplicationContext());
        }
        return databaseHelper;
    }

    ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mIRemoteService = null;
        }

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service) {
            // The floating widget is hidden as soon as the connection arrives; failures are only
            // logged.
            mIRemoteService = IRemoteService.Stub.asInterface(service);
            try {
                mIRemoteService.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };


    @Override
    protected void onDestroy() {

        // Restores the widget hidden on connect; skipped when the service never connected.
        try {
            if (mIRemoteService!=null){
                mIRemoteService.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pairs with the bindService call made in onStart.
        unbindService(mConnection);
        if (databaseHelper != null) {
            databaseHelper.close();
        }

        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();

        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(new Intent(this,
                FloatingService.class), mConnection, Context.BIND_AUTO_CREATE);

    }

}
