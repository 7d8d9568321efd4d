/*
 * Builds colour-coded feedback messages for an activity. createSnackbar picks a host view for a
 * Material snackbar and tints it by a numeric status. makeToast returns a short toast placed just
 * below the action bar on older Android versions. Both methods work from the context given at
 * construction, and createSnackbar casts it to Activity to search its view tree. Messages are
 * returned unshown, so callers decide when to call show.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.elmera.tasbihdigital.R

class FeedbackMessenger(private val context: Context) {

    /**
     * Status picks the background, and duration is passed straight to Snackbar. Throws
     * IllegalArgumentException when no CoordinatorLayout or FrameLayout host is found.
     */
    fun createSnackbar(message: String, status: Int, duration: Int): Snackbar {
        val activity = context as Activity
        var findSuitableParent = activity.findViewById<View>(android.R.id.content);
        var snackBarParent: ViewGroup? = null

        // The walk starts at the activity's content view and climbs through its parents, so only
        // that view and its ancestors are checked. It stops at the first CoordinatorLayout or at
        // the content FrameLayout. Any other FrameLayout passed on the way is kept as the
        // fallback.
        do {
            if (findSuitableParent is CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                snackBarParent = findSuitableParent
                break
            } else if (findSuitableParent is FrameLayout) {
                if (findSuitableParent.id == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    snackBarParent = findSuitableParent
                    break
                } else {
                    // It's not the content view but we'll use it as our fallback
                    snackBarParent = findSuitableParent
                }
            }

            // The root's parent is not a View, so reaching it ends the loop.
            if (findSuitableParent != null) {
                val parent = findSuitableParent.parent
                findSuitableParent = if (parent is View) parent else null
            }
        } while (findSuitableParent != null)

        val parentNotNull = snackBarParent
            ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        // Inflate a custom view from our content: the Snackbar content view
        val inflater = LayoutInflater.from(parentNotNull.context)
        val styledAttributes = parentNotNull.context.obtainStyledAttributes(intArrayOf(R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle))
        val snackbarLayoutId: Int = styledAttributes.getResourceId(0, -1)
        val snackbarActionId: Int = styledAttributes.getResourceId(1, -1)
        styledAttributes.recycle()
        val hasCustomComponents = (snackbarLayoutId != -1 && snackbarActionId != -1)
        val resourceId = if (hasCustomComponents) R.layout.mtrl_layout_snackbar_include else R.layout.design_layout_snackbar_include
        val content =
            inflater.inflate(
                resourceId,
                parentNotNull,
                false
            ) as SnackbarContentLayout

        val snackbar = Snackbar.make(parentNotNull, message, duration)
        snackbar.setText(message)
        snackbar.setDuration(duration);
        val sbView = snackbar.view;

        // Background colour by status: 1 red, 2 green, 3 orange, 4 black
        when (status) {
            1 ->
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        sbView.context,
                        android.R.color.holo_red_dark
                    )
                )
            2 ->
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        sbView.context,
                        android.R.color.holo_green_dark
                    )
                )
            3 ->
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        sbView.context,
                        android.R.color.holo_orange_dark
                    )
                )
            4 ->
                sbView.setBackgroundColor(
                    ContextCompat.getColor(sbView.context, android.R.color.black)
                )
        }
        // Text and action are set to white for every status, including values outside 1 to 4,
        // which keep the default background.
        sbView.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
        snackbar.setActionTextColor(Color.WHITE)
        // The inline action width is capped by the Material design dimension, read in pixels from
        // the activity's resources.
        val maxInlineActionWidth =
            activity.resources.getDimensionPixelSize(R.dimen.design_snackbar_action_inline_max_width)
        snackbar.setMaxInlineActionWidth(maxInlineActionWidth)
        return snackbar
    }

    /**
     * The toast is positioned only below Android R; on R and later it keeps the system's default
     * placement.
     */
    fun makeToast(title: String): Toast {
        var actionBarSize : Int? = 0;
        val mActionBarSize = TypedValue()
        // If the theme does not resolve actionBarSize, the size stays 0 and the offset is just 50
        // pixels.
        if (actionBarSize == 0) {
            if (context.theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    mActionBarSize,
                    true
                )
            ) actionBarSize = TypedValue.complexToDimensionPixelSize(
                mActionBarSize.data,
                context.resources.displayMetrics
            )
        }
        val toastMessage = Toast.makeText(
            context,
            title,
            Toast.LENGTH_SHORT
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // The y offset is the action bar height in pixels plus 50: a 56dp bar at density 3
            // resolves to 168 pixels, placing the toast 218 pixels from the top.
            toastMessage.setGravity(
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                actionBarSize!! + (50)
            )
        }
        return toastMessage
    }
}
