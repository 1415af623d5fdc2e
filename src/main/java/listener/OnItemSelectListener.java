/*
 * Receives the position of a selected item as an int.
 */
package listener;

public interface OnItemSelectListener {
    void onItemSelected(int position);
}
