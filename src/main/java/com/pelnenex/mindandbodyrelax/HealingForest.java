/*
 * Player screen for one track. It starts MediaPlaybackService with the forest audio, binds to it,
 * and drives a 0–100 seek bar and a time label through a progress task posted on a main-thread
 * handler. It also loads an interstitial ad and wires three buttons that share one animation. The
 * binding state is kept in the public fields bound and playbackService; the connection object, the
 * progress task and the listeners are each given this activity. The service is started before it
 * is bound, so it can keep running after onDestroy unbinds it.
 */
package com.pelnenex.mindandbodyrelax;

import adconfig.AdRequestBuilder;

import tasks.ProgressRunnable;

import admodel.AdRequest;

import interstitial.InterstitialLoader;

import app.handlers.ActivityClassPreloader;
import app.handlers.BackgroundAlphaTouchListener;
import app.handlers.HealingForestClickListener;
import app.handlers.MediaServiceConnection;
import app.handlers.PlayerBindingCallback;
import app.handlers.PlayerSeekBarListener;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import appbase.ActionBar;
import appbase.ActionBarLayoutParams;
import appbase.BaseRelaxActivity;

public class HealingForest extends BaseRelaxActivity {
    public static final int CLASS_MARKER;

    static {
        CLASS_MARKER = 0;
    }

    // UI Components
    public Button firstButton, secondButton, thirdButton;
    public SeekBar seekBar;
    public TextView timeLabel;

    // Service Management
    public MediaPlaybackService playbackService;
    /**
     * Guards unbindService in onDestroy, which throws IllegalArgumentException for a connection
     * that is not bound. It is reset to false after unbinding.
     */
    public boolean bound = false;

    // Progress Tracking
    public final Handler handler = new Handler();
    /**
     * Posted once from initializeSeekBar and removed in onDestroy.
     */
    public ProgressRunnable progressTask;

    // Service Connection
    public final MediaServiceConnection serviceConnection = new MediaServiceConnection(this, 5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healing_forest);

        initializeViews();

        TextView desc = findViewById(R.id.descript);
        // Loaded once and shared by all three button listeners.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.image_desc_effect);

        // Initialize Mobile Ads SDK.
        MobileAds.initialize(this, new ActivityClassPreloader(6));

        // Build the ad request.
        AdRequest adRequest = new AdRequest(new AdRequestBuilder(6));
        // Load the interstitial ad.
        InterstitialLoader.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new PlayerBindingCallback(this, 5));

        getWindow().setStatusBarColor(Color.TRANSPARENT);  // Make the status bar transparent
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);  // Draw the layout behind the status bar

        // Set up the action bar.
        setupActionBar();

        // Start background service.
        startBackgroundMusic();

        // Initialize button listeners.
        initializeButtons(animation);

        // Initialize SeekBar.
        initializeSeekBar();

    }

    /**
     * Must run before initializeButtons, initializeSeekBar and resetProgress, since they
     * dereference these fields.
     */
    private void initializeViews() {
        firstButton = findViewById(R.id.top_button);
        secondButton = findViewById(R.id.half_button);
        thirdButton = findViewById(R.id.bottom_button);
        seekBar = findViewById(R.id.seeakbar);
        timeLabel = findViewById(R.id.time_label);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Only logs a warning and skips styling, so the screen still works without an action bar.
        if (actionBar == null) {
            Log.w("setupActionBar", "ActionBar is not available");
            return;
        }

        actionBar.hideTitle(); // Hide default title

        // Create custom view for action bar.
        TextView customTitle = new TextView(this);
        customTitle.setText("Healing Forest");
        customTitle.setTextSize(14);
        customTitle.setTextColor(Color.WHITE);
        customTitle.setTypeface(null, Typeface.NORMAL);
        // Set text alignment to center the title text.
        customTitle.setGravity(Gravity.CENTER);
        // Create layout parameters for the custom view.
        ActionBarLayoutParams layoutParams = new ActionBarLayoutParams();
        actionBar.showCustomView(); // Show custom view

        // Display the title at center in action bar.
        actionBar.setCustomView(customTitle, layoutParams);
        // Set color of action bar.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        // Remove the action bar shadow.
        actionBar.setElevation(0);
    }

    /**
     * One intent serves both calls. startService keeps the service alive independently of this
     * screen, and BIND_AUTO_CREATE creates it if the start has not yet done so. The extras carry
     * the audio resource, title, notification icon and auto-play flag.
     */
    private void startBackgroundMusic() {
        Intent serviceIntent = new Intent(this, MediaPlaybackService.class);
        serviceIntent.putExtra("MEDIA_RESOURCE_ID", R.raw.healing_forest);
        serviceIntent.putExtra("MEDIA_TITLE", "Healing Forest");
        serviceIntent.putExtra("NOTIFICATION_ICON", R.drawable.forest_bg);
        serviceIntent.putExtra("AUTO_PLAY", true);
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initializeButtons(Animation anim) {
        firstButton.setOnClickListener(new HealingForestClickListener(this, anim, 0));
        secondButton.setOnClickListener(new HealingForestClickListener(this,anim, 1));
        thirdButton.setOnClickListener(new HealingForestClickListener(this,anim, 2));
    }

    private void initializeSeekBar() {
        // The bar runs on a 0–100 scale starting at 0, whatever the track length.
        seekBar.setMax(100);
        seekBar.setProgress(0);

        progressTask = new ProgressRunnable(this, 8);
        // Runs the task on the next main-loop pass, after onCreate returns.
        handler.post(progressTask);

        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, 5));
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void buttonEffect(View v) {
        // A view holds only one touch listener, so this replaces any listener already set on v.
        v.setOnTouchListener(new BackgroundAlphaTouchListener(5));
    }

    /**
     * Integer division truncates. 125000 ms gives 125 s, which is 2 min 5 s, so "02:05"; 999 ms
     * gives "00:00". Minutes are not wrapped into hours: 3725000 ms gives "62:05".
     */
    public static String formatTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops further posts of the progress task, so it cannot run against a destroyed screen.
        handler.removeCallbacks(progressTask);
        // Detaches the seek bar listener, which holds this activity.
        seekBar.setOnSeekBarChangeListener(null);

        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    public final void resetProgress() {
        // Does nothing unless the service is bound and its instance is known. "00:00" matches
        // formatTime(0).
        if (bound && playbackService != null) {
            seekBar.setProgress(0);
            timeLabel.setText("00:00");
        }
    }
}
