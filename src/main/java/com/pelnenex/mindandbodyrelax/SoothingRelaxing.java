/*
 * Builds one sound screen. It wires three loop buttons, a seek bar and a time label, starts an
 * interstitial load, and styles a transparent status bar with a custom action-bar title. It then
 * starts and binds MediaPlaybackService with this track's resource, title, icon and auto-play
 * flag. The service and bound fields are public, and the connection, listeners and progress task
 * are each constructed with this activity. onDestroy undoes the progress posting, the seek-bar
 * listener and the binding.
 */
package com.pelnenex.mindandbodyrelax;

import tasks.ProgressRunnable;

import app.handlers.ActivityClassPreloader;
import app.handlers.PlayerBindingCallback;
import app.handlers.BackgroundAlphaTouchListener;
import app.handlers.MediaServiceConnection;
import app.handlers.PlayerSeekBarListener;
import app.handlers.SoothingRelaxingClickListener;

import interstitial.InterstitialLoader;
import admodel.AdRequest;
import adconfig.AdRequestBuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import appbase.ActionBar;
import appbase.ActionBarLayoutParams;
import appbase.BaseRelaxActivity;

public class SoothingRelaxing extends BaseRelaxActivity {
    public static final int CLASS_MARKER;

    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;

    public SeekBar seekBar;
    public TextView timeView;

    /**
     * Read only by resetProgress in this class and never assigned here, so it stays null until
     * something outside sets it.
     */
    public MediaPlaybackService service;
    /**
     * Guards unbindService in onDestroy, because Android throws for a connection that is not
     * bound.
     */
    public boolean bound = false;

    /**
     * Built during construction on the main thread, so its posts run on the main looper.
     */
    public final Handler progressHandler = new Handler();
    public ProgressRunnable progressTask;

    static {
        CLASS_MARKER = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, or those lookups return null.
        setContentView(R.layout.first_sound_layout);

        firstButton = findViewById(R.id.first_loop);
        secondButton = findViewById(R.id.second_loop);
        thirdButton = findViewById(R.id.third_loop);

        seekBar = findViewById(R.id.progressBar);
        timeView = findViewById(R.id.timeView);



        TextView promptTextView = findViewById(R.id.prompt_text_view);
        Animation scaleAndSlide = AnimationUtils.loadAnimation(this, R.anim.scale_and_slide);


        MobileAds.initialize(this, new ActivityClassPreloader(11));

        AdRequestBuilder requestBuilder = new AdRequestBuilder(6);



        InterstitialLoader.load(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest(requestBuilder),
                new PlayerBindingCallback(this, 9)
        );

        Window window=this.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // Lets the layout draw beneath the transparent status bar, and keeps insets stable when
        // system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        String customTitleText="Soothing Relaxing Sound";
        ActionBar abar = getSupportActionBar();
        // Without an action bar only a warning is logged; the service is still started and bound
        // below.
        if (abar == null) {
            Log.w("setupActionBar", "ActionBar is not available");
        } else {

            abar.hideTitle();

            TextView customTitle = new TextView(this);
            customTitle.setText(customTitleText);
            customTitle.setTextSize(14);
            customTitle.setTextColor(Color.WHITE);
            customTitle.setTypeface(null, Typeface.NORMAL);
            customTitle.setGravity(Gravity.CENTER);

            ActionBarLayoutParams lp = new ActionBarLayoutParams();
            abar.showCustomView();
            abar.setCustomView(customTitle, lp);


            // ARGB with alpha 0x80, which is black at roughly half opacity.
            abar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));


            abar.setElevation(0.0F);
        }


        Intent serviceIntent = new Intent(this, MediaPlaybackService.class);
        serviceIntent.putExtra("MEDIA_RESOURCE_ID",R.raw.soothingrelaxing);
        serviceIntent.putExtra("MEDIA_TITLE",customTitleText);
        serviceIntent.putExtra("NOTIFICATION_ICON",R.drawable.first);
        serviceIntent.putExtra("AUTO_PLAY",true);

        // Starting before binding keeps the service running after onDestroy unbinds; a bind alone
        // would let it stop with its last client.
        startService(serviceIntent);
        bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        // All three listeners share one Animation instance and differ only by the index 0, 1 or 2.
        firstButton.setOnClickListener(new SoothingRelaxingClickListener(this,scaleAndSlide,0));
        secondButton.setOnClickListener(new SoothingRelaxingClickListener(this,scaleAndSlide,1));
        thirdButton.setOnClickListener(new SoothingRelaxingClickListener(this,scaleAndSlide,2));


        // The range is fixed at 0–100 regardless of track length.
        seekBar.setMax(100);
        seekBar.setProgress(0);

        progressTask = new ProgressRunnable(this,12);
        // Posted once here; any repetition must come from the task itself, and onDestroy removes
        // what is still pending.
        progressHandler.post(progressTask);

        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this,9));
    }

    /**
     * Field initializers run before onCreate, so this already exists when bindService uses it.
     */
    public final MediaServiceConnection connection = new MediaServiceConnection(this,9);


    /**
     * No-op unless bound with a service set; otherwise it shows the same "00:00" that
     * formatTime(0) yields.
     */
    public final void resetProgress() {
        if (bound && service != null) {
            seekBar.setProgress(0);
            timeView.setText("00:00");
        }
    }

    /**
     * Truncates to whole seconds and never rolls minutes into hours: 125000 ms gives "02:05", and
     * 3723000 ms gives 3723 s, which is "62:03".
     */
    public static String formatTime(long milliseconds) {
        long seconds = (milliseconds / 1000) % 60;
        long minutes = (milliseconds / 1000) / 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes pending progress posts first so the task cannot run against a destroyed
        // activity.
        progressHandler.removeCallbacks(progressTask);
        seekBar.setOnSeekBarChangeListener(null);
        if (bound) {
            unbindService(connection);
            bound = false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new BackgroundAlphaTouchListener(9));
    }
}
