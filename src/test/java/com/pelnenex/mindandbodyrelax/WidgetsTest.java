/*
 * Checks helper classes against real Android widgets. It covers how LineHeightTextView picks a
 * line height from a styled attribute array, the platform version the provider reports, and how
 * MainButtonClickListener and ItemClickDispatcher act on their target according to the integer
 * passed with it. It also covers StartupTask reporting the emoji font failure through its
 * callback. A shared list records the positions the click listener hears, and checks on its size
 * and entries show which dispatches reached a listener.
 */
package com.pelnenex.mindandbodyrelax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.TypedArray;
import android.database.MatrixCursor;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import app.handlers.ItemClickDispatcher;
import app.handlers.MainButtonClickListener;
import app.handlers.StartupTask;
import emoji.BackgroundLoader;
import emoji.LoaderCallback;
import res.Styleables;
import spinner.SpinnerPopup;
import textinput.DropDownTextView;
import textinput.EditTextHolder;
import textinput.PasswordFieldHolder;
import textinput.PasswordToggleTarget;
import version.VersionProvider;
import widget.LineHeightTextView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test method.
     */
    private final ArrayList<Integer> heard = new ArrayList<>();
    private final AdapterView.OnItemClickListener listener = (parent, view, position, id) -> heard.add(position);

    /**
     * A null value leaves that attribute out. As the checks below show, index 1 of
     * Styleables.TEXT_APPEARANCE holds the platform lineHeight and index 2 the app's own.
     */
    private TypedArray lineHeights(android.content.res.Resources.Theme theme, String platform, String app) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        if (platform != null) {
            builder.addAttribute(android.R.attr.lineHeight, platform);
        }
        if (app != null) {
            builder.addAttribute(R.attr.lineHeight, app);
        }
        AttributeSet attrs = builder.build();
        return theme.obtainStyledAttributes(attrs, Styleables.TEXT_APPEARANCE, 0, 0);
    }

    @Test
    public void lineHeightComesFromTheFirstIndexThatGivesOne() {
        // Only the app value given: index 1 is empty, so index 2 yields 20. Both given: the first
        // index in the argument order wins, 10 or 20. Neither given: -1.
        assertEquals(20, LineHeightTextView.resolveDimension(app, lineHeights(app.getTheme(), null, "20px"), 1, 2));
        assertEquals(10, LineHeightTextView.resolveDimension(app, lineHeights(app.getTheme(), "10px", "20px"), 1, 2));
        assertEquals(20, LineHeightTextView.resolveDimension(app, lineHeights(app.getTheme(), "10px", "20px"), 2, 1));
        assertEquals(-1, LineHeightTextView.resolveDimension(app, lineHeights(app.getTheme(), null, null), 1, 2));

        // A theme attribute left unresolved by the array's theme is resolved through the context's.
        TypedArray reference = lineHeights(app.getResources().newTheme(), "?android:attr/actionBarSize", null);
        TypedValue barSize = new TypedValue();
        app.getTheme().resolveAttribute(android.R.attr.actionBarSize, barSize, true);
        int expected = TypedValue.complexToDimensionPixelSize(barSize.data, app.getResources().getDisplayMetrics());
        // The expected size must be positive, so the comparison cannot pass by matching the -1
        // returned when nothing is found.
        assertTrue(expected > 0);
        assertEquals(expected, LineHeightTextView.resolveDimension(app, reference, 1, 2));
    }

    @Test
    public void textAppearanceWithoutLineHeightKeepsTheCurrentOne() {
        LineHeightTextView view = new LineHeightTextView(app, null, 0);
        // The change from setLineHeight shows in the extra line spacing, so that value is the one
        // to compare after applying a text appearance without a line height.
        view.setLineHeight(60);
        float extra = view.getLineSpacingExtra();
        view.setTextAppearance(app, android.R.style.TextAppearance_Medium);
        assertEquals(extra, view.getLineSpacingExtra(), 0f);
    }

    @Test
    public void versionIsThePlatformApiLevel() {
        assertEquals(Build.VERSION.SDK_INT, VersionProvider.INSTANCE.getVersion());
        // This second check holds only while the runner simulates API level 35.
        assertEquals(35, VersionProvider.INSTANCE.getVersion());
    }

    @Test
    public void textFieldButtonsClearToggleAndUnmask() {
        // A one-element array lets the anonymous class count refresh calls.
        int[] refreshes = {0};
        EditTextHolder clear = new EditTextHolder() {
            @Override
            public void refresh() {
                refreshes[0]++;
            }
        };
        // Code 1 with no editText does nothing and skips the refresh. With text present it clears
        // the field and refreshes once.
        new MainButtonClickListener(clear, 1).onClick(null);
        assertEquals(0, refreshes[0]);
        clear.editText = new EditText(app);
        clear.editText.setText("calm");
        new MainButtonClickListener(clear, 1).onClick(null);
        assertEquals("", clear.editText.getText().toString());
        assertEquals(1, refreshes[0]);

        PasswordToggleTarget toggle = new PasswordToggleTarget();
        // Code 2 sets checked on the toggle target.
        new MainButtonClickListener(toggle, 2).onClick(null);
        assertTrue(toggle.checked);

        PasswordFieldHolder password = new PasswordFieldHolder();
        password.passwordView = new EditText(app);
        password.passwordView.setText("secret");
        password.passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password.passwordView.setSelection(4);
        // Code 3 toggles masking: the first click removes PasswordTransformationMethod and the
        // second restores it. The selection end stays at 4 both times.
        MainButtonClickListener eye = new MainButtonClickListener(password, 3);
        eye.onClick(null);
        assertNull(password.passwordView.getTransformationMethod());
        assertEquals(4, password.passwordView.getSelectionEnd());
        eye.onClick(null);
        assertTrue(password.passwordView.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(4, password.passwordView.getSelectionEnd());
    }

    @Test
    public void dropDownChoicesReachTheirViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayAdapter<String> sounds = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"Rain", "Forest", "Waves"});
        View row = new View(activity);

        DropDownTextView field = new DropDownTextView(activity);
        field.setAdapter(sounds);
        field.setOnItemClickListener(listener);
        activity.setContentView(field);
        // Shows the field's own popup window so the test can see the dispatch dismiss it.
        field.popup.window.showAtLocation(field, Gravity.NO_GRAVITY, 0, 0);
        // Code 1 with position 1 fills in "Forest", notifies the listener with position 1 and
        // dismisses the popup.
        new ItemClickDispatcher(field, 1).onItemClick(null, row, 1, 1);
        assertEquals("Forest", field.getText().toString());
        assertEquals(1, (int) heard.get(0));
        assertFalse(field.popup.window.isShowing());

        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(sounds);
        activity.setContentView(spinner);
        SpinnerPopup popup = new SpinnerPopup(activity, spinner, sounds);
        popup.show();
        // Code 2 selects position 2 on the spinner and dismisses the popup. heard stays at one
        // entry because the spinner has no item-click listener until the next step.
        new ItemClickDispatcher(popup, 2).onItemClick(null, row, 2, 2);
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals(1, heard.size());
        assertFalse(popup.isShowing());
        spinner.setOnItemClickListenerInt(listener);
        new ItemClickDispatcher(popup, 2).onItemClick(null, row, 0, 0);
        assertEquals(0, (int) heard.get(1));

        SearchView search = new SearchView(activity);
        MatrixCursor suggestions = new MatrixCursor(new String[]{"_id", "text"});
        suggestions.addRow(new Object[]{0, "rain"});
        suggestions.addRow(new Object[]{1, "ocean waves"});
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(activity, android.R.layout.simple_list_item_1,
                suggestions, new String[]{"text"}, new int[]{android.R.id.text1}, 0);
        // Column 1 is "text", so converting row 1 to a string gives "ocean waves", which code 3
        // puts into the query.
        adapter.setStringConversionColumn(1);
        search.setSuggestionsAdapter(adapter);
        new ItemClickDispatcher(search, 3).onItemClick(null, null, 1, 1);
        assertEquals("ocean waves", search.getQuery().toString());
        suggestions.close();
    }

    @Test
    public void emojiFontLoadingFailsWithoutAProvider() {
        // A single-thread executor whose shutdown after the task reports is checked below.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        Throwable[] failure = {null};
        LoaderCallback callback = new LoaderCallback() {
            @Override
            public void onFailed(Throwable error) {
                failure[0] = error;
            }
        };
        // run() is called on the test thread, so the failure is recorded before the checks. The
        // loader fails with the message that no EmojiCompat font provider is available.
        new StartupTask(new BackgroundLoader(app), callback, executor, 1).run();
        assertEquals("EmojiCompat font provider not available on this device.", failure[0].getMessage());
        assertTrue(executor.isShutdown());
    }
}
