/*
 * Flips one row's favorite flag in the adapter's shared preferences when its heart icon is tapped.
 * It then swaps the icon and shows a short toast that match the new state.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelnenex.mindandbodyrelax.R;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final int position;
    public final ImageView icon;
    public FavoriteToggleClickListener(FavoritesAdapter adapter, int position, ImageView icon) {
        this.adapter = adapter;
        this.position = position;
        this.icon = icon;
    }

    @Override
    public final void onClick (View view){
        String name = this.adapter.names[this.position];
        // A name with no stored key reads as false, so the first tap on it stores true.
        boolean isFavorite = this.adapter.favorites.getBoolean(name, false);
        SharedPreferences.Editor editor = this.adapter.favorites.edit();
        editor.putBoolean(this.adapter.names[this.position], !isFavorite);
        // apply writes in the background, so the icon and toast below do not wait on disk.
        editor.apply();
        int iconId = R.drawable.empty_heart;
        // The new state is the inverse of isFavorite: false before the tap gives the filled heart
        // and the "Added" message.
        if(!isFavorite) {
            iconId = R.drawable.completed_heart;
        }
        this.icon.setImageResource(iconId);
        String message = "Added to favorites";
        if (isFavorite) {
            message = "Removed from favorites";
        }

        Toast.makeText(this.adapter.context, message, Toast.LENGTH_SHORT).show();
    }
}
