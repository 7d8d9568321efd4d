/*
 * Shows Zikr records in a RecyclerView, with a name search filter and a single placeholder row
 * when nothing is shown. zikrs holds the full list and filteredZikrs the displayed one; ZikrFilter
 * searches zikrs on its own thread and publishResults swaps filteredZikrs before notifying. Row
 * clicks and the two buttons are passed to the constructor callbacks with the record and its
 * current adapter position.
 */
package app.garvavan.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppSettings
import com.google.android.material.textview.MaterialTextView
import com.elmera.tasbihdigital.R
import com.elmera.tasbihdigital.model.Zikr
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import vibration.DateFormatHelper
import java.util.ArrayList
import java.util.Locale

class ZikrAdapter(
    data: List<Zikr>,
    private val onItemClick: (Zikr) -> Unit,
    private val onItemLongClick: (Zikr, Int) -> Unit,
    private  val onButtonClick: (View, Zikr, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * Full list that the filter searches; replaced by setData.
     */
    private var zikrs: List<Zikr> = data
    private val noDataViewType = -1
    /**
     * Rows actually displayed; when empty, the placeholder row is shown instead.
     */
    var filteredZikrs = ArrayList<Zikr>()

    init {
        if (zikrs.isNotEmpty()) {
            // The cast keeps the same object rather than copying, so a non-empty list must be an
            // ArrayList at runtime.
            filteredZikrs = zikrs as ArrayList<Zikr>
        }
    }

    /**
     * With nothing to show every position gets -1, else 0; in the empty case the only position is
     * 0, as getItemCount returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredZikrs.isEmpty()) {
            this.noDataViewType
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Both view types use ZikrViewHolder; only the inflated layout differs.
        return if (viewType == noDataViewType) {
            val noDataView: View = inflater.inflate(R.layout.no_data, viewGroup, false)
            ZikrViewHolder(noDataView)
        } else {
            val itemView: View = inflater.inflate(R.layout.list_zikr, viewGroup, false)
            ZikrViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ZikrViewHolder
        // The placeholder row has no record to bind.
        if (getItemViewType(position) == noDataViewType) {
            return
        } else {
            val zikr = filteredZikrs[position]
            val title = viewHolder.itemView.findViewById<MaterialTextView>(R.id.title)
            val description = viewHolder.itemView.findViewById<MaterialTextView>(R.id.description)
            val description2 = viewHolder.itemView.findViewById<MaterialTextView>(R.id.description2)
            val qty = viewHolder.itemView.findViewById<MaterialTextView>(R.id.qty)
            val deleteButton = viewHolder.itemView.findViewById<ImageButton>(R.id.deleteButton)
            val moreButton = viewHolder.itemView.findViewById<ImageButton>(R.id.moreButton)
            val holderView = viewHolder.itemView

            // A missing date shows as the current time; otherwise the text must follow the
            // yyyy-MM-dd HH:mm:ss pattern.
            val createDate = if (zikr.create_date.isNullOrEmpty()) {
                DateTime.now()
            } else {
                val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                DateTime.parse(zikr.create_date, formatter)
            }

            val updateDate = if (zikr.update_date.isNullOrEmpty()) {
                DateTime.now()
            } else {
                val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                DateTime.parse(zikr.update_date, formatter)
            }

            title.text = zikr.zikr_name
            description.text = holderView.context.getString(
                R.string.added,
                DateFormatHelper.format(createDate, holderView.context)
            )
            description2.text = holderView.context.getString(
                R.string.updated,
                DateFormatHelper.format(updateDate, holderView.context)
            )
            // Groups digits with the default locale's separator, e.g. 1234567 shows as 1,234,567
            // in an English locale.
            qty.text = String.format("%,d", zikr.qty)

            // Listeners are set on every bind so a recycled row acts on the zikr it now shows.
            holderView.setOnClickListener {
                onItemClick(zikr)
            }

            deleteButton.setOnClickListener {
                // adapterPosition is read when the button is clicked, so it reflects moves made
                // after binding.
                onItemLongClick(zikr, viewHolder.adapterPosition)
            }

            moreButton.setOnClickListener {
                onButtonClick(moreButton, zikr, viewHolder.adapterPosition)
            }

            // Tag records the position this row was bound at.
            holderView.tag = position
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item for the placeholder: 0 records give 1, 3 records
        // give 3.
        return if (filteredZikrs.size == 0) 1 else filteredZikrs.size
    }

    override fun getFilter(): Filter {
        // A new filter on each call; it reads zikrs, the full list, when filtering runs.
        return ZikrFilter()
    }

    /**
     * Shows a new list, shared the same way as the one given to the constructor.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Zikr>) {
        zikrs = data
        // Same sharing as in init; an empty list gets a fresh ArrayList, and every row is redrawn.
        filteredZikrs = if (data.isNotEmpty()) data as ArrayList<Zikr> else ArrayList()
        notifyDataSetChanged()
    }

    /**
     * One holder type serves both the placeholder and record rows; views are looked up in
     * onBindViewHolder.
     */
    inner class ZikrViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val settings = AppSettings(itemView.context)
        }
    }

    inner class ZikrFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
            val charString = charSequence.toString()
            // An empty query restores the full list; otherwise a name matches when it contains the
            // query ignoring case, e.g. "sub" matches "Subhan". Null names never match. This runs on
            // the filter's thread, so the shown list changes only in publishResults.
            val filtered = if (charString.isEmpty()) {
                zikrs as ArrayList<Zikr>
            } else {
                val filteredList = ArrayList<Zikr>()
                for (zikr in zikrs) {
                    // Both sides are lowercased with Locale.ROOT so matching does not depend on
                    // the device language; an index of 0 or more means the query is contained.
                    if (zikr.zikr_name?.lowercase(Locale.ROOT)?.indexOf(charString.lowercase(Locale.ROOT), 0)
                        ?.let { it >= 0 } == true
                    ) {
                        filteredList.add(zikr)
                    }
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            // publishResults uses count to choose between showing these values and the
            // placeholder.
            filterResults.count = filtered.size
            return filterResults
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(
            charSequence: CharSequence?,
            filterResults: FilterResults?
        ) {
            // No matches yields a new empty list, so getItemCount returns 1 and the placeholder
            // row appears.
            filteredZikrs = if (filterResults!!.count > 0) {
                filterResults.values as ArrayList<Zikr>
            } else {
                ArrayList()
            }
            notifyDataSetChanged()
        }
    }
}
