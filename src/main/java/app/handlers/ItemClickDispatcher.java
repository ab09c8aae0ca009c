/*
 * Routes an item click to whichever list owns it: opening a favourite title's screen and service,
 * committing a drop-down text field's choice, selecting a spinner row, or launching a search
 * suggestion. The owner is cast on every click, so a kind paired with the wrong owner type fails
 * with ClassCastException when an item is clicked, not when the listener is built.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.pelnenex.mindandbodyrelax.FavoritesActivity;

import spinner.SpinnerPopup;
import textinput.DropDownTextView;

/**
 * One click listener shared by four lists. Kind picks which, and the owner must be the matching
 * type: 0 FavoritesActivity, 1 DropDownTextView, 2 SpinnerPopup, anything else SearchView.
 */
public final class ItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public ItemClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                FavoritesActivity ctx = (FavoritesActivity) owner;
                // Positions at or past the end of favorites are ignored without a toast.
                if (position < ctx.favorites.size()) {
                    String selected = ctx.favorites.get(position);
                    Toast.makeText(ctx, "Selected: " + selected, Toast.LENGTH_SHORT).show();
                    Class<?> targetActivity = ctx.activityByTitle.get(selected);
                    Class<?> targetService = ctx.serviceByTitle.get(selected);
                    // A title needs both an activity and a service mapping; with either missing,
                    // only the warning toast appears and no service is touched.
                    if (targetActivity != null && targetService != null) {
                        // Every mapped service, the target included, is stopped before the target
                        // is started, so of these services only the target is left running from
                        // this path.
                        for (Class<?> s : ctx.serviceByTitle.values()) {
                            ctx.stopService(new Intent(ctx, s));
                        }
                        ctx.startService(new Intent(ctx, targetService));
                        Intent intent = new Intent(ctx, targetActivity);
                        intent.putExtra("PrayerTitle", selected);
                        ctx.startActivity(intent);
                    } else {
                        Toast.makeText(ctx, "No action defined for: " + selected, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                DropDownTextView field = (DropDownTextView) owner;
                // A negative position carries no adapter row, so the popup list's current
                // selection is used while the window shows, else null.
                Object selectedItem = (position < 0)
                        ? (field.popup.window.isShowing() ? field.popup.list.getSelectedItem() : null)
                        : field.getAdapter().getItem(position);
                DropDownTextView.showChosenItem(field, selectedItem);
                AdapterView.OnItemClickListener onItemClickListener = field.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // Without a view or row, the forwarded arguments come from the popup list's
                    // selection, or become null, -1 and Long.MIN_VALUE when it is hidden.
                    if (view == null || position < 0) {
                        view = field.popup.window.isShowing() ? field.popup.list.getSelectedView() : null;
                        position = field.popup.window.isShowing() ? field.popup.list.getSelectedItemPosition() : -1;
                        id = field.popup.window.isShowing() ? field.popup.list.getSelectedItemId() : Long.MIN_VALUE;
                    }
                    onItemClickListener.onItemClick(field.popup.list, view, position, id);
                }
                // Dismissed last because the isShowing checks above must still see the popup open
                // to read its selection.
                field.popup.dismiss();
                break;
            case 2:
                SpinnerPopup dropdownPopupList = (SpinnerPopup) owner;
                dropdownPopupList.spinner.setSelection(position);
                // setSelection runs for every click; performItemClick, with the id taken from the
                // popup's adapter, runs only when a click listener is set.
                if (dropdownPopupList.spinner.getOnItemClickListener() != null) {
                    dropdownPopupList.spinner.performItemClick(view, position, dropdownPopupList.adapter.getItemId(position));
                }
                dropdownPopupList.dismiss();
                break;
            default:
                SearchView searchView = (SearchView) owner;
                searchView.launchSuggestion(position);
                break;
        }
    }
}
