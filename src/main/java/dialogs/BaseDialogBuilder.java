package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog.Builder whose title, message, view, cancelable flag, negative button and dismiss
 * listener are kept in {@link #params}, where subclasses read and overwrite them; create() hands
 * them to the dialog. Like the builder's own parameters, changes made after create() reach only
 * dialogs created later.
 */
public class BaseDialogBuilder extends AlertDialog.Builder {
    public final AlertParams params;

    public BaseDialogBuilder(Context context) {
        super(context);
        // getContext() is the builder's themed context, so resource text below resolves with the
        // dialog theme.
        this.params = new AlertParams(getContext());
    }

    /**
     * The builder's pending dialog parameters; mContext is the themed context of the builder.
     */
    public static final class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public View mView;
        public boolean mCancelable = true;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnDismissListener mOnDismissListener;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }

    @Override
    public BaseDialogBuilder setTitle(CharSequence title) {
        params.mTitle = title;
        return this;
    }

    @Override
    public BaseDialogBuilder setTitle(int titleId) {
        // Goes through the CharSequence overload, so a subclass overriding only that overload also
        // sees text set by resource id.
        return setTitle(params.mContext.getText(titleId));
    }

    @Override
    public BaseDialogBuilder setMessage(CharSequence message) {
        params.mMessage = message;
        return this;
    }

    @Override
    public BaseDialogBuilder setMessage(int messageId) {
        return setMessage(params.mContext.getText(messageId));
    }

    @Override
    public BaseDialogBuilder setView(View view) {
        params.mView = view;
        return this;
    }

    /**
     * Sets the dialog's content view; subclasses place it in their own layout.
     */
    public BaseDialogBuilder setCustomView(View view) {
        return setView(view);
    }

    @Override
    public BaseDialogBuilder setCancelable(boolean cancelable) {
        params.mCancelable = cancelable;
        return this;
    }

    @Override
    public BaseDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.mNegativeButtonText = text;
        params.mNegativeButtonListener = listener;
        return this;
    }

    @Override
    public BaseDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(params.mContext.getText(textId), listener);
    }

    @Override
    public BaseDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        params.mOnDismissListener = onDismissListener;
        return this;
    }

    @Override
    public AlertDialog create() {
        // The setters above only fill params, so every value must be copied into the base builder
        // here, right before super.create(), or the dialog would not get it.
        super.setTitle(params.mTitle);
        super.setMessage(params.mMessage);
        // With no view set, the base builder's view is left as it is rather than cleared.
        if (params.mView != null) {
            super.setView(params.mView);
        }
        super.setCancelable(params.mCancelable);
        super.setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener);
        super.setOnDismissListener(params.mOnDismissListener);
        return super.create();
    }
}
