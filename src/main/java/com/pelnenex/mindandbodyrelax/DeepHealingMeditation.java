/*
 * Hosts a one-track player screen whose audio runs in MediaPlaybackService. onCreate finds the
 * controls, initializes Mobile Ads, loads an interstitial and replaces the action bar title with a
 * centered white TextView on a half-transparent background. It then starts and binds the service
 * using extras for the raw resource, title, notification icon and auto-play, and posts a progress
 * runnable to progressHandler. Listener, connection and runnable objects are built with `this` and
 * work through the public fields. onDestroy tears down in order: runnable, seek listener, then the
 * binding when isBound holds.
 */
package com.pelnenex.mindandbodyrelax;

import tasks.ProgressRunnable;

import app.handlers.BackgroundAlphaTouchListener;
import app.handlers.ActivityClassPreloader;
import app.handlers.MediaServiceConnection;
import app.handlers.PlayerSeekBarListener;
import app.handlers.PlayerBindingCallback;
import app.handlers.MeditationButtonClickListener;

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

    public class DeepHealingMeditation extends BaseRelaxActivity {

        public static final int CLASS_MARKER = 0;

        public Button playButton, pauseButton, stopButton;
        public SeekBar seekBar;
        public TextView timeText;
        /**
         * The instance posted in onCreate; onDestroy must remove this same reference.
         */
        public ProgressRunnable progressRunnable;
        /**
         * Constructed with no arguments while the activity is built, so it posts to the main
         * looper, where view updates are allowed.
         */
        public final Handler progressHandler = new Handler();
        /**
         * Initially false so an early destroy skips unbinding; resetPlayback needs it true, and
         * onDestroy resets it.
         */
        public boolean isBound = false;
        /**
         * This class never assigns it; a null value makes resetPlayback a no-op.
         */
        public MediaPlaybackService mediaService;

        // Helper to format milliseconds to mm:ss
        public static String formatTime(long milliseconds) {
            // Integer division truncates: 125000 ms is 125 s, 2 min 5 s, "02:05"; 59999 ms is
            // "00:59". Minutes have no cap, so 6000000 ms is "100:00".
            long seconds = milliseconds / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;
            return String.format("%02d:%02d", minutes, seconds);
        }

        // Helper method to set a standard press-effect on buttons
        @SuppressLint("ClickableViewAccessibility")
        public static void buttonEffect(View button) {
            // Each call overwrites the view's single touch listener.
            button.setOnTouchListener(new BackgroundAlphaTouchListener(4));
        }


        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set before the lookups below, which return null without it.
            setContentView(R.layout.deep_healing_meditation);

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
            MobileAds.initialize(this, new ActivityClassPreloader(4));

            // Loads an interstitial ad.
            InterstitialLoader.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest(new AdRequestBuilder(6)),
                    new PlayerBindingCallback(this, 4));

            // A transparent status bar together with the layout-fullscreen and layout-stable flags
            // lets the background fill the area under the status bar while insets stay constant.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // --- ActionBar Setup ---
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar gives null when the theme has no action bar; nothing is styled
            // then, only a warning is logged.
            if (actionBar != null) {
                actionBar.hideTitle(); // Hide the default title
                TextView titleView = new TextView(this);
                titleView.setText("Deep Healing Meditation");
                titleView.setTextSize(14);
                titleView.setTextColor(Color.WHITE);
                titleView.setTypeface(null, Typeface.NORMAL);
                titleView.setGravity(Gravity.CENTER);
                ActionBarLayoutParams titleParams = new ActionBarLayoutParams();
                actionBar.showCustomView();
                actionBar.setCustomView(titleView, titleParams);

                // Parsed as ARGB: alpha 0x80 on black, roughly 50% opacity; setElevation(0)
                // removes the shadow under the bar.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
                actionBar.setElevation(0);
            } else {
                Log.w("setupActionBar", "ActionBar is not available");
            }

            // --- Start and Bind to the Service ---
            Intent serviceIntent = new Intent(this, MediaPlaybackService.class);
            // The extras go in a single Intent, which is then used for both start and bind.
            serviceIntent.putExtra("MEDIA_RESOURCE_ID", R.raw.deep_healing_meditation);
            serviceIntent.putExtra("MEDIA_TITLE", "Deep Healing Meditation");
            serviceIntent.putExtra("NOTIFICATION_ICON", R.drawable.notify_deep_healing);
            // Set autoPlay to true so it starts immediately
            serviceIntent.putExtra("AUTO_PLAY", true);

            // Because the service is started as well as bound, it keeps running after onDestroy
            // unbinds; BIND_AUTO_CREATE creates it if it is not yet running.
            startService(serviceIntent);
            // Though declared after this method, serviceConnection is a field set during
            // construction, so it is non-null here.
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            // --- Button Listeners ---

            playButton.setOnClickListener(new MeditationButtonClickListener(this, scaleAnim, 0));
            pauseButton.setOnClickListener(new MeditationButtonClickListener(this, scaleAnim, 1));
            stopButton.setOnClickListener(new MeditationButtonClickListener(this, scaleAnim, 2));


            // --- SeekBar/Timer Setup ---
            seekBar.setMax(100);
            // Range 0 to 100, reset to 0 before the runnable starts.
            seekBar.setProgress(0);
            progressRunnable = new ProgressRunnable(this, 7);
            // post queues on the main looper, so the first run comes only after onCreate returns.
            progressHandler.post(progressRunnable);

            seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, 4));
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Drops pending runs so the runnable does not update views after destroy.
            progressHandler.removeCallbacks(progressRunnable);
            seekBar.setOnSeekBarChangeListener(null);
            // unbindService throws IllegalArgumentException for an unbound connection; the flag is
            // cleared afterward so a repeat call does not unbind again.
            if (isBound) {
                unbindService(serviceConnection);
                isBound = false;
            }
        }

        /**
         * Field initializer, run at construction before onCreate and given `this`.
         */
        public final MediaServiceConnection serviceConnection = new MediaServiceConnection(this, 4);


        // Method to reset the playback UI
        public final void resetPlayback() {
            // Resets only the seek bar and time label; mediaService is checked for null but not
            // called.
            if (!isBound || mediaService == null) {
                // Do nothing if service not connected
                return;
            }
            seekBar.setProgress(0);
            // The same string formatTime(0) produces.
            timeText.setText("00:00");
        }

    }
