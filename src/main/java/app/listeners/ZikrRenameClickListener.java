/*
 * Dialog button handler that renames a zikr from a text field. With an empty field, it puts a
 * required error on the input layout and returns without dismissing. Otherwise it announces the
 * change, sets the new name, and copies the renamed zikr into the main screen's current zikr if
 * the ids match. It then replaces the list entry with the same id, notifies the adapter of that
 * row, saves through ZikrRepository and dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.tasbihdigital.ListZikrActivity;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.model.Zikr;

import java.util.Iterator;
import java.util.List;

import app.sync.listener.ZikrRepository;

public final class ZikrRenameClickListener implements DialogInterface.OnClickListener {
    public ZikrRenameClickListener(TextInputLayout textInputLayout, ListZikrActivity activity, Zikr data) {
        this.textInputLayout = textInputLayout;
        this.activity = activity;
        this.data = data;
    }

    public final TextInputLayout textInputLayout;

    public final ListZikrActivity activity;

    public final Zikr data;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TextInputLayout inputLayout = this.textInputLayout;
        ListZikrActivity activity = this.activity;
        Zikr zikr = this.data;

        EditText editText = inputLayout.getEditText();
        Zikr found = null;
        if (String.valueOf(editText != null ? editText.getText() : null).length() != 0) {
            // The toast is built before setZikr_name, so it shows the old name.
            Toast.makeText(activity, activity.getString(R.string.changed_zikr, zikr.getZikr_name()), Toast.LENGTH_SHORT).show();
            EditText nameEdit = inputLayout.getEditText();
            zikr.setZikr_name(String.valueOf(nameEdit != null ? nameEdit.getText() : null));
            // The main screen's zikr follows the rename only when it is the one renamed.
            if (MainActivity.currentZikr != null && zikr.getZikr_id().equals(MainActivity.currentZikr.getZikr_id())) {
                // The edited object itself becomes currentZikr, so the main screen and this list
                // share one instance.
                MainActivity.currentZikr = zikr;
            }
            // Linear search by id; the first entry with a matching id is used.
            Iterator<Zikr> iterator = activity.zikrList.iterator();
            while (iterator.hasNext()) {
                Zikr next = iterator.next();
                String zikrId = next.getZikr_id();
                if (zikrId.equals(zikr.getZikr_id())) {
                    found = next;
                    break;
                }
            }

            Zikr zikrToUpdate = found;
            RecyclerView.Adapter<?> adapter = activity.getRecycler().getAdapter();
            if (adapter != null) {
                // The index comes from the old entry, which is the same slot replaced below, so
                // the adapter update and the list change refer to one position.
                int index = activity.zikrList.indexOf(zikrToUpdate);
                adapter.notifyItemChanged(index);
            }

            List<Zikr> zikrList = activity.zikrList;
            // The found entry is replaced with the edited object, which matters when the two are
            // different instances with the same id.
            zikrList.set(zikrList.indexOf(zikrToUpdate), zikr);
            // The zikr is saved only after the list is updated. The return then skips the error
            // path below.
            new ZikrRepository(activity).saveZikr(zikr);
            dialog.dismiss();
            return;
        }
        // The error is reached only when the field is empty. The input's hint is used as the
        // argument to the required message.
        inputLayout.setError(activity.getString(R.string.required, inputLayout.getHint()));
    }

}
