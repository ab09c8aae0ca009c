// Stand-in for the appcompat library's SearchView, whose member used here is internal.
package androidx.appcompat.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    /**
     * Launches the suggestion at position: its text is submitted as the query.
     */
    public void launchSuggestion(int position) {
        CursorAdapter adapter = getSuggestionsAdapter();
        Cursor cursor = adapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            setQuery(adapter.convertToString(cursor), true);
        }
    }
}
