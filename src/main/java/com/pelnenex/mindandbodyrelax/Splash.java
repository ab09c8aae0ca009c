/*
 * Shows the splash layout under a transparent status bar and starts the leaf's first animation at
 * once. After a fixed delay, a Handler passes the same leaf view and a second animation, already
 * loaded, to StartupTask.
 */
package com.pelnenex.mindandbodyrelax;

import app.handlers.StartupTask;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import appbase.BaseRelaxActivity;

public class Splash extends BaseRelaxActivity {
    public static final int CLASS_MARKER;

    static {
        CLASS_MARKER = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashwindow);

        Window window=this.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ImageView leafTwo = findViewById(R.id.leaf_two);

        Animation scaleAndSlide = AnimationUtils.loadAnimation(Splash.this, R.anim.scale_and_slide);
        // Both animations are loaded up front, but only the first starts here; the second is
        // handed to the delayed task.
        Animation scaleWithoutSlide = AnimationUtils.loadAnimation(Splash.this, R.anim.scale_without_slide);
        leafTwo.startAnimation(scaleAndSlide);

        // StartupTask runs on the main thread after SPLASH_DELAY_MS and receives the view plus
        // the second animation to play.
        new Handler().postDelayed(
               new StartupTask(this,leafTwo,scaleWithoutSlide,0),
               SPLASH_DELAY_MS
        );
    }

    /**
     * 3000 ms, so the task runs about three seconds after onCreate; as a compile-time constant it
     * can be used above its declaration.
     */
    private static final int SPLASH_DELAY_MS=3000;
}
