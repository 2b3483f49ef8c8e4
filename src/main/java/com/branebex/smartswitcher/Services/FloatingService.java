/*
 * Keeps a draggable floating icon on screen above other apps and keeps bringing its own process
 * back. onCreate checks a stored on/off preference, then adds a padded container holding the icon
 * to the window manager and arms a repeating restart alarm through ensureServiceStaysRunning,
 * which onStartCommand, onTaskRemoved and onDestroy also call. A press starts a spring scale-up
 * and, if still held after 100 ms, opens a transparent activity that hands itself back through the
 * binder's passContext; a release near that activity's remove target turns the service off. A tap
 * without movement opens the cached-apps screen, and bound clients can detach or reattach the icon
 * through show and hide.
 */
package com.branebex.smartswitcher.Services;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.branebex.Adapters.CustomList;
import com.branebex.Util.AppPreferences;
import com.branebex.Util.BitMapManager;
import com.branebex.Util.Constants;
import com.branebex.animations.SpringAnimation;
import com.branebex.callBacks.ServiceCallBack;
import com.branebex.smartswitcher.CachedAppsView;
import com.branebex.smartswitcher.IRemoteService;
import com.branebex.smartswitcher.R;
import com.branebex.smartswitcher.TransparentAcitivty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the overlay views, their layout params and the touch state as fields, because the touch
 * listener, the delayed runnable and the binder stub all read and write them.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FloatingService extends Service implements Serializable {

    AlertDialog.Builder builderSingle;
    public TransparentAcitivty transparent;
    CustomList adapter;
    public WindowManager windowManager;
    public ImageView chatHead;
    public TextView instantTranslate;
    public ArrayAdapter<String> suggestedResults;
    /**
     * Layout of the container window: x and y are offsets from the top-left corner because of the
     * gravity set in onCreate; dragging rewrites them and show reuses them, so the icon reappears
     * where it was left.
     */
    public WindowManager.LayoutParams params;
    public String searchQurey;
    public ExpandableListView expListView;
    ListView listView;
    PopupWindow changeStatusPopUp;
    AutoCompleteTextView autoCompelete;
    Button voice, clear, paste;
    TextView globseSection;
    Spinner secondryLanguages, primaryLanguages;
    AppPreferences appPreferences;
    AlertDialog alert;
    Spring spring;
    ServiceCallBack serviceCallBack;
    HashMap<Bitmap, List<String>> listDataChild;
    List<String> listDataHeaderBitmap;
    Handler handler = new Handler(Looper.getMainLooper());
    // The one restart loop of the process; each ensureServiceStaysRunning replaces it.
    static Handler restartServiceHandler;
    String[] searchProviders = new String[]{"Google",
            "Bing", "Yahoo", "Ask", "Aol", "Wikipedia"};
    String[] translateProviders = new String[]{"Yandex",
            "Globse"};
    final Integer[] Rainbow = {Color.parseColor("#FF0000"), Color.parseColor("#FF7F00"), Color.parseColor("#FFFF00"),
            Color.parseColor("#00FF00"), Color.parseColor("#0000FF"), Color.parseColor("#4B0082"),
            Color.parseColor("#8B00FF")};
    String[] webWatch = new String[]{"GoogleTranslate", "Bing",
            "Yahoo", "Ask", "Aol", "Wikipedia"};
    public List<String> YandexResults = new ArrayList<String>();
    public List<String> GlobseResulst = new ArrayList<String>();
    private String[] languages = {"en", "ar", "deu", "fra"};
    private ViewGroup mParentView;
    /**
     * Inside the chat-head touch listener these names resolve to the listener's own fields of the
     * same name, so dragging does not update the ones declared here.
     */
    private float initialTouchX;
    private float initialTouchY;
    private float finalTouchX;
    private float finalTouchY;
    /**
     * Icon position captured at ACTION_DOWN; on release, any difference from params tells a drag
     * from a tap and decides whether a drop on the remove target stops the service.
     */
    private float finalParamX;
    private float finalParamY;
    private boolean hasMoved = false;
    private ViewGroup mPopupLayout;
    private Intent thisIntent;
    List<String> suggstrings = new ArrayList<String>();
    WindowManager.LayoutParams params1;


    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same stub, so all bound callers act on this instance's views and
        // state.
        return mStub;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If we get killed, after returning from here, restart
        if (intent != null) { // When user flicks away our app from Recents list service gets killed...
            // when relaunched, null intent is delivered.
            final boolean alarm_alive = intent.getBooleanExtra("ALARM_RESTART_SERVICE_DIED", false);
            // Only restart-alarm intents are examined; any other start falls straight through to
            // START_STICKY.
            if (alarm_alive) {
                Log.d("", "onStartCommand after ALARM_RESTART_SERVICE_DIED");
                if (isMyServiceRunning(FloatingService.class)) {
                    Log.d("", "Service already running - return immediately...");
                    // Reached only for alarm restarts; re-arming the loop pushes the next restart
                    // alarm forward again.
                    ensureServiceStaysRunning();
                }
            }

        }
        // START_STICKY makes the system recreate the service after a kill; onCreate then runs
        // again and rechecks the preference.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appPreferences = new AppPreferences(this);
        // With the widget turned off the service stops at once, no overlay is built and no restart
        // loop starts, so the view fields stay null; onDestroy's chatHead check relies on that.
        if (appPreferences.getServiceBoolean() == false) {
            this.stopSelf();
        } else {
            ensureServiceStaysRunning();
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            chatHead = new ImageView(this);
            // The icon bitmap is requested at 48 by 48 rather than at the drawable's full size.
            chatHead.setImageBitmap(BitMapManager.decodeSampledBitmapFromResource(getResources(), R.drawable.ss, 48, 48));


            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.custom_list, null, true);


            // TYPE_PHONE lets the window sit above other apps, and FLAG_NOT_FOCUSABLE keeps key
            // input with the app underneath, so only touches reach the icon.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.windowAnimations = android.R.style.Animation_Toast;
            // Top-left gravity makes x and y plain offsets from the screen corner, so the icon
            // starts 100 px down on the left edge and the drag arithmetic can add raw deltas
            // directly.
            params.gravity = Gravity.TOP | Gravity.LEFT;

            params.x = 0;
            params.y = 100;

            chatHead.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reset on every event and set only on ACTION_UP, so down and move events are
                    // never consumed and the view's own click tracking still sees the press.
                    boolean dragged = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_CANCEL:
                            Log.d("here", "here");
                            // A cancelled gesture ends the hold, so the overlay does not open.
                            isMoving = false;
                            break;
                        case MotionEvent.ACTION_DOWN:
                            // End value 1 starts the press animation on the spring; ACTION_UP
                            // sends it back to 0.
                            spring.setEndValue(1);
                            initialX = params.x;
                            initialY = params.y;
                            finalParamX = params.x;
                            finalParamY = params.y;
                            dragged = false;
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            // The 100 ms delay separates a hold from a quick tap: the activity
                            // opens only if no UP or CANCEL has cleared isMoving in the meantime.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Still held after the delay: show the transparent overlay
                                    if (isMoving) {
                                        Intent intent = new Intent(FloatingService.this, TransparentAcitivty.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }

                                }
                            }, 100);
                            // Set after posting, yet still before the runnable can run, since both
                            // happen on this same looper.
                            isMoving = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            spring.setEndValue(0);
                            if (transparent != null) {
                                if (transparent.removeLens != null) {
                                    // The hit box spans 70 px either side of the remove target's
                                    // top-left corner on screen, compared with the icon window's x
                                    // and y. Example: a target at (500, 1200) gives 430..570 and
                                    // 1130..1270; a drop at (480, 1250) is inside, while x exactly
                                    // 500 is not, because every bound is strict.
                                    int InferiorX, SuperiorX, InferiorY, SuperiorY, x, y, offset = 70;
                                    int[] xy = new int[2];
                                    transparent.removeLens.getLocationOnScreen(xy);
                                    InferiorX = xy[0] - offset;
                                    SuperiorX = xy[0] + offset;
                                    InferiorY = xy[1] - offset;
                                    SuperiorY = xy[1] + offset;
                                    x = xy[0];
                                    y = xy[1];
                                    int mX = params.x;
                                    int mY = params.y;

                                    // Dropped near the remove target
                                    if (((InferiorX < mX && mX < x) ||
                                            (x < mX && mX < SuperiorX)) &&
                                            ((InferiorY < mY && mY < y) ||
                                                    (y < mY && mY < SuperiorY))) {
                                        // The service stops when the head moved since the press;
                                        // the preference is cleared either way.
                                        if (finalParamX != params.x || finalParamY != params.y) {
                                            stopSelf();
                                        }
                                        appPreferences.setServiceBoolean(false);

                                    }
                                }
                                // Runs on every release once the activity has registered, whether
                                // or not the drop hit the target.
                                transparent.finish();
                            }

                            isMoving = false;
                            // True when x or y changed; consuming the release then keeps the
                            // click listener from firing, so only a tap counts as a click.
                            dragged = (finalParamX != params.x || finalParamY != params.y);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // New position is the position at press plus the finger's raw travel:
                            // pressed with x at 0 and raw x 30, then moved to raw 130, gives x
                            // 100. The container is relaid out rather than the icon because the
                            // container is the window.
                            params.x = initialX
                                    + ((int) (event.getRawX() - initialTouchX));
                            params.y = initialY
                                    + ((int) (event.getRawY() - initialTouchY));
                            windowManager.updateViewLayout(mParentView, params);
                            break;

                    }
                    return dragged;
                }

            });
            // Fires only when onTouch returned false for the release, that is when params.x and
            // params.y are unchanged since the press.
            chatHead.setOnClickListener(new View.OnClickListener() {

                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onClick(View arg0) {
                    // NEW_TASK is needed to start an activity from a service context; the other
                    // flags bring an existing instance forward instead of stacking a new one.
                    Intent intent = new Intent(FloatingService.this, CachedAppsView.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra(Constants.NAVIGATION_MODE, 1);
                    startActivity(intent);
                }
            });

            // Padding of 40 px with clipping off leaves room inside the window for the
            // spring-scaled icon to draw past its normal bounds.
            mParentView = new RelativeLayout(this);
            mParentView.setClipChildren(false);
            mParentView.setClipToPadding(false);
            mParentView.setPadding(40, 40, 40, 40);
            windowManager.addView(mParentView, params);
            mParentView.addView(chatHead);
            // The spring is created last; the touch listener dereferences it on ACTION_DOWN, which
            // cannot arrive before the view is attached.
            spring = SpringAnimation.animate(chatHead);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Schedule a restart so the service keeps running in the background
        ensureServiceStaysRunning();
        // A head hidden through the binder is already out of the window manager.
        if (chatHead != null && mParentView.getParent() != null) {
            windowManager.removeView(mParentView);
        }


    }

    /**
     * show and hide must alternate: show expects the container detached and hide expects it
     * attached, because the window manager rejects adding a view twice or removing one it does not
     * hold.
     */
    IRemoteService.Stub mStub = new IRemoteService.Stub() {
        @Override
        public void show() throws RemoteException {
            if (chatHead != null) {
                windowManager.addView(mParentView, params);

            }

        }

        @Override
        public void hide() throws RemoteException {
            if (chatHead != null) {
                windowManager.removeView(mParentView);
            }

        }

        @Override
        public void passContext(TransparentAcitivty ctx) throws RemoteException {
            Log.d("horray", "horray");
            transparent = ctx;
            if (!isMoving) {
                transparent.finish();
            }
        }
    };
    /**
     * Shared by the touch listener, the delayed runnable and passContext: true from press until
     * release or cancel.
     */
    boolean isMoving = false;
    /**
     * Static, so the layout of the most recent status popup is reachable without a service
     * instance.
     */
    public static WindowManager.LayoutParams mParams;

    private void showStatusPopup(final Context context, Point p) {


        // Inflate the status popup layout
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.status_popup_layout, null);
        // The popup is its own overlay window, with the same type and flags as the icon and placed
        // at (0, 100), the icon's start position.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.LEFT;

        mParams.x = 0;
        mParams.y = 100;
        windowManager.addView(layout, mParams);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the app out of recents lands here; the loop is re-armed so the alarm still
        // brings the service back.
        ensureServiceStaysRunning();
    }

    /**
     * Ensures service will keep running by setting alarm manager on regular basis to relaunch the service
     */
    private void ensureServiceStaysRunning() {
        // Below KitKat nothing is scheduled, so no restart alarm exists on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent restartIntent = new Intent(FloatingService.this, FloatingService.class);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This extra is what onStartCommand tests to recognise an alarm restart.
            restartIntent.putExtra("ALARM_RESTART_SERVICE_DIED", true);
            restartIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
            final AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Removing the old handler's pending message ends its loop, so repeated calls never
            // leave two loops re-arming the alarm.
            if (restartServiceHandler != null) {
                restartServiceHandler.removeMessages(0);
            }
            // The handler binds to the calling thread's looper; every caller here is a service
            // lifecycle callback, which runs on the main thread.
            restartServiceHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Once the widget is turned off the loop ends and no restart is set.
                    if (!appPreferences.getServiceBoolean()) {
                        return;
                    }
                    // Request code 0 and the same intent each time give an equal PendingIntent, so
                    // each set replaces the previous alarm instead of adding another.
                    PendingIntent pintent = PendingIntent.getService(getApplicationContext(), 0, restartIntent, 0);

                    // Re-armed every 20 s, the alarm keeps getting pushed forward while the
                    // widget is on and fires about 20 s after the loop stops. ELAPSED_REALTIME
                    // does not wake the device.
                    alarmMgr.set(AlarmManager.ELAPSED_REALTIME,
                            SystemClock.elapsedRealtime()
                                    + 20000, pintent);
                    this.sendEmptyMessageDelayed(0, 20000);

                }
            };
            // A delay of 0 runs the first pass at once, so the alarm is armed right away.
            restartServiceHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    private void pasteFromClipBoard() {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);

        // Only the first item of the primary clip is used; an empty clipboard or an item without
        // text leaves both the field and searchQurey unchanged.
        ClipData clipData = clipboard.getPrimaryClip();
        String text = null;
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item.getText() != null) {
                text = item.getText().toString();
            }
        }


        if (text != null) {
            autoCompelete.setText(text);
            searchQurey = text;
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on the full class name alone, across every running service the system
            // reports, so any running instance of the class counts.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            // True as soon as any task's base activity belongs to this package; the package-name
            // comparison ignores case.
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()))
                return true;
        }

        return false;
    }

}
