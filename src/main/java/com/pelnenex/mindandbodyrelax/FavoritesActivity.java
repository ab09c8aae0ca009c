/*
 * Shows the sounds the user has marked as favorites, read from the private "Favorites" preferences
 * file, with a banner ad at the bottom and a translucent custom action bar. onCreate does all the
 * setup in a fixed order: ad SDK and banner, full-screen window flags, action bar, favorites list,
 * the two title maps, and finally the adapter and item click listener. The favorites list, the
 * arrays and the maps are public fields, and both the adapter and the click dispatcher are handed
 * this activity. onDestroy releases the banner before the base class teardown runs.
 */
package com.pelnenex.mindandbodyrelax;

import adconfig.AdRequestBuilder;

import app.handlers.ActivityClassPreloader;
import app.handlers.FavoritesListAdapter;
import app.handlers.ItemClickDispatcher;

import admodel.AdRequest;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import appbase.ActionBar;
import appbase.ActionBarLayoutParams;
import appbase.BaseRelaxActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavoritesActivity extends BaseRelaxActivity {
    public static final int CLASS_MARKER;

    static {
        CLASS_MARKER = 0;
    }

    /**
     * Listed in the same order as icons, 11 entries each; both arrays go to the adapter together,
     * as names and icons.
     */
    public final String[] titles = {"Cozy Treehouse Ambient", "Relax in Nature", "Soothing Relaxing Sound",
            "Relaxing Meditation Sound", "Deep Healing Meditation", "Healing Forest", "Autumn of Life",
            "Calming Acoustic Guitar", "Believe in Miracle", "Voices of Nature", "Peaceful Morning Sound"};

    public final int[] icons = {R.drawable.treehouse, R.drawable.nature_bg, R.drawable.relaxing_bg,
            R.drawable.meditation, R.drawable.healing, R.drawable.forest_bg2, R.drawable.autumn_bg,
            R.drawable.guitar, R.drawable.miracle_bg, R.drawable.nature_voices, R.drawable.morning_bg};

    public ListView listView;
    public AdView adView;
    /**
     * Holds the preference keys whose value is Boolean true. It is filled once in onCreate, and
     * the same list instance becomes both the adapter's backing list and its items field.
     */
    public final ArrayList<String> favorites = new ArrayList<>();
    /**
     * Maps each of the 11 titles to the screen class for that sound; filled in onCreate.
     */
    public final HashMap<String, Class<?>> activityByTitle = new HashMap<>();
    /**
     * Maps each title to a class to start for playback. By the end of onCreate, every value is
     * MediaPlaybackService.
     */
    public final HashMap<String, Class<?>> serviceByTitle = new HashMap<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favorites);

        MobileAds.initialize(this, new ActivityClassPreloader(5));

        adView = findViewById(R.id.bottom_ad_view);
        // The banner request is built and loaded right after the view lookup, so adView is
        // non-null from here on unless onCreate fails earlier.
        AdRequest adRequest = new AdRequest(new AdRequestBuilder(6));
        adView.loadAd(adRequest);

        // The transparent status bar plus LAYOUT_FULLSCREEN lets content draw behind the status
        // bar. LAYOUT_STABLE keeps the insets the same when system bars show or hide.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setupActionBar();
        listView = findViewById(R.id.favorites_list);

        // Load favorited items
        SharedPreferences prefs = getSharedPreferences("Favorites", MODE_PRIVATE);
        // getAll gives no defined order, so the list order follows the map's iteration and not the
        // titles array.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // The instanceof check skips keys stored with other value types, and the unboxed test
            // drops false entries. For example, {"Healing Forest"=true, "Autumn of Life"=false}
            // yields ["Healing Forest"].
            if (entry.getValue() instanceof Boolean && (Boolean) entry.getValue()) {
                favorites.add(entry.getKey());
            }
        }

        // An empty list only triggers the toast. Setup continues, and the adapter is still
        // attached with no rows.
        if (favorites.isEmpty()) {
            Toast.makeText(this, "No favorites added yet", Toast.LENGTH_SHORT).show();
        }

        // Initialize activity and service maps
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

        // These entries are temporary: the loop below overwrites each of them.
        serviceByTitle.put("Cozy Treehouse Ambient", CozyTreehouse.class);
        serviceByTitle.put("Relax in Nature", RelaxinNature.class);
        serviceByTitle.put("Soothing Relaxing Sound", SoothingRelaxing.class);
        serviceByTitle.put("Relaxing Meditation Sound", RelaxingMeditation.class);
        serviceByTitle.put("Deep Healing Meditation", DeepHealingMeditation.class);
        serviceByTitle.put("Healing Forest", HealingForest.class);
        serviceByTitle.put("Autumn of Life", AutumnLife.class);
        serviceByTitle.put("Calming Acoustic Guitar", CalmingAcousticGuitar.class);
        serviceByTitle.put("Believe in Miracle", BelieveinMiracle.class);
        serviceByTitle.put("Voices of Nature", VoicesOfNature.class);
        serviceByTitle.put("Peaceful Morning Sound", PeacefulMorningSound.class);

        // activityByTitle has the same 11 keys, so this replaces every value put above with
        // MediaPlaybackService.
        for (String title : activityByTitle.keySet()) {
            serviceByTitle.put(title, MediaPlaybackService.class);
        }

        // The list is passed to the constructor and then also set as items, so both refer to the
        // same ArrayList.
        FavoritesListAdapter adapter = new FavoritesListAdapter(this, R.layout.favorites_design, favorites);
        adapter.activity = this;
        adapter.items = favorites;
        adapter.names = titles;
        adapter.icons = icons;
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickDispatcher(this, 0));
    }

    /**
     * Does nothing when no action bar is available.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hideTitle(); // Hide default title

            actionBar.showCustomView(); // Show custom view

            TextView customTitle = new TextView(this);
            customTitle.setText("Mind and Body Relax");
            customTitle.setTextSize(14);
            customTitle.setTextColor(Color.WHITE);
            customTitle.setTypeface(null, Typeface.NORMAL);
            customTitle.setGravity(Gravity.CENTER);
            customTitle.setLayoutParams(new ActionBarLayoutParams());
            // The title view is installed through the toolbar decor after showCustomView has
            // enabled custom views.
            actionBar.decorToolbar.setCustomView(customTitle);

            // ARGB with alpha 0x80, which gives a roughly half-transparent black bar over the
            // full-screen content.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            actionBar.setElevation(0);
        }
    }

    @Override
    public final void onDestroy() {
        // Guards against onDestroy running when onCreate never reached the banner lookup. The
        // banner is released before the base class tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
