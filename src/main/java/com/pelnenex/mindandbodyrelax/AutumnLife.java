/*
 * Runs a single-track audio player screen backed by MediaPlaybackService. onCreate sets up the
 * views, starts the Mobile Ads SDK and an interstitial load, and styles a see-through action bar.
 * It then starts and binds the service with the track's resource, title, icon and auto-play flag,
 * and posts a progress runnable. The public fields (buttons, seekBar, timeText, isBound,
 * mediaService) are shared state that the listener, connection and runnable objects receive
 * through `this`. onDestroy undoes the setup in reverse: it cancels the runnable, detaches the
 * seek listener and unbinds if bound.
 */
package com.pelnenex.mindandbodyrelax;

import tasks.ProgressRunnable;

import app.handlers.AutumnLifeClickListener;
import app.handlers.BackgroundAlphaTouchListener;
import app.handlers.ActivityClassPreloader;
import app.handlers.MediaServiceConnection;
import app.handlers.PlayerSeekBarListener;
import app.handlers.PlayerBindingCallback;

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

    public class AutumnLife extends BaseRelaxActivity {

        public static final int CLASS_MARKER = 0;

        public Button playButton, pauseButton, stopButton;
        public SeekBar seekBar;
        public TextView timeText;
        /**
         * Created in onCreate and posted to progressHandler; onDestroy removes it by this same
         * reference.
         */
        public ProgressRunnable progressRunnable;
        /**
         * The no-argument Handler binds to the looper of the thread that builds the activity,
         * which is the main thread, so posted runs may touch views.
         */
        public final Handler progressHandler = new Handler();
        /**
         * Starts false, so an activity destroyed before any connection skips unbindService;
         * onDestroy clears it, and resetPlayback needs it true.
         */
        public boolean isBound = false;
        /**
         * No method here assigns it; resetPlayback treats null as not connected.
         */
        public MediaPlaybackService mediaService;

        // Helper to format milliseconds to mm:ss
        public static String formatTime(long milliseconds) {
            // Integer division drops leftover milliseconds: 125000 gives 125 s, then 2 min and 5
            // s, so "02:05"; 59999 gives "00:59". Minutes are not capped, so 6000000 ms gives
            // "100:00".
            long seconds = milliseconds / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;
            return String.format("%02d:%02d", minutes, seconds);
        }

        @SuppressLint("ClickableViewAccessibility")
        public static void buttonEffect(View button) {
            // A View keeps one touch listener, so this replaces any listener set earlier on the
            // button.
            button.setOnTouchListener(new BackgroundAlphaTouchListener(0));
        }


        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be set before the findViewById calls below, or they return null.
            setContentView(R.layout.autumn_life);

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
            MobileAds.initialize(this, new ActivityClassPreloader(0));

            // Loads an interstitial ad.
            InterstitialLoader.load(this, "ca-app-pub-3940256099942544/1033173712", new AdRequest(new AdRequestBuilder(6)),
                    new PlayerBindingCallback(this, 0));

            // A transparent status bar together with the layout-fullscreen and layout-stable flags
            // lets the content draw behind the status bar while the insets stay fixed.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // --- ActionBar Setup ---
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar returns null when the theme has no action bar; the default title
            // then stays and only a warning is logged.
            if (actionBar != null) {
                actionBar.hideTitle(); // Hide the default title
                TextView titleView = new TextView(this);
                titleView.setText("Autumn of Life");
                titleView.setTextSize(14);
                titleView.setTextColor(Color.WHITE);
                titleView.setTypeface(null, Typeface.NORMAL);
                titleView.setGravity(Gravity.CENTER);
                ActionBarLayoutParams titleParams = new ActionBarLayoutParams();
                actionBar.showCustomView();
                actionBar.setCustomView(titleView, titleParams);

                // Color.parseColor reads "#80000000" as ARGB: alpha 0x80 over black, a
                // half-transparent bar; elevation 0 removes its shadow.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
                actionBar.setElevation(0);
            } else {
                Log.w("setupActionBar", "ActionBar is not available");
            }

            // --- Start and Bind to the Service ---
            Intent serviceIntent = new Intent(this, MediaPlaybackService.class);
            // One Intent carries all four extras and is used for both startService and
            // bindService.
            serviceIntent.putExtra("MEDIA_RESOURCE_ID", R.raw.autumn_life);
            serviceIntent.putExtra("MEDIA_TITLE", "Autumn of Life");
            serviceIntent.putExtra("NOTIFICATION_ICON", R.drawable.notify_autumn);
            // Set autoPlay to true so it starts immediately
            serviceIntent.putExtra("AUTO_PLAY", true);

            // Starting the service before binding means it keeps running after onDestroy unbinds;
            // BIND_AUTO_CREATE creates it if it is not already running.
            startService(serviceIntent);
            // serviceConnection is declared below onCreate, but field initializers run at
            // construction, so it is non-null here.
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            // --- Button Listeners ---

            playButton.setOnClickListener(new AutumnLifeClickListener(this, scaleAnim, 0));
            // Each button gets its own listener built with the same animation and a different
            // integer argument: 0 for play, 1 for pause, 2 for stop.
            pauseButton.setOnClickListener(new AutumnLifeClickListener(this, scaleAnim, 1));
            stopButton.setOnClickListener(new AutumnLifeClickListener(this, scaleAnim, 2));


            // --- SeekBar/Timer Setup ---
            seekBar.setMax(100);
            // The seek bar runs from 0 to 100 and starts at 0.
            seekBar.setProgress(0);
            progressRunnable = new ProgressRunnable(this, 3);
            // post queues the first run on the main looper, so it runs after onCreate returns.
            progressHandler.post(progressRunnable);

            seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, 0));
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Cancels pending runs so the runnable does not reach views after destroy.
            progressHandler.removeCallbacks(progressRunnable);
            seekBar.setOnSeekBarChangeListener(null);
            // unbindService throws IllegalArgumentException for a connection that is not bound,
            // hence the check; clearing the flag stops a second unbind.
            if (isBound) {
                unbindService(serviceConnection);
                isBound = false;
            }
        }

        /**
         * Built at construction with `this`, before onCreate runs.
         */
        public final MediaServiceConnection serviceConnection = new MediaServiceConnection(this, 0);

        public final void resetPlayback() {
            // Only the seek bar and time text are reset; mediaService is checked for null but
            // never called.
            if (!isBound || mediaService == null) {
                // Do nothing if service not connected
                return;
            }
            // "00:00" matches formatTime(0).
            seekBar.setProgress(0);
            timeText.setText("00:00");
        }

    }
