/*
 * Builds the main list's rows from three parallel arrays of names, descriptions and icon
 * resources. Each row's heart comes from a preferences file named Favorites, keyed by the row's
 * name. Every heart gets its own FavoriteToggleClickListener, which reads this adapter's public
 * arrays and preferences to flip the flag. All three arrays must share the same length and index
 * order.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.mindandbodyrelax.MainActivity;
import com.pelnenex.mindandbodyrelax.R;

public final class FavoritesAdapter extends ArrayAdapter {
    public final MainActivity activity;
    public final MainActivity context;
    public final String[] names;
    public final String[] descriptions;
    public final int[] icons;
    public final SharedPreferences favorites;
    public FavoritesAdapter(MainActivity activity, MainActivity context, String[] names, String[] descriptions, int[] icons) {
        // names is also the adapter's backing data, so the row count equals names.length and
        // descriptions and icons need at least that many entries.
        super(context, R.layout.row, R.id.titleText, names);
        this.activity = activity;
        this.context = context;
        this.names = names;
        this.descriptions = descriptions;
        this.icons = icons;
        // The preferences file is opened once here and shared with every toggle listener this
        // adapter creates.
        this.favorites = context.getSharedPreferences("Favorites", Context.MODE_PRIVATE);
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)this.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a new row and ignores convertView, so each row is bound from the
        // arrays and preferences anew.
        View rowView = inflater.inflate(R.layout.row, parent, false);
        ImageView image = rowView.findViewById(R.id.ivImage);
        TextView titleText = rowView.findViewById(R.id.titleText);
        TextView descriptionText = rowView.findViewById(R.id.descriptionText);
        ImageView favoriteIcon = rowView.findViewById(R.id.favoriteIcon);
        image.setImageResource(this.icons[index]);
        titleText.setText(this.names[index]);
        descriptionText.setText(this.descriptions[index]);
        int iconID = R.drawable.empty_heart;
        // Names serve as preference keys, so two rows with the same name share one favorite flag.
        if(this.favorites.getBoolean(this.names[index], false)) {
            iconID = R.drawable.completed_heart;
        }

        favoriteIcon.setImageResource(iconID);
        // The listener keeps this index and this icon view, so a tap updates only this row's
        // heart.
        favoriteIcon.setOnClickListener(new FavoriteToggleClickListener(this, index, favoriteIcon));
        return rowView;
    }

}
