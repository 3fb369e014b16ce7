// Stands in for android-wheel's NumericWheelAdapter: offers the numbers min..max, each written
// with the given format (e.g. "%02d").
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter implements WheelViewAdapter {
    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    public CharSequence getItemText(int index) {
        int value = min + index;
        return format == null ? String.valueOf(value) : String.format(format, value);
    }
}
