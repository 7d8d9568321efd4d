/*
 * Opens the set-target dialog from the main screen. It reads the activity's current target and its
 * maximum counter, then shows that maximum with grouping separators. The entry field gets a filter
 * bound to the maximum, and the set button hands the field to TargetConfirmListener. The maximum
 * is also stored in activity.startTime, so the filter and the dialog body read the same value.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.elmera.tasbihdigital.MainActivity
import com.elmera.tasbihdigital.R
import app.dialog.AppleDialogBuilder
import app.ui.MaxValueInputFilter

class TargetSetClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Refreshes the target before it is read, so the dialog prefills the current value as
        // plain digits, which the filter and the confirm listener both parse.
        activity.refreshTarget()
        val formattedTarget = activity.targetCount.toString()
        activity.startTime = activity.computeMaxCounter()
        // Grouping is for display only: 99999 becomes "99,999" under a locale that groups with
        // commas, and this string also goes to the confirm listener.
        val value = String.format("%,d", activity.startTime)
        val content =
            activity.layoutInflater.inflate(R.layout.view_set_zikr, null) as ViewGroup
        content.findViewById<MaterialTextView>(R.id.body_target).text =
            activity.getString(R.string.set_target_body, value)
        val editText: TextInputLayout = content.findViewById(R.id.textTarget)
        editText.editText?.filters = arrayOf(MaxValueInputFilter(activity.startTime.toInt()))
        editText.editText?.setText(formattedTarget)
        val dialog = AppleDialogBuilder(activity)
        dialog.setTitle(R.string.set_target_title)
        dialog.setCustomView(content)
        dialog.setNegativeButton(R.string.cancel, DismissClickListener.DISMISS_MAIN)
        dialog.setPositiveButton(R.string.set, TargetConfirmListener(editText, activity, value))
        val alert = dialog.create()
        alert.show()
        editText.editText?.requestFocus()
        // If no countdown is running the safe call skips it; the pending long press is cancelled
        // either way.
        val countdownTimer = activity.countdownTimer
        countdownTimer?.cancel()
        activity.cancelLongPress()
    }
}
