package app.dialog

/**
 * Which progress indicator a StatusAlertDialog shows in its progress face.
 */
enum class DialogProgress {
    CIRCULAR,
    LINEAR
}
