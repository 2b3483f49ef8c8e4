/*
 * Builds a Rebound spring whose every update rescales the given view on both axes by 1 − 0.2 ×
 * value, so value 0 gives 1.0 and value 1 gives 0.8. No end value is set here.
 */
package com.branebex.animations;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

/**
 * Spring-driven scale for a view: end value 0 is full size, 1 is pressed.
 */
public class SpringAnimation {

    private static final float PRESSED_SHRINK = 0.2f;

    public static Spring animate(final View view) {
        Spring spring = SpringSystem.create().createSpring();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float scale = 1f - (float) spring.getCurrentValue() * PRESSED_SHRINK;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        return spring;
    }
}
