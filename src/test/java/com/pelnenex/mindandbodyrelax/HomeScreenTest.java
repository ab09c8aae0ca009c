/*
 * Robolectric tests of the home screen and what it opens: the eleven-track list and its favourite
 * hearts, the favourites screen, the credits dialog shown once, the notification permission
 * request, the About and Donate pages, and the four floating buttons. Each test builds fresh home
 * screens through home(). Favourites live in the Favorites preferences keyed by track title, and
 * the dialog flag lives in AppPrefs. A screen built later in a test therefore sees what earlier
 * clicks saved, and started services and activities are read back from Robolectric shadows.
 */
package com.pelnenex.mindandbodyrelax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, so the list, menu, credits dialog and permission
     * request are in place when it returns.
     */
    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Compares images by the resource id the drawable was created from, not by pixels.
     */
    private static int imageOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String textOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listShowsElevenTracksAndOpensTheTappedOne() {
        MainActivity home = home();
        ListView list = home.findViewById(R.id.list);
        // Rows must follow home's parallel arrays titles, descriptions and icons, and with no
        // saved favourites every heart starts empty.
        assertEquals(11, list.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(home.titles[i], textOf(row, R.id.titleText));
            assertEquals(home.descriptions[i], textOf(row, R.id.descriptionText));
            assertEquals(home.icons[i], imageOf(row, R.id.ivImage));
            assertEquals(R.drawable.empty_heart, imageOf(row, R.id.favoriteIcon));
        }
        assertEquals("Peaceful Morning Sound", textOf(list.getAdapter().getView(10, null, list), R.id.titleText));

        shadowOf(list).performItemClick(5);
        // Tapping a track is expected to stop MediaPlaybackService as well as open HealingForest,
        // the track at index 5.
        assertEquals(MediaPlaybackService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(HealingForest.class.getName(), nextScreen(home));
    }

    @Test
    public void heartTogglesTheFavourite() {
        MainActivity home = home();
        ListView list = home.findViewById(R.id.list);
        // Row 2 is Soothing Relaxing Sound, whose title is the preference key.
        View row = list.getAdapter().getView(2, null, list);
        ImageView heart = row.findViewById(R.id.favoriteIcon);
        SharedPreferences favorites = app.getSharedPreferences("Favorites", Context.MODE_PRIVATE);

        heart.performClick();
        assertTrue(favorites.getBoolean("Soothing Relaxing Sound", false));
        assertEquals(R.drawable.completed_heart, imageOf(row, R.id.favoriteIcon));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // A fresh row for the same position must also show the filled heart, so the state has to
        // survive rebinding a row and not live only in the clicked view.
        assertEquals(R.drawable.completed_heart, imageOf(list.getAdapter().getView(2, null, list), R.id.favoriteIcon));

        heart.performClick();
        // Reading with a default of true means the key must be stored as false; removing it
        // instead would make this assertion fail.
        assertFalse(favorites.getBoolean("Soothing Relaxing Sound", true));
        assertEquals(R.drawable.empty_heart, imageOf(row, R.id.favoriteIcon));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesScreenListsTheSavedTracks() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.Favorites);
        assertEquals(FavoritesActivity.class.getName(), nextScreen(home));

        FavoritesActivity none = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // With empty preferences the screen shows a toast and an empty list.
        assertEquals("No favorites added yet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) none.findViewById(R.id.favorites_list)).getAdapter().getCount());

        // commit writes at once, so the screen built next sees it. The false entry must be left
        // out, which leaves one row.
        app.getSharedPreferences("Favorites", Context.MODE_PRIVATE).edit()
                .putBoolean("Healing Forest", true).putBoolean("Relax in Nature", false).commit();
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        ListView list = favorites.findViewById(R.id.favorites_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Healing Forest", textOf(row, R.id.title));
        assertEquals(R.drawable.forest_bg2, imageOf(row, R.id.icon));

        // Clears services started earlier in the test, so the next check sees only the one this
        // tap starts.
        shadowOf(app).clearStartedServices();
        shadowOf(list).performItemClick(0);
        assertEquals("Selected: Healing Forest", ShadowToast.getTextOfLatestToast());
        // Unlike a tap on the home list, a favourites tap is expected to start the playback
        // service and pass the title in the PrayerTitle extra.
        assertEquals(MediaPlaybackService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent opened = shadowOf(favorites).getNextStartedActivity();
        assertEquals(HealingForest.class.getName(), opened.getComponent().getClassName());
        assertEquals("Healing Forest", opened.getStringExtra("PrayerTitle"));
    }

    @Test
    public void creditsDialogShowsUntilClosedOnce() {
        // The first home screen of a test shows the credits dialog, with a WebView loading the
        // credits asset.
        home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Look Inside!", shadowOf(dialog).getTitle().toString());
        assertEquals("file:///android_asset/credits.html", shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work queued by the click, so the dismissal and saved
        // flag are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("hasShownDialog", false));

        home();
        // A second home screen must not show a new dialog, so the latest one is still the first.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void asksForTheNotificationPermissionOnlyWhenMissing() {
        ShadowActivity.PermissionsRequest request = shadowOf(home()).getLastRequestedPermission();
        // A fresh home screen asks for POST_NOTIFICATIONS alone, under request code 101.
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void menuOpensAboutAndDonatePages() {
        MainActivity home = home();
        Object[][] pages = {{R.id.About, About.class, "about.html"}, {R.id.Donate, DonateOnTheApp.class, "donate.html"}};
        for (Object[] page : pages) {
            shadowOf(home).clickMenuItem((Integer) page[0]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) page[1];
            assertEquals(screen.getName(), nextScreen(home));
            WebView web = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.web);
            assertEquals("file:///android_asset/" + page[2], shadowOf(web).getLastLoadedUrl());
            // The web client must return true for a link and load it in the same view, as the last
            // loaded URL shows.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/next"));
            assertEquals("https://example.org/next", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void floatingButtonsMailShopShareAndNotify() {
        MainActivity home = home();
        home.fabOne.performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        // The mail button wraps an ACTION_SEND with exactly one recipient in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(1, send.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        home.fabTwo.performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The second button opens a fixed product page with ACTION_VIEW, and the share text must
        // end with that same address.
        assertEquals(Uri.parse("https://www.amazon.com/gp/product/B0DHQB7PHX"), shop.getData());

        home.fabThree.performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.amazon.com/gp/product/B0DHQB7PHX"));

        home.fabFour.performClick();
        // The button is clicked twice, yet the manager must hold one notification, so the second
        // post replaces the first under the same key.
        home.fabFour.performClick();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("CHANNEL_ID_NOTIFICATION"));
        assertEquals(1, shadowOf(manager).size());
        Notification update = shadowOf(manager).getNotification(0);
        assertEquals("CHANNEL_ID_NOTIFICATION", update.getChannelId());
        assertEquals("Updates are Available", update.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // FLAG_AUTO_CANCEL must be set so a tap clears the notification. The tap intent opens
        // UpdatesOnPlaystore, whose browser WebView must load a product page.
        assertEquals(Notification.FLAG_AUTO_CANCEL, update.flags & Notification.FLAG_AUTO_CANCEL);
        Intent tap = shadowOf(update.contentIntent).getSavedIntent();
        assertEquals(UpdatesOnPlaystore.class.getName(), tap.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(UpdatesOnPlaystore.class, tap).setup().get().findViewById(R.id.browser);
        assertEquals("https://www.amazon.com/gp/product/B000000000", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void updateNotificationGetsItsChannelFromApi26() {
        MainActivity home = home();
        // SDK_INT is forced to 32, at least 26 but below 33 where POST_NOTIFICATIONS becomes a
        // runtime permission, so the channel must still be created on that path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        home.fabFour.performClick();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("CHANNEL_ID_NOTIFICATION"));
    }

    @Test
    public void mailButtonToastsWhenNoAppCanSend() {
        MainActivity home = home();
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // mail button must catch it and show a toast instead.
        shadowOf(app).checkActivities(true);
        home.fabOne.performClick();
        assertEquals("No email app installed.", ShadowToast.getTextOfLatestToast());
    }
}
