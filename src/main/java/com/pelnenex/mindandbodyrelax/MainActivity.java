/*
 * Home screen. It lists all 11 sounds with descriptions and artwork, offers About, Donate and
 * Favorites in the options menu, and wires a floating action menu of four buttons. onCreate shows
 * a one-time credits dialog from a bundled HTML asset, styles the window and action bar, fills the
 * title maps and sets up the buttons. It then asks for the notification permission on Android 13
 * and later, and finally loads the banner ad and the list. The arrays and maps are public fields,
 * and the adapter and item click listener are handed this activity.
 */
package com.pelnenex.mindandbodyrelax;

import adconfig.AdRequestBuilder;

import runnables.PermissionRunnable;

import permissionrequest.PermissionRequester;

import permissioncheck.PermissionChecker;

import text.MessageFormatter;

import app.handlers.ActivityClassPreloader;
import app.handlers.FavoritesAdapter;
import app.handlers.MainButtonClickListener;
import app.handlers.MainItemClickListener;
import app.handlers.SelfLoadingWebViewClient;
import app.handlers.ShownDialogClickListener;

import admodel.AdRequest;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import appbase.ActionBar;
import appbase.ActionBarLayoutParams;
import appbase.BaseRelaxActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import fontprovider.FontProviderLookup;

public class MainActivity extends BaseRelaxActivity {

    public static final int CLASS_MARKER;

    static {
        CLASS_MARKER = 0;
    }

    public FloatingActionButton fabOne, fabTwo, fabThree, fabFour;
    public AdView adView;
    public ListView listView;

    // UI Data
    public final String[] titles = {"Cozy Treehouse Ambient", "Relax in Nature", "Soothing Relaxing Sound",
            "Relaxing Meditation Sound", "Deep Healing Meditation", "Healing Forest", "Autumn of Life",
            "Calming Acoustic Guitar", "Believe in Miracle", "Voices of Nature", "Peaceful Morning Sound"};

    /**
     * Same order and length as titles and icons, 11 entries each; the three arrays reach the
     * adapter together.
     */
    public final String[] descriptions = {"A Cozy Treehouse Ambient", "Feel the Total Relaxation",
            "Release Stress and Be Calm", "A Meditation Sound Relaxation", "Healing Meditation for the Mind",
            "A Forest of Healing", "Deeply Relax in Autumn ", "Relaxing & Calming Acoustic Guitar",
            "Make You Believe in Miracle", "Listen to the Voice of Nature", "A Peaceful and Relaxing Morning"};

    public final int[] icons = {R.drawable.treehouse, R.drawable.r1_bg, R.drawable.r6_bg,
            R.drawable.meditation, R.drawable.r8_bg, R.drawable.forest_bg, R.drawable.autumn_bg,
            R.drawable.guitar, R.drawable.miracle_bg, R.drawable.nature_bg2, R.drawable.r11_bg};

    /**
     * Filled by initializeMaps with the screen class for each title.
     */
    public final HashMap<String, Class<?>> activityByTitle = new HashMap<>();
    /**
     * After initializeMaps, every title maps to MediaPlaybackService.
     */
    public final HashMap<String, Class<?>> serviceByTitle = new HashMap<>();

    // --------------------- Lifecycle Methods ---------------------
    @Override
    public final void onCreate(Bundle bundle) {
        // The dialog is requested before the window and list are set up; builder.show only queues
        // it, so it appears over the finished screen.
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // Show first launch dialog.
        showCreditsDialog();

        getWindow().setStatusBarColor(Color.TRANSPARENT);  // Make the status bar transparent
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);  // Draw the layout behind the status bar

        setupActionBar();
        initializeMaps();
        initializeFabMenu();

