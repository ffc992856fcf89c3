package popups;

/**
 * A dialog that reports its opening and closing to a DialogListener.
 */
public interface DialogHost {
}
