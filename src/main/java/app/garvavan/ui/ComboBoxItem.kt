package app.garvavan.ui

/**
 * A date or time format row of ComboBoxAdapter: the label shown and the pattern it stands for.
 * The text field shows toString() of a picked item, so it returns the label.
 */
class ComboBoxItem(@JvmField val label: String, @JvmField val value: String) {
    /**
     * equals is not overridden, so two items with the same label and value are still distinct.
     */
    override fun toString(): String = label
}
