/*
 * Sets the bottom margin of the host's loading content each time its dialog is shown. The margin
 * is 40 dp when the positive, negative and neutral buttons are all GONE, and 20 dp when any of
 * them takes part in layout.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

class BottomMarginListener(private val host: StatusAlertDialog) : DialogInterface.OnShowListener{
    override fun onShow(dialog: DialogInterface) {
        val positiveButtonVisible = host.dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility
        val negativeButtonVisible = host.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility
        val neutralButtonVisible = host.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility
        // The parent of loading content must supply margin params, or this cast throws. Assigning
        // the params back after the change makes the view lay out again.
        val layoutParams = host.loadingContent.layoutParams as ViewGroup.MarginLayoutParams
        if (positiveButtonVisible == View.GONE && negativeButtonVisible == View.GONE && neutralButtonVisible == View.GONE) {
            layoutParams.bottomMargin=host.dpToPx(40).toInt()
            host.loadingContent.layoutParams=layoutParams
        }else{
            layoutParams.bottomMargin=host.dpToPx(20).toInt()
            host.loadingContent.layoutParams=layoutParams
        }
    }
}
