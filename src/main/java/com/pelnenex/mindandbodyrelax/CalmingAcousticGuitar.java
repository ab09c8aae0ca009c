/*
 * Drives a playback screen for one audio track held by MediaPlaybackService. onCreate looks up the
 * views, initializes Mobile Ads, loads an interstitial and gives the action bar a custom title on
 * a half-transparent background. It then starts the service, binds to it with extras for resource,
 * title, icon and auto-play, and posts a progress runnable. Listener, connection and runnable
 * objects receive `this` and share the public fields. onDestroy cancels the runnable, clears the
 * seek listener and unbinds if a binding is recorded.
 */
package com.pelnenex.mindandbodyrelax;

import tasks.ProgressRunnable;

import app.handlers.BackgroundAlphaTouchListener;
import app.handlers.ActivityClassPreloader;
import app.handlers.MediaServiceConnection;
import app.handlers.PlayerSeekBarListener;
import app.handlers.PlayerBindingCallback;
import app.handlers.GuitarButtonClickListener;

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

public class CalmingAcousticGuitar extends BaseRelaxActivity {

    public static final int CLASS_MARKER = 0;

    public Button playButton, pauseButton, stopButton;
    public SeekBar seekBar;
    public TextView timeText;
    /**
     * The reference posted in onCreate and later removed in onDestroy.
     */
    public ProgressRunnable progressRunnable;
    /**
     * Created at construction with no looper argument, so it runs on the main thread, where views
     * may be changed.
     */
    public final Handler progressHandler = new Handler();
    /**
     * Starts false; guards unbindService and resetPlayback, and onDestroy sets it back to false.
     */
    public boolean isBound = false;
    /**
     * Never assigned in this class; resetPlayback returns early while it is null.
     */
    public MediaPlaybackService mediaService;

    // Helper to format milliseconds to mm:ss
    public static String formatTime(long milliseconds) {
        // Truncating division: 125000 ms → 125 s → "02:05"; 59999 ms → "00:59"; 6000000 ms →
        // "100:00", since minutes are not limited.
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    // Helper method to set a standard press-effect on buttons
    @SuppressLint("ClickableViewAccessibility")
    public static void buttonEffect(View button) {
        // A second touch listener set on the same view replaces this one, and this one replaces
        // any earlier one.
        button.setOnTouchListener(new BackgroundAlphaTouchListener(2));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views found below exist only after this layout is set.
        setContentView(R.layout.calming_acoustic_guitar);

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
        MobileAds.initialize(this, new ActivityClassPreloader(2));

        // Loads an interstitial ad.
        InterstitialLoader.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest(new AdRequestBuilder(6)),
                new PlayerBindingCallback(this, 2));

        // The transparent status bar plus the layout-fullscreen and layout-stable flags put
        // content under the status bar with fixed insets.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // --- ActionBar Setup ---
        ActionBar actionBar = getSupportActionBar();
        // Themes without an action bar give null here; then only a warning is logged.
        if (actionBar != null) {
            actionBar.hideTitle(); // Hide the default title
            TextView titleView = new TextView(this);
            titleView.setText("Calming Acoustic Guitar");
            titleView.setTextSize(14);
            titleView.setTextColor(Color.WHITE);
            titleView.setTypeface(null, Typeface.NORMAL);
            titleView.setGravity(Gravity.CENTER);
            ActionBarLayoutParams titleParams = new ActionBarLayoutParams();
            actionBar.showCustomView();
            actionBar.setCustomView(titleView, titleParams);

            // ARGB "#80000000" is black at alpha 0x80, about half opacity; elevation 0 removes the
            // shadow.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            actionBar.setElevation(0);
        } else {
            Log.w("setupActionBar", "ActionBar is not available");
        }

        // --- Start and Bind to the Service ---
        Intent serviceIntent = new Intent(this, MediaPlaybackService.class);
        // These extras travel in one Intent that is used both to start the service and to bind to
        // it.
        serviceIntent.putExtra("MEDIA_RESOURCE_ID", R.raw.calming_acoustic_guitar);
        serviceIntent.putExtra("MEDIA_TITLE", "Calming Acoustic Guitar");
        serviceIntent.putExtra("NOTIFICATION_ICON", R.drawable.notify_guitar);
        // Set autoPlay to true so it starts immediately
        serviceIntent.putExtra("AUTO_PLAY", true);

        // A started service outlives the unbind in onDestroy; BIND_AUTO_CREATE creates it if
        // needed.
        startService(serviceIntent);
        // serviceConnection is a field initialized at construction, so it is set even though it is
        // declared after this method.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // --- Button Listeners ---

        playButton.setOnClickListener(new GuitarButtonClickListener(this, scaleAnim, 0));
        pauseButton.setOnClickListener(new GuitarButtonClickListener(this, scaleAnim, 1));
        stopButton.setOnClickListener(new GuitarButtonClickListener(this, scaleAnim, 2));


        // --- SeekBar/Timer Setup ---
        seekBar.setMax(100);
        // Progress spans 0 to 100 and begins at 0.
        seekBar.setProgress(0);
        progressRunnable = new ProgressRunnable(this, 5);
        // Queued on the main looper; the first run comes after onCreate finishes.
        progressHandler.post(progressRunnable);

        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes pending runs so none reach views after destroy.
        progressHandler.removeCallbacks(progressRunnable);
        seekBar.setOnSeekBarChangeListener(null);
        // Unbinding a connection that is not bound throws IllegalArgumentException; the flag is
        // then cleared so a later call does not unbind again.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    /**
     * Constructed with `this` when the activity object is built.
     */
    public final MediaServiceConnection serviceConnection = new MediaServiceConnection(this, 2);


    // Method to reset the playback UI
    public final void resetPlayback() {
        // Resets only the seek bar and label; mediaService is not called.
        if (!isBound || mediaService == null) {
            // Do nothing if service not connected
            return;
        }
        seekBar.setProgress(0);
        // Equals formatTime(0).
        timeText.setText("00:00");
    }

}
