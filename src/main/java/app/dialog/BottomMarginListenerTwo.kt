/*
 * Applies the same show-time margin rule as BottomMarginListener to the host's loading content.
 * With all three dialog buttons GONE, the bottom margin is 40 dp; otherwise it is 20 dp.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

class BottomMarginListenerTwo(private val host: StatusAlertDialog) : DialogInterface.OnShowListener{
    override fun onShow(dialog: DialogInterface) {
        val positiveButtonVisible = host.dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility
        val negativeButtonVisible = host.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility
        val neutralButtonVisible = host.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility
        val layoutParams = host.loadingContent.layoutParams as ViewGroup.MarginLayoutParams
        // A button that is INVISIBLE rather than GONE still counts as present here, so it gets the
        // 20 dp margin.
        if (positiveButtonVisible == View.GONE && negativeButtonVisible == View.GONE && neutralButtonVisible == View.GONE) {
            layoutParams.bottomMargin=host.dpToPx(40).toInt()
            host.loadingContent.layoutParams=layoutParams
        }else{
            layoutParams.bottomMargin=host.dpToPx(20).toInt()
            host.loadingContent.layoutParams=layoutParams
        }
    }
}
