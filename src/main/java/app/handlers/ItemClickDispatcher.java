package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.pelnenex.mindandbodyrelax.FavoritesActivity;

import c2.t_2;
import l.V_2;

/**
 * One click listener shared by four lists. Kind picks which, and the owner must be the matching
 * type: 0 FavoritesActivity, 1 t_2, 2 V_2, anything else SearchView.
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
                // Positions past the end of favorites are ignored.
                if (position < ctx.favorites.size()) {
                    String selected = ctx.favorites.get(position);
                    Toast.makeText(ctx, "Selected: " + selected, Toast.LENGTH_SHORT).show();
                    Class<?> targetActivity = ctx.activityByTitle.get(selected);
                    Class<?> targetService = ctx.serviceByTitle.get(selected);
                    // An entry needs both an activity and a service mapped; otherwise only a toast
                    // is shown.
                    if (targetActivity != null && targetService != null) {
                        // Every mapped service is stopped first so only the chosen one keeps
                        // running.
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
                t_2 spinnerView = (t_2) owner;
                // A negative position means no row was given. The popup's current selection is
                // used if it is showing, otherwise null.
                Object selectedItem = (position < 0)
                        ? (spinnerView.f.A.isShowing() ? spinnerView.f.d.getSelectedItem() : null)
                        : spinnerView.getAdapter().getItem(position);
                t_2.a(spinnerView, selectedItem);
                AdapterView.OnItemClickListener onItemClickListener = spinnerView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // A missing view or position is refilled from the popup's selection in the
                    // same way, with -1 and Long.MIN_VALUE when it is hidden.
                    if (view == null || position < 0) {
                        view = spinnerView.f.A.isShowing() ? spinnerView.f.d.getSelectedView() : null;
                        position = spinnerView.f.A.isShowing() ? spinnerView.f.d.getSelectedItemPosition() : -1;
                        id = spinnerView.f.A.isShowing() ? spinnerView.f.d.getSelectedItemId() : Long.MIN_VALUE;
                    }
                    onItemClickListener.onItemClick(spinnerView.f.d, view, position, id);
                }
                spinnerView.f.dismiss();
                break;
            case 2:
                V_2 dropdownPopupList = (V_2) owner;
                dropdownPopupList.I.setSelection(position);
                // The click is forwarded only when a listener is set.
                if (dropdownPopupList.I.getOnItemClickListener() != null) {
                    dropdownPopupList.I.performItemClick(view, position, dropdownPopupList.F.getItemId(position));
                }
                dropdownPopupList.dismiss();
                break;
            default:
                SearchView searchView = (SearchView) owner;
                searchView.p(position);
                break;
        }
    }
}
