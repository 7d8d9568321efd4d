/*
 * Input filter that accepts an edit only when the whole resulting text parses as an integer within
 * the range set by maxValue.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class MaxValueInputFilter implements InputFilter {
    public int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");

        try {
            // The new text replaces dest[dstart, dend), as the field would hold it once accepted.
            String inputText = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(inputText);
            String result;
            int max = maxValue;
            // For a positive max the range is 0 to max, otherwise max to 0. With max 100, typing 9
            // after 9 gives 99, which passes because null keeps the edit; 1000 is replaced by
            // nothing.
            if (max > 0 ? !(input >= 0 && input <= max) : !(maxValue <= input && input <= 0)) {
                result = "";
            } else {
                result = null;
            }
            return result;
        } catch (NumberFormatException e) {
            // Non-numeric input is rejected below
        }
        return "";
    }
}
