package anim;

/**
 * Called once as the billing screen is created, before its dialog and animations are set up;
 * nothing needs setting up in advance.
 */
public final class Initializer {
    /**
     * Does nothing, so calling it more than once, or not at all, changes nothing.
     */
    public static void initialize() {
    }
}
