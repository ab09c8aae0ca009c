package com.pelnenex.mindandbodyrelax;

import tasks.ProgressRunnable;

import adconfig.AdRequestBuilder;

import admodel.AdRequest;

import interstitial.InterstitialLoader;

import app.handlers.ActivityClassPreloader;
import app.handlers.BackgroundAlphaTouchListener;
import app.handlers.MediaServiceConnection;
import app.handlers.PlayerBindingCallback;
import app.handlers.PlayerSeekBarListener;
import app.handlers.RelaxinNatureClickListener;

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

import appbase.ActionBarLayoutParams;
import appbase.BaseRelaxActivity;
import appbase.ActionBar;

/**
 * Screen that starts and binds MediaPlaybackService with the Relax in Nature track and shows its
 * progress.
 */
public class RelaxinNature extends BaseRelaxActivity {
    public static final int CLASS_MARKER = 0;

    // References to buttons
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;

    // Reference to the SeekBar
    public SeekBar seekBar; // SeekBar to show playback progress
    public TextView timeText;

    public MediaPlaybackService playbackService;
    public final Handler handler = new Handler();
    /**
     * onDestroy unbinds only while this is true, and resetProgress acts only while it is true and
     * playbackService is set.
     */
    public boolean isBound = false;

    // Class for interacting with the main interface of the service
    public final MediaServiceConnection serviceConnection = new MediaServiceConnection(this, 7);

    // Runnable to update the progress of the SeekBar with precise timing
    public ProgressRunnable progressUpdater;


    // Formats milliseconds into MM:SS format for display as media time.
    public static String formatTime(long millis) {
        // Example: 125,000 ms gives 02:05. Minutes are not capped, so 3,725,000 ms gives 62:05.
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 1000) / 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    // Called when the activity is first created.
    // Initializes UI components, sets up the media service, and configures event listeners.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view of your layout
        setContentView(R.layout.bg_layout8);

        // Initialize buttons
        firstButton = findViewById(R.id.meditationbutton);
        secondButton = findViewById(R.id.synbutton);
        thirdButton = findViewById(R.id.relaxbutton);

        // Initialize Seekbar
        seekBar = findViewById(R.id.progressBar);
        timeText = findViewById(R.id.timeText);

        // Return button
        TextView returnButton = findViewById(R.id.returnbutton);

        // Animation
        Animation buttonClick = AnimationUtils.loadAnimation(this, R.anim.button_effect);

        // Google admob ad
        MobileAds.initialize(this, new ActivityClassPreloader(9));
        AdRequestBuilder requestBuilder = new AdRequestBuilder(6);
        InterstitialLoader.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                new AdRequest(requestBuilder),
                new PlayerBindingCallback(this, 7)
        );

        // --- ACTION BAR SETUP ---
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Lays content out under the transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            Log.w("setupActionBar", "ActionBar is not available");
        } else {
            actionBar.hideTitle();
            // Centered custom title
            TextView titleView = new TextView(this);
            titleView.setText("Relax in Nature");
            titleView.setTextSize(14.0F);
            titleView.setTextColor(Color.WHITE);
            titleView.setTypeface(null, Typeface.NORMAL);
            titleView.setGravity(Gravity.CENTER);
            ActionBarLayoutParams layoutParams = new ActionBarLayoutParams();
            actionBar.showCustomView();
            actionBar.setCustomView(titleView, layoutParams);
            // Black at alpha 0x80, about half transparent.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            actionBar.setElevation(0.0F);
        }

        // --- SERVICE SETUP ---
        Intent serviceIntent = new Intent(this, MediaPlaybackService.class);
        // MediaPlaybackService.onStartCommand reads title and icon only when this key is present.
        serviceIntent.putExtra("MEDIA_RESOURCE_ID", R.raw.relaxinnature); // Your audio resource
        serviceIntent.putExtra("MEDIA_TITLE", "Relax in Nature"); // Notification title
        serviceIntent.putExtra("NOTIFICATION_ICON", R.drawable.relaxinnaturebg); // Notification icon
        // Auto-play applies only when the service has no player yet. If a player already exists,
        // the playing track keeps running.
        serviceIntent.putExtra("AUTO_PLAY", true);
        // Starting before binding keeps the service running after unbind, until it stops itself.
        startService(serviceIntent);
        // Extras reach the service only through startService, not through binding.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // --- BUTTON LISTENERS ---
        // Set click listeners for the three navigation buttons
        firstButton.setOnClickListener(new RelaxinNatureClickListener(this, buttonClick, 0));
        secondButton.setOnClickListener(new RelaxinNatureClickListener(this, buttonClick, 1));
        thirdButton.setOnClickListener(new RelaxinNatureClickListener(this, buttonClick, 2));

        // --- SEEKBAR SETUP ---
        seekBar.setMax(100);
        seekBar.setProgress(0);

        // Runnable to update the progress of the SeekBar and the time text
        progressUpdater = new ProgressRunnable(this, 10);

        // The first update runs immediately.
        handler.post(progressUpdater);

        // Detect when user move the seekbar then the audio media should also with the same position
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, 7));
    }

    // Called when the activity is about to be destroyed.
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clean up to prevent memory leaks
        handler.removeCallbacks(progressUpdater);
        seekBar.setOnSeekBarChangeListener(null);

        // Unbind from the service
        if (isBound) {
            // Only unbinds. Playback continues in the started service.
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    // --- HELPER METHOD: RESET PROGRESS ---
    public final void resetProgress() {
        // Resets the display only. The player position is unchanged.
        if (isBound && playbackService != null) {
            seekBar.setProgress(0);
            timeText.setText("00:00");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new BackgroundAlphaTouchListener(7));
    }
}
