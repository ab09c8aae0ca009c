/*
 * Wraps the window's platform action bar so screens can hide its title, show a custom view, and
 * set the bar's background and elevation. Each method forwards straight to the wrapped bar.
 */
package appbase;

import android.graphics.drawable.Drawable;
import android.view.View;

import toolbar.ActionBarContainer;

/**
 * The screens' view of the window's action bar. decorToolbar reaches the same bar.
 */
public final class ActionBar {
    public final android.app.ActionBar bar;
    public final ActionBarContainer decorToolbar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
        this.decorToolbar = new ActionBarContainer(bar);
    }

    public final void hideTitle() {
        bar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Without this option the bar keeps any view given to setCustomView hidden.
     */
    public final void showCustomView() {
        bar.setDisplayShowCustomEnabled(true);
    }

    public final void setCustomView(View view, ActionBarLayoutParams params) {
        bar.setCustomView(view, params);
    }

    public final void setBackgroundDrawable(Drawable drawable) {
        bar.setBackgroundDrawable(drawable);
    }

    public final void setElevation(float elevation) {
        bar.setElevation(elevation);
    }
}
