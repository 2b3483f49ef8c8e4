/*
 * Activity that shows an animated removal image over a transparent layout and passes itself to
 * FloatingService once bound. onStart binds the service, and the connection callback hands this
 * activity to the service through passContext. Parcelable is implemented, but its methods write
 * and read nothing, so a parcel built from this object carries no state. callMethod only stores a
 * TransparentCallBack for later use.
 */
package com.branebex.smartswitcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.branebex.Util.AppPreferences;
import com.branebex.callBacks.TransparentCallBack;
import com.branebex.smartswitcher.Services.FloatingService;

public class TransparentAcitivty extends Activity implements Parcelable {
    public TransparentCallBack callBack;
    public ImageView removeLens;
    AppPreferences appPreferences;
    IRemoteService mIRemoteService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transparentview);
        removeLens=(ImageView) findViewById(R.id.removeit);
        // The scale animation starts at once, as soon as the layout is created.
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_out);
        removeLens.startAnimation(animation1);
        appPreferences=new AppPreferences(this);
    }
    /**
     * Only stores the callback; nothing here invokes it.
     */
    public void callMethod(TransparentCallBack callback){
        this.callBack=callback;
    }
    @Override
    public int describeContents() {
        // 0 means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public void readFromParcel(Parcel _reply) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if it is not running; the connection is released in
        // onDestroy.
        bindService(new Intent(this,
                FloatingService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bind made in onStart.
        unbindService(mConnection);
        super.onDestroy();
    }
    ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mIRemoteService = null;
        }

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service) {
            mIRemoteService = IRemoteService.Stub.asInterface(service);
            try {
                // Hands this activity to the service over the binder; failures are only logged.
                mIRemoteService.passContext(TransparentAcitivty.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
}
