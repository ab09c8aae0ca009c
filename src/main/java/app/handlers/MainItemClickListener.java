/*
 * Opens the screen for a tapped main-list row after stopping every service class listed in the
 * activity's serviceByTitle map.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelnenex.mindandbodyrelax.MainActivity;


public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Stop every playback service before opening the selected screen
        for (Class<?> serviceClass : activity.serviceByTitle.values()) {
            Intent stopServiceIntent = new Intent(activity, serviceClass);
            activity.stopService(stopServiceIntent);
        }

        // The row position indexes titles, and that title is the key into activityByTitle, so
        // titles must follow the list's row order.
        Intent intent = new Intent(activity.getApplicationContext(), activity.activityByTitle.get(activity.titles[position]));
        activity.startActivity(intent);
    }
}
