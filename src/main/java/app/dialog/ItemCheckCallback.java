/*
 * Callback for a change in the checked state of one row of a multi-choice list, given by its
 * index.
 */
package app.dialog;

public interface ItemCheckCallback {

    void onChoiceChanged(int index, boolean checked);
}
