/*
 * Lists installed apps with the newest installs first, and lets the user tap a row to add the app
 * to, or remove it from, the ORMLite FavouriteApps table. onCreate shows a blocking progress
 * dialog and loads the apps through AppHelper. The sort method then builds the MainPageAdapter and
 * dismisses the dialog. The screen also toggles FloatingService and fires MyBackEndServerRequests.
 * A GenericAsyncTask asks MagicToolBackEnd for the ads status; the reply is stored in
 * Settings.isAdsEnabled and AppPreferences and decides whether the ads fragment is shown. The
 * database helper is created lazily and closed in onDestroy.
 */
package com.branebex.smartswitcher;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.branebex.Adapters.MainPageAdapter;
import com.branebex.BackgroundTasks.GenericAsyncTask;
import com.branebex.BackgroundTasks.MyBackEndServerRequests;
import com.branebex.Fragments.AdsFragment;
import com.branebex.Models.AppInfo;
import com.branebex.Models.FavouriteApps;
import com.branebex.ServerRequests.MagicToolBackEnd;
import com.branebex.Util.AppHelper;
import com.branebex.Util.AppPreferences;
import com.branebex.Util.ClassUtils;
import com.branebex.Util.Settings;
import com.branebex.callBacks.AsyncTaskCallBack;
import com.branebex.ormlite.DatabaseHelper;
import com.branebex.smartswitcher.Services.FloatingService;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main Activity Shows all the Apps in Phone and search widget
 */
public class MainActivity extends FragmentActivity  {

    final private String LOG_TAG = getClass().getSimpleName();
    List<AppInfo> appsInList;
    List<String> strings = new ArrayList();
    MainPageAdapter adapter;
    IRemoteService mIRemoteService;
    ToggleButton startFloating;
    /**
     * Created by startProgressDialog and dismissed by stopProgressDialog.
     */
    private ProgressDialog pd;
    /**
     * Millisecond timestamps used to log how long the ads-status request took.
     */
    public long intialTime,adLoadTime,serverResponseTime;

    ListView listView;
    AppPreferences prefs;
    MagicToolBackEnd request;

