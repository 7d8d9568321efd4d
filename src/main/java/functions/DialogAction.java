package functions;

/**
 * Action run on a dialog when one of its buttons is clicked. T is the dialog type and R the result
 * type (kotlin.Unit); invoke receives the dialog.
 */
public interface DialogAction<T, R> {
    /**
     * The dialog arrives as Object; an implementation casts it to its dialog type T.
     */
    void invoke(Object dialog);
}
