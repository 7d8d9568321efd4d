/*
 * Picks which button row of an AppleDialogBuilder dialog shows once it appears, and trims spacing
 * when the title is hidden. The builder's three button flags select at most one of three wrappers.
 * A hidden title clears the view wrapper's margins and, for the default message, copies its bottom
 * padding to the top.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

class SheetShowListener(
    val owner: AppleDialogBuilder
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val has3 = owner.hasThreeButtons
        val has1 = owner.hasOneButton
        val is12 = owner.hasTwoButtons && has3

        // The three-button row needs all three flags set. When hasThreeButtons is false, every row
        // is hidden and the content padding is cleared, whatever the other flags hold.
        if (has3 && has1 && owner.hasTwoButtons) {
            owner.threeWrapper.visibility = View.VISIBLE
            owner.twoWrapper.visibility = View.GONE
            owner.singleWrapper.visibility = View.GONE
        } else if (is12) {
            owner.threeWrapper.visibility = View.GONE
            owner.twoWrapper.visibility = View.VISIBLE
            owner.singleWrapper.visibility = View.GONE
        } else if (has3) {
            owner.threeWrapper.visibility = View.GONE
            owner.twoWrapper.visibility = View.GONE
            owner.singleWrapper.visibility = View.VISIBLE
        } else {
            owner.threeWrapper.visibility = View.GONE
            owner.twoWrapper.visibility = View.GONE
            owner.singleWrapper.visibility = View.GONE
            owner.contentWrapper.setPadding(0, 0, 0, 0)
        }

        if (owner.titleView.visibility == View.GONE) {
            val lp = owner.viewWrapper.layoutParams
            // Margins are only cleared when the layout params support them; any other params type
            // is left unchanged.
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.setMargins(0, 0, 0, 0)
                owner.viewWrapper.requestLayout()
            }
            if (owner.showDefaultMessage) {
                // Without a title, the message gets its bottom padding on top as well
                owner.messageView.setPadding(
                    owner.messageView.paddingLeft,
                    owner.messageView.paddingBottom,
                    owner.messageView.paddingRight,
                    owner.messageView.paddingBottom
                )
            }
        }
    }

}