    private DatabaseHelper databaseHelper = null;
    AdsFragment adsFragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main);

       startProgressDialog();

        startFloating = (ToggleButton) findViewById(R.id.startfloating);
        // Starts from the live service state rather than the stored preference.
        startFloating.setChecked(ClassUtils.isMyServiceRunning(FloatingService.class, this));

        startFloating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, FloatingService.class);
                boolean isRunning = ClassUtils.isMyServiceRunning(FloatingService.class, MainActivity.this);
                if (!isRunning) {
                    startService(i);
                    startFloating.setChecked(true);
                    Toast.makeText(MainActivity.this, "You can exit the application now the widget will keep floating!", Toast.LENGTH_LONG).show();
                    // prefs is assigned later in onCreate, but a click can only arrive after
                    // onCreate returns, so it is set by then.
                    prefs.setServiceBoolean(true);
                } else {
                    stopService(i);
                    prefs.setServiceBoolean(false);
                    startFloating.setChecked(false);
                }
            }
        });

        prefs=new AppPreferences(this);

        /**
         * Show Ads
         */
        if (savedInstanceState == null) {
            // These are created only on a fresh start; after recreation they stay null, and the
            // fragment manager restores any fragment already added.
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            adsFragment = new AdsFragment();

            if (prefs.getLatestAdsStatus()) {
                fragmentTransaction.replace(R.id.adsfragment, adsFragment);
                fragmentTransaction.commit();
            }
        }

        appsInList = AppHelper.getApps(this);
        // Besides sorting, this creates the adapter, so it must run before setAdapter below, or
        // the list would get a null adapter.
        sortByDateInstalledAscending();

        listView = (ListView) findViewById(R.id.mainlistview);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {

                ImageView favourite = (ImageView) view.findViewById(R.id.favourite);

                try {
                    Dao<FavouriteApps, Integer> simpleDao = getHelper().getFavouritesDataDao();
                    Map<String, Object> map = new HashMap<String, Object>();
                    // The map key must match the FavouriteApps column name used for the lookup.
                    map.put("pname", appsInList.get(pos).pname);
                    List<FavouriteApps> query = simpleDao.queryForFieldValues(map);
                    // No matching row means the app is not a favourite yet: insert it and show the
                    // star on. Otherwise delete the first match and show the star off. Two taps on
                    // the same row add the app and then remove it.
                    if (query==null || query.size()==0) {
                        FavouriteApps favourtiteApp = new FavouriteApps(appsInList.get(pos));
                        simpleDao.createOrUpdate(favourtiteApp);
                        favourite.setBackgroundResource(android.R.drawable.star_on);
                        adapter.list.add(favourtiteApp);
                    } else {
                        simpleDao.delete(query.get(0));
                        favourite.setBackgroundResource(android.R.drawable.star_off);
                        // query.get(0) is a fresh object read from the database, so removing it
                        // from adapter.list relies on FavouriteApps equality, not on identity with
                        // the object added earlier.
                        adapter.list.remove(query.get(0));
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        });

        // Fire-and-forget; its result is not used here.
        new MyBackEndServerRequests(this).execute();
        request = new MagicToolBackEnd(this);
        // Start time for the elapsed time logged in onResult.
        intialTime = System.currentTimeMillis();
        new GenericAsyncTask(new AsyncTaskCallBack() {
            @Override
            public void preResult() {
            }

            @Override
            public void onResult(Object[] object) {
                try {
                    // A null or non-Boolean reply throws here before anything is stored, and the
                    // catch below only logs it.
                    Settings.isAdsEnabled = (Boolean) object[0];
                    serverResponseTime = System.currentTimeMillis();
                    // Elapsed milliseconds; a start at 1000 and a reply at 2300 log 1300.
                    long time = serverResponseTime - intialTime;
                    Log.d("time", time + "");
                    prefs.setLatestAdsStatus(Settings.isAdsEnabled);
                    if (Settings.isAdsEnabled) {
                        fragmentTransaction.replace(R.id.adsfragment, adsFragment);
                        fragmentTransaction.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public Object[] doInBackGround(Object[] objects) {
                // Slot 0 carries the ads status that onResult reads; the other slots stay null.
                Object[] obj = {request.getAdsStatus(0L), null, null, null};
                Log.d("", "");
                return obj;
            }
        }).execute();
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are scanned; a match is by
        // fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper =
                    new DatabaseHelper(getApplicationContext());
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        // Reset to null after closing, so any later getHelper call opens a fresh helper.
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    /**
     * This Method Takes in position of an item inside the listview and
     * returns it View
     */
    public View getViewByPosition(int pos, ListView listView) {
        // The visible rows span the first visible position through that position plus the child
        // count minus one. With the first visible row at 10 and 5 children the range is 10 to 14:
        // position 12 returns child 2, while position 20 gets a new, unattached view built by the
        // adapter.
        int firstListItemPosition = listView.getFirstVisiblePosition();
        int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * sort Apps Alphabetically
     */
    public void sortAlphabitical() {
        // Each call replaces the adapter field with a new instance; the ListView keeps whatever
        // adapter it was last given through setAdapter.
        adapter = new MainPageAdapter(this, R.layout.main_page_adapter, appsInList);
        // Collator gives a locale-aware comparison of app names.
        final Collator col = Collator.getInstance();
        adapter.sort(new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                return col.compare(lhs.appname, rhs.appname);
            }

        });

        adapter.notifyDataSetChanged();
    }

    /**
     * Sorting Apps based on the time the date they installed
     */
    public void sortByDateInstalledAscending() {
        adapter = new MainPageAdapter(this, R.layout.main_page_adapter, appsInList);
        final Collator col = Collator.getInstance();
        adapter.sort(new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                // Install times are compared as decimal strings and negated, so larger values come
                // first, which puts the newest installs at the top. Values with the same number of
                // digits order as numbers: "1600000000000" sorts before "1500000000000".
                return -col.compare(Long.toString(lhs.firstInstallTime), Long.toString(rhs.firstInstallTime));
            }
        });
        adapter.notifyDataSetChanged();
        // Ends the loading dialog started at the beginning of onCreate.
        stopProgressDialog();
    }

    /**
     * For User to Know App is Loading
     */
    public void stopProgressDialog(){
        if (pd!=null)
        pd.dismiss();
    }

    /**
     * For User to Know App is Loading
     */
    public void startProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setTitle("Please Wait...");
        pd.setMessage("Getting Your Installed Apps");
        // Not cancelable, so the dialog stays until stopProgressDialog dismisses it.
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
    }


    /**
     * Sorting Apps based on newly added Action Taken By User
     */
    public void sortByDateInstalledDescending() {
        adapter = new MainPageAdapter(this, R.layout.main_page_adapter, appsInList);
        final Collator col = Collator.getInstance();
        adapter.sort(new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                // Uses the same comparator as sortByDateInstalledAscending, but leaves the
                // progress dialog alone.
                return -col.compare(Long.toString(lhs.firstInstallTime), Long.toString(rhs.firstInstallTime));
            }
        });
        adapter.notifyDataSetChanged();
    }


}
