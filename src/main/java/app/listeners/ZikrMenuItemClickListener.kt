/*
 * Handles the popup menu on a saved zikr in the list screen. The set item opens a target dialog
 * and the change item opens a rename dialog; each is prefilled from the zikr passed in and
 * confirmed by its own listener. The set dialog's ceiling comes from activity.prefs.targetMax,
 * read as a digit count, and goes both to the input filter and to TargetSetClickListener2. Every
 * item returns true, whether matched or not, so the click always counts as handled.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.elmera.tasbihdigital.ListZikrActivity
import com.elmera.tasbihdigital.R
import com.elmera.tasbihdigital.model.Zikr
import app.dialog.AppleDialogBuilder
import app.ui.MaxValueInputFilter
import java.text.NumberFormat

internal class ZikrMenuItemClickListener(private val activity: ListZikrActivity, private val zikr: Zikr, position: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_set -> {
                val builderAux = StringBuilder()
                val maxTarget = activity.prefs.targetMax!!
                // Builds the largest number with targetMax digits: a setting of 4 appends four
                // nines, giving 9999.
                for (i in 1..maxTarget) {
                    builderAux.append("9")
                }
                val targetMax = builderAux.toString().toLong()
                // Zero-padded to targetMax characters with grouping. For 4 the pattern is "%0,4d",
                // and 9999 prints as "9,999" under comma grouping; that is already wider than the
                // pad, so no zeros are added.
                val newTarget = String.format("%0," + activity.prefs.targetMax + "d", targetMax)

                val content = LayoutInflater.from(activity).inflate(
                    R.layout.view_set_zikr,
                    null
                ) as ViewGroup
                content.findViewById<MaterialTextView>(R.id.body_target).text =
                    activity.getString(R.string.set_target_body, newTarget)
                // The existing target is prefilled as plain digits, which the filter and the
                // confirm listener both parse.
                val formatted = zikr.target.toString()
                val editText = content.findViewById<TextInputLayout>(R.id.textTarget).editText
                editText!!.filters = arrayOf(MaxValueInputFilter(targetMax.toInt()))
                editText.setText(formatted)
                val dialog = AppleDialogBuilder(activity)
                dialog.setTitle(R.string.set_target_title)
                dialog.setCustomView(content)
                dialog.setPositiveButton(
                    R.string.set,
                    TargetSetClickListener2(editText, targetMax, activity, zikr, newTarget)
                )
                dialog.setNegativeButton(R.string.cancel, DismissClickListener.DISMISS_ZIKR)
                val alert =  dialog.create()
                alert.show()
                editText.requestFocus()
            }
            R.id.action_change -> {
                val content = LayoutInflater.from(activity).inflate(
                    R.layout.view_save_zikr,
                    null
                ) as ViewGroup
                // Renaming reuses the save layout, so its explanatory body is hidden rather than
                // filled.
                content.findViewById<MaterialTextView>(R.id.body_target).visibility = View.GONE
                val editText: TextInputLayout = content.findViewById(R.id.textTitle)
                editText.editText?.setText(zikr.zikr_name)

                val dialog = AppleDialogBuilder(activity)
                dialog.setTitle(R.string.change_zikr_title)
                dialog.setCustomView(content)
                dialog.setPositiveButton(
                    R.string.save,
                    ZikrRenameClickListener(editText, activity, zikr)
                )
                // Cancel here uses the list screen's own dismiss listener instead of the
                // DISMISS_ZIKR instance used by the set dialog.
                dialog.setNegativeButton(R.string.cancel, ZikrDismissClickListener.INSTANCE)
                val alert = dialog.create()
                alert.show()
                editText.requestFocus()
            }
        }
        return true
    }

}
