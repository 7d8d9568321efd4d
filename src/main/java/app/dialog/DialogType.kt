package app.dialog

/**
 * Faces of a StatusAlertDialog; the numbers are the ones DebugNames.stateName names, and 6 is a
 * custom view.
 */
object DialogType {
    /**
     * Keep these numbers as they are, because DebugNames.stateName maps the same values to names.
     */
    const val NORMAL = 1
    const val SUCCESS = 2
    const val ERROR = 3
    const val WARNING = 4
    const val PROGRESS = 5
}
