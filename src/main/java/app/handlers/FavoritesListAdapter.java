/*
 * Shows a list of names, each with an icon found by matching the name against a parallel names and
 * icons pair. The constructor only hands items to ArrayAdapter. getView reads the public activity,
 * items, names and icons fields, so they must be assigned before the list draws.
 */
package app.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.mindandbodyrelax.FavoritesActivity;
import com.pelnenex.mindandbodyrelax.R;

import java.util.ArrayList;
import java.util.List;

public final class FavoritesListAdapter extends ArrayAdapter {
    public FavoritesActivity activity;
    public ArrayList items;
    public String[] names;
    public int[] icons;
    public FavoritesListAdapter(Context context, int layoutResourceId, List items) {
        super(context, layoutResourceId, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View rowView = inflater.inflate(R.layout.list_item_layout, parent, false);
        ImageView icon = rowView.findViewById(R.id.icon);
        TextView title = rowView.findViewById(R.id.title);
        String text = (String) this.items.get(position);
        // Starting from the default icon means a name with no match in names still gets an icon.
        int iconResource = R.drawable.ic_default_icon;

        // Look up the icon that belongs to this item's name
        for(int i = 0; i < this.names.length; i = i + 1) {
            String name = this.names[i];
            // The first matching name wins, and icons[i] must line up with names[i].
            if (name.equals(text)) {
                iconResource = this.icons[i];
                break;
            }
        }

        // A stored icon value of -1 also falls back to the default icon.
        if (iconResource != -1) {
            icon.setImageResource(iconResource);
        } else {
            icon.setImageResource(R.drawable.ic_default_icon);
        }

        title.setText(text);
        return rowView;
    }
}
