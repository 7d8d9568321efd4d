package app.garvavan.ui

/**
 * A language row of ComboBoxItemAdapter: the label shown and the language name it stands for.
 * The text field shows toString() of a picked item, so it returns the label.
 */
class ComboBoxOption(@JvmField val label: String, @JvmField val value: String) {
    /**
     * equals is not overridden, so two options with the same label and value are still distinct.
     */
    override fun toString(): String = label
}
