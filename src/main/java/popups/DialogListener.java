/*
 * Two callbacks, each given the dialog host that has just opened or closed.
 */
package popups;

public interface DialogListener {
    void onOpened(DialogHost dialogHost);

    void onClosed(DialogHost dialogHost);
}
