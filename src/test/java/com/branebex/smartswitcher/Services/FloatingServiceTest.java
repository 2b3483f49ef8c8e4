/*
 * Robolectric tests for the floating head service: they cover start-up under the on/off
 * preference, dragging the head, the restart alarm, a tap that opens the app grid, and a long hold
 * that opens a remove target on which a drop stops the service. startedService creates the service
 * with the flag on, hands its binder to any bindService call for it and drains the main looper.
 * touch sends a synthetic event to the head view, and idle runs pending main-looper work. The
 * tests read the package-visible fields chatHead, params and transparent directly.
 */
package com.branebex.smartswitcher.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.branebex.Util.AppPreferences;
import com.branebex.smartswitcher.CachedAppsView;
import com.branebex.smartswitcher.IRemoteService;
import com.branebex.smartswitcher.TransparentAcitivty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {

    private Application app;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
    }

    /** Creates the service as Android would, with the flag on, and binds it for the screens. */
    private FloatingService startedService() {
        // The flag must be set before create(), because with it off the service stops itself
        // during creation.
        prefs.setServiceBoolean(true);
        FloatingService service = Robolectric.buildService(FloatingService.class).create().get();
        // Screens that bind to FloatingService get this instance's binder, so calls from the grid
        // or the remove target reach the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatingService.class), service.onBind(new Intent()));
        // Runs the work that creation posted to the main looper before the test looks at the head.
        idle();
        return service;
    }

    private static void touch(FloatingService service, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        service.chatHead.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsItsHeadWindowThatFollowsADragAndSetsTheRestartAlarm() {
        FloatingService service = startedService();
        assertTrue(service.chatHead.isAttachedToWindow());
        assertTrue(((BitmapDrawable) service.chatHead.getDrawable()).getBitmap().getWidth() >= 48);
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // The head starts at (0, 100). A finger moving from (10, 110) to (60, 190) moves by (50,
        // 80), so the window ends at (50, 180).
        touch(service, MotionEvent.ACTION_DOWN, 10, 110);
        touch(service, MotionEvent.ACTION_MOVE, 60, 190);
        assertEquals(50, service.params.x);
        assertEquals(180, service.params.y);
        touch(service, MotionEvent.ACTION_UP, 60, 190);
        idle();
        // A release after a drag starts no activity, unlike the release in the tap test.
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void onceTheWidgetIsOffTheRestartAlarmIsNoLongerSet() {
        FloatingService service = startedService();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The flag is cleared before onDestroy, so the service's teardown sees the widget as off.
        prefs.setServiceBoolean(false);
        service.onDestroy();
        // getNextScheduledAlarm removes the alarm set at start-up. After 60 seconds of looper
        // time, peek shows that nothing new was scheduled.
        alarms.getNextScheduledAlarm();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void withTheFlagOffItStopsItselfAndAddsNothing() {
        prefs.setServiceBoolean(false);
        FloatingService service = Robolectric.buildService(FloatingService.class).create().get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // With the flag off, no head view is created at all.
        assertNull(service.chatHead);
    }

    @Test
    public void aTapOpensTheGridWhichHidesTheHeadUntilItCloses() {
        FloatingService service = startedService();
        // A down and an up at the same point count as a tap.
        touch(service, MotionEvent.ACTION_DOWN, 10, 110);
        touch(service, MotionEvent.ACTION_UP, 10, 110);
        idle();
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertEquals(CachedAppsView.class.getName(), opened.getComponent().getClassName());

        // While the grid is set up, the head is detached. Destroying the grid and idling attaches
        // it again.
        ActivityController<CachedAppsView> grid = Robolectric.buildActivity(CachedAppsView.class, opened).setup();
        assertFalse(service.chatHead.isAttachedToWindow());
        grid.pause().stop().destroy();
        idle();
        assertTrue(service.chatHead.isAttachedToWindow());
    }

    @Test
    public void aHeadHiddenByTheGridIsLeftAloneWhenTheServiceStops() throws Exception {
        FloatingService service = startedService();
        // Hides the head through the binder interface, the way a bound screen would.
        IRemoteService.Stub.asInterface(service.onBind(new Intent())).hide();
        idle();
        service.onDestroy();
        // Stopping the service after hide() does not re-attach the head.
        assertFalse(service.chatHead.isAttachedToWindow());
    }

    /** Holds the head past the delay, so the remove target opens and hands itself over. */
    private static TransparentAcitivty holdHead(FloatingService service) {
        touch(service, MotionEvent.ACTION_DOWN, 10, 110);
        // 150 ms of looper time passes the hold delay: the head shrinks and the remove target
        // activity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(service.chatHead.getScaleX() < 1f);
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertEquals(TransparentAcitivty.class.getName(), opened.getComponent().getClassName());
        TransparentAcitivty target = Robolectric.buildActivity(TransparentAcitivty.class, opened).setup().get();
        // When it is set up, the remove target stores itself in the service's transparent field.
        assertSame(target, service.transparent);
        return target;
    }

    /** Holds the head, then drops it offsetX right of and 10 below the remove target's corner. */
    private static void dropNearTarget(FloatingService service, int offsetX) {
        TransparentAcitivty target = holdHead(service);
        int[] xy = new int[2];
        // Screen position of the remove lens's top-left corner.
        target.removeLens.getLocationOnScreen(xy);
        // The head starts at (0, 100) and moves as far as the finger does.
        float x = 10 + xy[0] + offsetX;
        // The finger lands 10 right and 10 below the head's corner. For a lens at (200, 500) and
        // offsetX 10, the finger goes to (220, 520) and the head to (210, 510).
        float y = 110 + xy[1] + 10 - 100;
        touch(service, MotionEvent.ACTION_MOVE, x, y);
        touch(service, MotionEvent.ACTION_UP, x, y);
        // The target finishes on every drop, whether it hit or not.
        assertTrue(target.isFinishing());
    }

    @Test
    public void theRemoveTargetUnbindsFromTheServiceWhenItCloses() {
        startedService();
        // The target is built without the service's intent. Once it is destroyed, no bound
        // connection remains.
        Robolectric.buildActivity(TransparentAcitivty.class).setup().pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void droppingTheHeadOnTheRemoveTargetStopsTheService() {
        FloatingService service = startedService();
        // An offset of 10 lands on the target. The next test uses 100, which misses it.
        dropNearTarget(service, 10);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A drop on the target also turns the stored flag off.
        assertFalse(prefs.getServiceBoolean());
    }

    @Test
    public void droppingTheHeadElsewhereKeepsTheService() {
        FloatingService service = startedService();
        dropNearTarget(service, 100);
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(prefs.getServiceBoolean());
        // Two seconds after a missed drop, the head is back to full scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, service.chatHead.getScaleX(), 0.01f);
    }
}
