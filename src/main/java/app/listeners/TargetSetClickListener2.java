/*
 * Dialog button handler that validates and saves a target count for a zikr. An empty field is
 * treated as 0. A value above the limit puts an error on the field and the handler returns without
 * dismissing. Otherwise the target is stored through ZikrRepository, the main screen's current
 * zikr is refreshed if it is the one edited, a toast reports the new target or that targets are
 * disabled, and the dialog is dismissed.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elmera.tasbihdigital.ListZikrActivity;
import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.R;
import com.elmera.tasbihdigital.model.Zikr;

import app.sync.listener.ZikrRepository;

public final class TargetSetClickListener2 implements DialogInterface.OnClickListener {
    public TargetSetClickListener2(EditText textTarget, long target, ListZikrActivity activity, Zikr data, String targetFormat) {
        this.textTarget = textTarget;
        this.target = target;
        this.activity = activity;
        this.data = data;
        this.targetFormat = targetFormat;
    }

    /**
     * The upper bound that input is checked against. targetFormat is its display text, used in the
     * error message.
     */
    public final long target;
    public final EditText textTarget;
    public final Zikr data;
    public final ListZikrActivity activity;
    public final String targetFormat;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText textTarget = this.textTarget;
        long targetLimit = this.target;
        Context context = this.activity;

        Zikr zikr = this.data;
        String targetFormat = this.targetFormat;
        String targetStr;
        String targetString;
        boolean bl = textTarget.getText().toString().length() == 0;
        if (bl) {
          // Writing 0 into the field lets the parses below succeed; a blank entry then ends up as
          // a disabled target.
          textTarget.setText("0");
        }

        // The value is compared as a long. For example, with a limit of 1000, an input of 1500
        // takes the error branch and an input of 33 is saved.
        if (Long.parseLong(textTarget.getText().toString()) > targetLimit) {
          targetString = context.getString(R.string.set_target_overload, targetFormat);
          textTarget.setError(targetString);
        } else {
          ZikrRepository repo = new ZikrRepository(context);
          // The value is parsed again as an int, because setTarget takes an int.
          int targetInt = Integer.parseInt(textTarget.getText().toString());
          zikr.setTarget(targetInt);
          // keep the shown zikr in sync when it is the one edited
          if (MainActivity.currentZikr != null && zikr.getZikr_id().equals(MainActivity.currentZikr.getZikr_id())) {
            // Only the edited zikr replaces currentZikr, and it uses the object that updateTarget
            // returns.
            MainActivity.currentZikr = repo.updateTarget(zikr);
          } else {
            repo.updateTarget(zikr);
          }

          // Zero means no target. An input of 0 shows target_disabled; an input of 33 shows
          // target_set with 33.
          boolean dis = Long.parseLong(textTarget.getText().toString()) > 0L;
          if (dis) {
            targetStr = context.getString(R.string.target_set, textTarget.getText());
          } else {
            targetStr = context.getString(R.string.target_disabled);
          }

          Toast.makeText(context, targetStr, Toast.LENGTH_SHORT).show();
          dialog.dismiss();
        }

      }

}
