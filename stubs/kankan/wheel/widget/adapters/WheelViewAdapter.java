// Stands in for android-wheel's WheelViewAdapter: the items a WheelView offers, as text.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