        // Request permission to show notification on Android 13+
        requestNotifications:
        {
            // The labelled block lets the all-skipped case leave with break before any request is
            // made. POST_NOTIFICATIONS exists only from API 33, so older devices skip the whole
            // block; a denied check result leads to the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The loop and filtering below work on any list, but here the list holds just this
                // one permission.
                String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                HashSet<Integer> skipped = new HashSet<>();
                for (int index = 0; index < permissions.length; index++) {
                    // An empty or null entry aborts onCreate with IllegalArgumentException, and
                    // the message includes the whole array.
                    if (TextUtils.isEmpty(permissions[index])) {
                        String message = MessageFormatter.concat(new StringBuilder("Permission request for permissions "),
                                Arrays.toString(permissions), " must not contain null or empty values");
                        throw new IllegalArgumentException(message);
                    }
                    // Drop the notification permission where the platform does not support it.
                    if (!FontProviderLookup.supportsNotificationPermission()
                            && TextUtils.equals(permissions[index], Manifest.permission.POST_NOTIFICATIONS)) {
                        // Records the positions to drop instead of removing them, so indexes stay
                        // valid during the loop.
                        skipped.add(index);
                    }
                }
                // With one permission that gets skipped, skippedCount is 1, which equals the
                // length, so the block exits below without any request.
                int skippedCount = skipped.size();
                String[] filtered;
                // Allocates a smaller array only when something was skipped; otherwise filtered is
                // the original array.
                if (skippedCount > 0) {
                    filtered = new String[permissions.length - skippedCount];
                } else {
                    filtered = permissions;
                }
                if (skippedCount > 0) {
                    if (skippedCount == permissions.length) {
                        break requestNotifications;
                    }
                    // Copies the kept entries in their original order into the front of filtered,
                    // using next as the write position.
                    int next = 0;
                    for (int index = 0; index < permissions.length; index++) {
                        if (!skipped.contains(index)) {
                            filtered[next] = permissions[index];
                            next++;
                        }
                    }
                }
                // From API 23 the runtime request goes through PermissionRequester. Otherwise a
                // PermissionRunnable carrying the filtered list is posted to the main looper. Both
                // paths use request code 101.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionRequester.requestPermissions(this, permissions, 101);
                } else {
                    new Handler(Looper.getMainLooper()).post(new PermissionRunnable(101, 1, filtered, this));
                }
            }
        }

        MobileAds.initialize(this, new ActivityClassPreloader(7));

        // Load the Banner Ads efficiently.
        adView = findViewById(R.id.bottom_ad_view);
        AdRequest adRequest = new AdRequest(new AdRequestBuilder(6));
        adView.loadAd(adRequest);

        listView = findViewById(R.id.list);

        // The activity is passed twice, in two different roles of the adapter's constructor.
        FavoritesAdapter adapter = new FavoritesAdapter(this,this, titles, descriptions, icons);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new MainItemClickListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.About) {
            startActivity(new Intent(this, About.class));
            return true;
        }
        else if (item.getItemId() == R.id.Donate) {
            startActivity(new Intent(this, DonateOnTheApp.class));
            return true;
        }
        else if (item.getItemId() == R.id.Favorites) {
            startActivity(new Intent(this, FavoritesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCreditsDialog() {
        // A missing key reads as false, so the dialog appears on first launch. This method only
        // reads the flag; the preferences object is handed to the Close listener.
        SharedPreferences prefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
        boolean hasShownDialog = prefs.getBoolean("hasShownDialog", false);

        if (!hasShownDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Look Inside!");

            WebView webView = new WebView(this);
            // Loads credits.html from the app's bundled assets.
            webView.loadUrl("file:///android_asset/credits.html");
            webView.setWebViewClient(new SelfLoadingWebViewClient(2));
            builder.setView(webView);

            builder.setNegativeButton("Close", new ShownDialogClickListener(prefs));

            // Builds and shows the dialog in one call.
            builder.show();
        }
    }

    // --------------------- Initialization ---------------------
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hideTitle();

            actionBar.showCustomView();

            TextView customTitle = new TextView(this);
            customTitle.setText("Mind and Body Relax\u2122");
            customTitle.setTextSize(14);
            customTitle.setTextColor(Color.WHITE);
            customTitle.setTypeface(null, Typeface.NORMAL);
            customTitle.setGravity(Gravity.CENTER);
            customTitle.setLayoutParams(new ActionBarLayoutParams());
            actionBar.decorToolbar.setCustomView(customTitle);

            // ARGB with alpha 0x80, giving a roughly half-transparent black bar.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            actionBar.setElevation(0);
        }
    }

    private void initializeMaps() {
        // HashMap keys are unique, so a repeated title would replace the earlier class.
        activityByTitle.put("Cozy Treehouse Ambient", CozyTreehouse.class);
        activityByTitle.put("Relax in Nature", RelaxinNature.class);
        activityByTitle.put("Soothing Relaxing Sound", SoothingRelaxing.class);
        activityByTitle.put("Relaxing Meditation Sound", RelaxingMeditation.class);
        activityByTitle.put("Deep Healing Meditation", DeepHealingMeditation.class);
        activityByTitle.put("Healing Forest", HealingForest.class);
        activityByTitle.put("Autumn of Life", AutumnLife.class);
        activityByTitle.put("Calming Acoustic Guitar", CalmingAcousticGuitar.class);
        activityByTitle.put("Believe in Miracle", BelieveinMiracle.class);
        activityByTitle.put("Voices of Nature", VoicesOfNature.class);
        activityByTitle.put("Peaceful Morning Sound", PeacefulMorningSound.class);

        // Copies the keyset, so serviceByTitle ends up with exactly the same 11 titles.
        for (String key : activityByTitle.keySet()) {
            serviceByTitle.put(key, MediaPlaybackService.class);
        }
    }

    private void initializeFabMenu() {
        FloatingActionMenu fabMenu = findViewById(R.id.fab_menu);
        fabOne = findViewById(R.id.Artists1);
        fabTwo = findViewById(R.id.grp);
        fabThree = findViewById(R.id.grp1);
        fabFour = findViewById(R.id.Artists2);

        // One listener instance serves all four buttons; each click passes it the view that was
        // clicked.
        MainButtonClickListener listener = new MainButtonClickListener(this, 0);

        fabOne.setOnClickListener(listener);
        fabTwo.setOnClickListener(listener);
        fabThree.setOnClickListener(listener);
        fabFour.setOnClickListener(listener);
    }
}
