/*
 * Presents one audio track's player controls and delegates playback to MediaPlaybackService.
 * onCreate binds views, initializes Mobile Ads, requests an interstitial and puts a custom
 * centered title on a translucent action bar. It starts the service and binds to it with extras
 * for resource, title, icon and auto-play, then posts a progress runnable. The helper objects
 * receive `this` and read or update the public fields. onDestroy removes the runnable and the seek
 * listener, then unbinds only if isBound is true.
 */
package com.pelnenex.mindandbodyrelax;

import tasks.ProgressRunnable;

import app.handlers.BackgroundAlphaTouchListener;
import app.handlers.ActivityClassPreloader;
import app.handlers.MediaServiceConnection;
import app.handlers.PlayerSeekBarListener;
import app.handlers.PlayerBindingCallback;
import app.handlers.TreehouseButtonClickListener;

import interstitial.InterstitialLoader;

import adconfig.AdRequestBuilder;
import admodel.AdRequest;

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

public class CozyTreehouse extends BaseRelaxActivity {

    public static final int CLASS_MARKER = 0;

    public Button playButton, pauseButton, stopButton;
    public SeekBar seekBar;
    public TextView timeText;
    /**
     * Posted in onCreate and removed in onDestroy by this reference.
     */
    public ProgressRunnable progressRunnable;
    /**
     * The no-argument constructor at construction time binds to the main looper, so runs may touch
     * views.
     */
    public final Handler progressHandler = new Handler();
    /**
     * False until set from outside these methods; it guards unbindService and resetPlayback and is
     * cleared in onDestroy.
     */
    public boolean isBound = false;
    /**
     * Not assigned here; while null, resetPlayback does nothing.
     */
    public MediaPlaybackService mediaService;

    // Helper to format milliseconds to mm:ss
    public static String formatTime(long milliseconds) {
        // 125000 ms → 125 s → 2 min 5 s → "02:05"; leftover milliseconds are truncated; minutes
        // are not capped, so 6000000 ms → "100:00".
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    // Helper method to set a standard press-effect on buttons
    @SuppressLint("ClickableViewAccessibility")
    public static void buttonEffect(View button) {
        // Replaces whatever touch listener the view already had.
        button.setOnTouchListener(new BackgroundAlphaTouchListener(3));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById below only sees views after this layout is set.
        setContentView(R.layout.cozy_treehouse);

        // --- Connect UI components ---
        playButton = findViewById(R.id.play_button);
        pauseButton = findViewById(R.id.pause_button);
        stopButton = findViewById(R.id.stop_button);
        seekBar = findViewById(R.id.seek_timer);
        timeText = findViewById(R.id.time_text);
        TextView onlineStatus = findViewById(R.id.onlineStatus);

        // --- Load Animations and Setup Listeners ---
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_without_slide);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new ActivityClassPreloader(3));

        // Loads an interstitial ad.
        InterstitialLoader.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest(new AdRequestBuilder(6)),
                new PlayerBindingCallback(this, 3));

        // The transparent status bar and the fullscreen/stable layout flags let the screen draw
        // under the status bar with steady insets.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // --- ActionBar Setup ---
        ActionBar actionBar = getSupportActionBar();
        // Null when the theme supplies no action bar; the fallback only logs a warning.
        if (actionBar != null) {
            actionBar.hideTitle(); // Hide the default title
            TextView titleView = new TextView(this);
            titleView.setText("Cozy Treehouse Ambient");
            titleView.setTextSize(14);
            titleView.setTextColor(Color.WHITE);
            titleView.setTypeface(null, Typeface.NORMAL);
            titleView.setGravity(Gravity.CENTER);
            ActionBarLayoutParams titleParams = new ActionBarLayoutParams();
            actionBar.showCustomView();
            actionBar.setCustomView(titleView, titleParams);

            // Black at ARGB alpha 0x80 gives a half-transparent bar; elevation 0 removes the drop
            // shadow.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            actionBar.setElevation(0);
        } else {
            Log.w("setupActionBar", "ActionBar is not available");
        }

        // --- Start and Bind to the Service ---
        Intent serviceIntent = new Intent(this, MediaPlaybackService.class);
        // One Intent with these extras serves both startService and bindService.
        serviceIntent.putExtra("MEDIA_RESOURCE_ID", R.raw.cozy_treehouse);
        serviceIntent.putExtra("MEDIA_TITLE", "Cozy Treehouse Ambient");
        serviceIntent.putExtra("NOTIFICATION_ICON", R.drawable.notify_treehouse);
        // Set autoPlay to true so it starts immediately
        serviceIntent.putExtra("AUTO_PLAY", true);

        // The started state keeps the service running after onDestroy unbinds; BIND_AUTO_CREATE
        // creates it if it is missing.
        startService(serviceIntent);
        // Field initializers run before onCreate, so serviceConnection is already set.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // --- Button Listeners ---

        playButton.setOnClickListener(new TreehouseButtonClickListener(this, scaleAnim, 0));
        pauseButton.setOnClickListener(new TreehouseButtonClickListener(this, scaleAnim, 1));
        stopButton.setOnClickListener(new TreehouseButtonClickListener(this, scaleAnim, 2));


        // --- SeekBar/Timer Setup ---
        seekBar.setMax(100);
        // A 0 to 100 range, reset to 0.
        seekBar.setProgress(0);
        progressRunnable = new ProgressRunnable(this, 6);
        // The first run waits on the main looper until onCreate has returned.
        progressHandler.post(progressRunnable);

        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels queued runs so none act on destroyed views.
        progressHandler.removeCallbacks(progressRunnable);
        seekBar.setOnSeekBarChangeListener(null);
        // unbindService throws IllegalArgumentException if the connection is not bound; clearing
        // the flag prevents a double unbind.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    /**
     * Created at construction and given this activity.
     */
    public final MediaServiceConnection serviceConnection = new MediaServiceConnection(this, 3);



    // Method to reset the playback UI
    public final void resetPlayback() {
        // Only the visible progress is reset; mediaService is null-checked, never called.
        if (!isBound || mediaService == null) {
            // Do nothing if service not connected
            return;
        }
        seekBar.setProgress(0);
        // Matches formatTime(0).
        timeText.setText("00:00");

    }

}
