/*
 * Shows each ComboBoxItem of the given list as one row from the combobox layout, with the item's
 * label as its only text. getView builds the row itself instead of using ArrayAdapter's default
 * row.
 */
package app.garvavan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.google.android.material.textview.MaterialTextView
import com.elmera.tasbihdigital.R

class ComboBoxAdapter(
    private val context: Context,
    private val items: List<ComboBoxItem>
) : ArrayAdapter<ComboBoxItem>(context, -1, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val inflater: LayoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated on every call and convertView is not reused; attachToRoot is false
        // so the list attaches it.
        val view: View = inflater.inflate(R.layout.combobox, parent, false)

        val textView = view.findViewById<MaterialTextView>(R.id.listMenuItem)
        // A null item leaves the text null, which shows as empty.
        textView.text = item?.label

        return view
    }
}
