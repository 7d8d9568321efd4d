/*
 * Handles a zikr action button shared by two screens: type 0 closes the list screen, and any other
 * type saves the main screen's counter. Saving depends on the static MainActivity.currentZikr.
 * With nothing selected and a non-negative count, it opens a dialog that passes the count to
 * SaveZikrDialogListener. With a zikr selected, it writes the count straight to the repository and
 * reloads the selection. Each branch casts the host, so it must be the activity that matches the
 * type.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.elmera.tasbihdigital.ListZikrActivity
import com.elmera.tasbihdigital.MainActivity
import com.elmera.tasbihdigital.R
import com.elmera.tasbihdigital.model.Zikr
import app.dialog.AppleDialogBuilder
import ui.ActivityHost

class ZikrActionClickListener(
    private val activity: ActivityHost,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (activity as ListZikrActivity).onBackPressed()
            else -> {
                val mainActivity = activity as MainActivity

                // The counter label is parsed as a plain integer outside the try below, so a label
                // that is not an integer throws out of onClick.
                val text = mainActivity.textCounter.text.toString().toInt()
                if (text >= 0 && MainActivity.currentZikr == null) {
                    val content =  mainActivity.layoutInflater.inflate(
                        R.layout.view_save_zikr,
                        null
                    ) as ViewGroup
                    content.findViewById<MaterialTextView>(R.id.body_target).text =
                        mainActivity.getString(R.string.save_body)
                    val editText: TextInputLayout = content.findViewById(R.id.textTitle)
                    val dialog = AppleDialogBuilder(mainActivity)
                    dialog.setTitle(R.string.save_title)
                    dialog.setCustomView(content)
                    dialog.setNegativeButton(R.string.cancel, DismissClickListener.DISMISS_MAIN)
                    dialog.setPositiveButton(
                        R.string.save,
                        SaveZikrDialogListener(editText, mainActivity, text)
                    )
                    val alert = dialog.create()
                    alert.show()
                    editText.editText?.requestFocus()
                }
                if (MainActivity.currentZikr != null) {
                    try {
                        // The record is rebuilt from the selection's id and name, with the two
                        // middle fields passed as null and the count last.
                        mainActivity.zikrRepository.updateZikr(
                            Zikr(
                                MainActivity.currentZikr?.zikr_id!!,
                                MainActivity.currentZikr?.zikr_name!!,
                                null,
                                null,
                                text
                            )
                        )
                        // Reloading by id makes the static selection, and the name shown in the
                        // toast, match what the repository stored rather than the object built
                        // above.
                        MainActivity.currentZikr =
                            mainActivity.zikrRepository.getZikr(MainActivity.currentZikr?.zikr_id!!.toInt())
                        mainActivity.toastHelper.makeToast(
                            mainActivity.getString(
                                R.string.saved_zikr,
                                MainActivity.currentZikr?.zikr_name!!
                            )
                        ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(mainActivity.logTag, e.message.toString())
                    }
                }
                // This runs on every non-zero type, even when neither branch matched, for example
                // with no selection and a negative count.
                mainActivity.cancelLongPress()
            }
        }
    }

}
