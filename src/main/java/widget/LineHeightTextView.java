/*
 * A text view that, after applying a text appearance, may also set an explicit line height from
 * that appearance. setTextAppearance passes two styleable indices to resolveDimension, which tries
 * them in order. The resolver accepts both direct dimensions and theme attribute references. A
 * result of -1 means nothing usable was found, and the current line height is then left unchanged.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import fontprovider.FontProviderLookup;
import res.Styleables;
import views.BaseTextView;

public final class LineHeightTextView extends BaseTextView {

    /**
     * Stops at the first index yielding a non-negative size: for indices (1, 2), an unset 1 gives
     * -1, so 2 is tried. With no indices the result is -1.
     */
    public static int resolveDimension(Context context, TypedArray typedArray, int... index) {
        int lineHeight = -1;
        for (int idx = 0; idx < index.length && lineHeight < 0; idx++) {
            int anIndex = index[idx];
            TypedValue value = new TypedValue();
            // a theme attribute is resolved through the theme, anything else is read as a dimension
            if (typedArray.getValue(anIndex, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                // value.data is the referenced attribute id, resolved against the current theme;
                // the temporary array is recycled immediately.
                TypedArray lineHeightRefArr = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                lineHeight = lineHeightRefArr.getDimensionPixelSize(0, -1);
                lineHeightRefArr.recycle();
            }else{
                lineHeight = typedArray.getDimensionPixelSize(anIndex, -1);
            }
        }
        return lineHeight;
    }


    @Override
    public final void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        int lineHeight = -1;
        if (FontProviderLookup.resolveBoolean(context, 2130904196, true)) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(resid, Styleables.TEXT_APPEARANCE);
            int firstIndex = 1;
            int secondIndex = 2;
            lineHeight = resolveDimension(getContext(), arr, firstIndex, secondIndex);
            arr.recycle();
        }

        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
