package res;

import com.pelnenex.mindandbodyrelax.R;

public final class Styleables {
    /**
     * Text-appearance attributes, in ascending id order as obtainStyledAttributes needs: index 1
     * is android:lineHeight, index 2 the app's lineHeight.
     */
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};
}
