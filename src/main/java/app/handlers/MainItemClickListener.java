package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelnenex.mindandbodyrelax.MainActivity;


/**
 * Opens the screen chosen from the main list after stopping every playback service.
 */
public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MainActivity ac = this.activity;

        // Stop every playback service before opening the selected screen
        for (Class<?> serviceClass : ac.serviceByTitle.values()) {
            Intent stopServiceIntent = new Intent(ac, serviceClass);
            ac.stopService(stopServiceIntent);
        }

        // titles and activityByTitle must stay in step. Every title at a list position needs an
        // activity entry under the same key.
        Intent intent = new Intent(ac.getApplicationContext(), ac.activityByTitle.get(ac.titles[position]));
        ac.startActivity(intent);
    }
}
