/*
 * Builds an AlertDialog whose whole body is one inflated layout. The layout has a title, a
 * message, a scrollable slot for a custom view, and three alternative button rows with one, two
 * and three buttons. The setters write text and click listeners straight into those views. Where
 * they call into the base params, they pass empty text and cleared fields, so the base dialog
 * draws none of its own title, message or button text. create() attaches the layout and a show
 * listener that reads the has* flags. show() creates the dialog only once and then shows it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.elmera.tasbihdigital.R;

import java.util.Objects;

import core.LazyHolder;
import kotlin.Unit;

import dialogs.BaseDialogBuilder;

import functions.DialogAction;
import functions.ValueSupplier;

import lambdas.LazyValue;

public final class AppleDialogBuilder extends BaseDialogBuilder {
    /**
     * Null until create() runs. Every click listener made here reads this field when a click
     * happens, so it must be set before the user can press a button.
     */
    public AlertDialog dialog;
    /**
     * Set only by the negative-button setters.
     */
    public boolean hasTwoButtons;
    /**
     * Set only by the positive-button setters; it is never derived from a count of buttons.
     */
    public boolean hasThreeButtons;
    /**
     * Set by the neutral-button setters; the three-button row needs it with the other two flags.
     */
    public boolean hasOneButton;
    /**
     * Supplies the inflated layout; every other holder finds its view inside the view returned by
     * getRootView.
     */
    public final LazyHolder rootView;
    /**
     * Each wrapper holder looks up one button row by id. Which row ends up visible is decided when
     * the dialog is shown, from the has* flags.
     */
    public final LazyHolder singleButtonWrapper;
    public final LazyHolder twoButtonWrapper;
    public final LazyHolder threeButtonWrapper;
    public final LazyHolder buttonWrapper;
    private final LazyHolder viewWrapper;
    private final LazyHolder contentWrapper;
    private final LazyHolder titleView;
    private final LazyHolder messageView;
    /**
     * Starts true and is cleared by setCustomView, so it records whether a custom view has
     * replaced the default message content.
     */
    public boolean showDefaultMessage;
    /**
     * Each row has its own button instance, so a setter must write text and a listener into every
     * row that holds that kind of button.
     */
    public final LazyHolder positiveTwoButton;
    public final LazyHolder negativeTwoButton;
    public final LazyHolder positiveThreeButton;
    public final LazyHolder negativeThreeButton;
    public final LazyHolder neutralThreeButton;
    public final LazyHolder positiveSingleButton;

    /**
     * Only wraps each lookup in a supplier and a LazyHolder. No view is inflated or searched until
     * a getter or create() asks for it.
     */
    public AppleDialogBuilder(Context base) {
        super(base);
        final class RootViewSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                // Inflated with a null parent because the dialog, not a view group, adopts this
                // view in create().
                return LayoutInflater.from(AppleDialogBuilder.this.params.mContext)
                        .inflate(R.layout.view_apple_dialog, null);
            }
        }
        RootViewSupplier rootViewSupplier = new RootViewSupplier();
        rootView = new LazyHolder<>(rootViewSupplier);
        final class SingleWrapperSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                // The cast follows the view type in the layout; a widget of another type under
                // this id would throw ClassCastException here.
                return (LinearLayout) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonSingleWrapper);
            }
        }
        SingleWrapperSupplier singleWrapperSupplier = new SingleWrapperSupplier();
        singleButtonWrapper = new LazyHolder<>(singleWrapperSupplier);
        final class TwoWrapperSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (LinearLayout) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonTwoWrapper);
            }
        }
        TwoWrapperSupplier twoWrapperSupplier = new TwoWrapperSupplier();
        twoButtonWrapper = new LazyHolder<>(twoWrapperSupplier);
        final class ThreeWrapperSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (LinearLayout) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonThreeWrapper);
            }
        }
        ThreeWrapperSupplier threeWrapperSupplier = new ThreeWrapperSupplier();
        threeButtonWrapper = new LazyHolder<>(threeWrapperSupplier);
        final class ButtonWrapperSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (LinearLayout) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonWrapper);
            }
        }
        ButtonWrapperSupplier buttonWrapperSupplier = new ButtonWrapperSupplier();
        buttonWrapper = new LazyHolder<>(buttonWrapperSupplier);
        final class ViewWrapperSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (NestedScrollView) getRootView(AppleDialogBuilder.this).findViewById(R.id.viewWrapper);
            }
        }
        ViewWrapperSupplier viewWrapperSupplier = new ViewWrapperSupplier();
        viewWrapper = new LazyHolder<>(viewWrapperSupplier);
        final class ContentWrapperSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (LinearLayout) getRootView(AppleDialogBuilder.this).findViewById(R.id.contentWrapper);
            }
        }
        ContentWrapperSupplier contentWrapperSupplier = new ContentWrapperSupplier();
        contentWrapper = new LazyHolder<>(contentWrapperSupplier);
        final class TitleSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (MaterialTextView) getRootView(AppleDialogBuilder.this).findViewById(R.id.title);
            }
        }
        TitleSupplier titleSupplier = new TitleSupplier();
        titleView = new LazyHolder<>(titleSupplier);
        final class MessageSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (MaterialTextView) getRootView(AppleDialogBuilder.this).findViewById(R.id.message);
            }
        }
        MessageSupplier messageSupplier = new MessageSupplier();
        messageView = new LazyHolder<>(messageSupplier);
        // Default is true until a custom view is set.
        showDefaultMessage = true;
        final class PositiveTwoSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (MaterialButton) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonPositiveTwo);
            }
        }
        PositiveTwoSupplier positiveTwoSupplier = new PositiveTwoSupplier();
        positiveTwoButton = new LazyHolder<>(positiveTwoSupplier);
        final class NegativeTwoSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (MaterialButton) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonNegativeTwo);
            }
        }
        NegativeTwoSupplier negativeTwoSupplier = new NegativeTwoSupplier();
        negativeTwoButton = new LazyHolder<>(negativeTwoSupplier);
        final class PositiveThreeSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (MaterialButton) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonPositiveThree);
            }
        }
        PositiveThreeSupplier positiveThreeSupplier = new PositiveThreeSupplier();
        positiveThreeButton = new LazyHolder<>(positiveThreeSupplier);
        final class NegativeThreeSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (MaterialButton) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonNegativeThree);
            }
        }
        NegativeThreeSupplier negativeThreeSupplier = new NegativeThreeSupplier();
        negativeThreeButton = new LazyHolder<>(negativeThreeSupplier);
        final class NeutralThreeSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (MaterialButton) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonNeutralThree);
            }
        }
        NeutralThreeSupplier neutralThreeSupplier = new NeutralThreeSupplier();
        neutralThreeButton = new LazyHolder<>(neutralThreeSupplier);
        final class PositiveSingleSupplier extends LazyValue implements ValueSupplier {
            @Override
            public final Object get() {
                return (MaterialButton) getRootView(AppleDialogBuilder.this).findViewById(R.id.buttonPositiveSingle);
            }
        }
        PositiveSingleSupplier positiveSingleSupplier = new PositiveSingleSupplier();
        positiveSingleButton = new LazyHolder<>(positiveSingleSupplier);
    }

    @Override // dialogs.BaseDialogBuilder
    public final AlertDialog create() {
        // The new dialog is stored right away, because the show listener and all button listeners
        // reach it through this field.
        AlertDialog created = this.dialog = super.create();
        // The window feature is requested only on Android N and later, and only if the dialog has
        // a window. It comes before the view is attached and before the dialog is shown, because
        // Window.requestFeature must run before content is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Window window = created.getWindow();
            if (window != null) {
                window.requestFeature(13);
            }
        }
        AlertDialog alertDialog = this.dialog;
        View view = (View) this.rootView.getValue();
        // The inflated root layout is the dialog's only view, which is why the base params are
        // given empty texts.
        alertDialog.setView(view);
        Dialog shownDialog = this.dialog;
        // The listener gets this builder, not the dialog, so on show it can read the has* flags
        // and the row wrappers.
        shownDialog.setOnShowListener(new SheetShowListener(this));
        return this.dialog;
    }

    public final BaseDialogBuilder setMessage(int textId) {
        // The string is resolved right away with the builder's context and written into the
        // layout's message view.
        getMessageView().setText(this.params.mContext.getString(textId));
        // Clearing the base message keeps the text only in the inflated message view.
        this.params.mMessage = null;
        return this;
    }

    public final BaseDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        // The same text goes into both rows that have a negative button; the single-button row has
        // none.
        getNegativeTwoButton().setText(text);
        getNegativeThreeButton().setText(text);
        this.hasTwoButtons = true;
        // Each row's button gets its own listener object wrapping the same DialogInterface
        // listener and this builder.
        getNegativeTwoButton().setOnClickListener(new CompositeClickListener(onClickListener, this, 0));
        getNegativeThreeButton().setOnClickListener(new NegativeButtonListener(onClickListener, this));
        AlertParams alertParams = this.params;
        // The base params get empty text but keep the real listener, so the base dialog knows the
        // negative button exists without drawing its label.
        alertParams.mNegativeButtonText = "";
        alertParams.mNegativeButtonListener = onClickListener;
        return this;
    }

    public final BaseDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
        // Resolves the string and delegates, so both overloads set the same flags and listeners.
        return setNegativeButton(this.params.mContext.getString(textId), onClickListener);
    }

    public final BaseDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
        // Delegates to the CharSequence overload, which fills all three positive buttons.
        setPositiveButton(this.params.mContext.getString(textId), onClickListener);
        return this;
    }

    /**
     * Fills the neutral button of the three-button row; the show listener picks that row only when
     * positive, negative and neutral buttons are all set.
     */
    public final BaseDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        getNeutralThreeButton().setText(text);
        this.hasOneButton = true;
        getNeutralThreeButton().setOnClickListener(view -> {
            if (onClickListener != null) {
                // The listener is checked for null on each click. A null listener makes the button
                // do nothing rather than throw. It is given this.dialog and BUTTON_NEUTRAL.
                onClickListener.onClick(this.dialog, DialogInterface.BUTTON_NEUTRAL);
            }
        });
        // Empty text keeps the base dialog from drawing a neutral label, while it still receives
        // the listener.
        super.setNeutralButton("", onClickListener);
        return this;
    }

    public final BaseDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener onClickListener) {
        return setNeutralButton(this.params.mContext.getString(textId), onClickListener);
    }

    public final BaseDialogBuilder setTitle(int textId) {
        // The title view is made visible here, so a title appears only after one of the title
        // setters has run.
        getTitleView().setVisibility(View.VISIBLE);
        getTitleView().setText(this.params.mContext.getString(textId));
        // Clearing the base title stops the base dialog from drawing a second title.
        this.params.mTitle = null;
        return this;
    }

    /**
     * Static so that the suppliers built in the constructor can reach the root through the builder
     * they belong to.
     */
    public static final View getRootView(AppleDialogBuilder builder) {
        return (View) builder.rootView.getValue();
    }

    @Override // dialogs.BaseDialogBuilder
    public final BaseDialogBuilder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        // All three rows have a positive button, so the text is copied into each one.
        getPositiveSingleButton().setText(charSequence);
        getPositiveTwoButton().setText(charSequence);
        getPositiveThreeButton().setText(charSequence);
        this.hasThreeButtons = true;
        // Each of the three rows gets a separate listener class around the same DialogInterface
        // listener.
        getPositiveTwoButton().setOnClickListener(new MenuSyncClickListener(onClickListener, this, 0));
        getPositiveThreeButton().setOnClickListener(new PositiveButtonListener(onClickListener, this));
        getPositiveSingleButton().setOnClickListener(new RestartClickListener(onClickListener, this, 0));
        // The listener is handed to the base params with empty text, matching the negative and
        // neutral setters.
        super.setPositiveButton("", onClickListener);
        return this;
    }

    @Override // dialogs.BaseDialogBuilder
    public final BaseDialogBuilder setCustomView(View view) {
        // Removing the old children first keeps at most one custom view in the scroll wrapper when
        // this is called more than once.
        getViewWrapper().removeAllViews();
        this.showDefaultMessage = false;
        NestedScrollView wrapper = getViewWrapper();
        // A null view throws here, after the wrapper has been emptied and showDefaultMessage has
        // been cleared, so the old content is already gone.
        Objects.requireNonNull(view);
        wrapper.addView(view);
        super.setCustomView(view);
        return this;
    }

    public final MaterialButton getNegativeThreeButton() {
        // Each getter casts the holder's value to the widget type; the type depends on the layout
        // behind the supplier's id.
        return (MaterialButton) this.negativeThreeButton.getValue();
    }

    public final MaterialButton getNegativeTwoButton() {
        return (MaterialButton) this.negativeTwoButton.getValue();
    }

    public final MaterialButton getNeutralThreeButton() {
        return (MaterialButton) this.neutralThreeButton.getValue();
    }

    public final MaterialButton getPositiveSingleButton() {
        return (MaterialButton) this.positiveSingleButton.getValue();
    }

    public final MaterialButton getPositiveThreeButton() {
        return (MaterialButton) this.positiveThreeButton.getValue();
    }

    public final MaterialButton getPositiveTwoButton() {
        return (MaterialButton) this.positiveTwoButton.getValue();
    }

    public final LinearLayout getSingleWrapper() {
        return (LinearLayout) this.singleButtonWrapper.getValue();
    }

    public final LinearLayout getThreeWrapper() {
        return (LinearLayout) this.threeButtonWrapper.getValue();
    }

    public final LinearLayout getTwoWrapper() {
        return (LinearLayout) this.twoButtonWrapper.getValue();
    }

    public final MaterialTextView getMessageView() {
        return (MaterialTextView) this.messageView.getValue();
    }

    public final MaterialTextView getTitleView() {
        return (MaterialTextView) this.titleView.getValue();
    }

    public final NestedScrollView getViewWrapper() {
        return (NestedScrollView) this.viewWrapper.getValue();
    }

    public final LinearLayout getContentWrapper() {
        return (LinearLayout) this.contentWrapper.getValue();
    }

    public final BaseDialogBuilder setMessage(CharSequence charSequence) {
        TextView textView = getMessageView();
        // A null message throws NullPointerException before the message view changes.
        Objects.requireNonNull(charSequence);
        textView.setText(charSequence);
        this.params.mMessage = null;
        return this;
    }

    public final BaseDialogBuilder setNegativeButton(int textId, DialogAction<? super AlertDialog, Unit> dialogAction) {
        // Uses TextView.setText(int), so the resource id is resolved by the button itself and not
        // through params.
        getNegativeTwoButton().setText(textId);
        getNegativeThreeButton().setText(textId);
        this.hasTwoButtons = true;
        // Unlike the DialogInterface overload, this does not touch params. The base dialog never
        // learns of this negative button.
        getNegativeTwoButton().setOnClickListener(new ActionClickListener(dialogAction, this));
        getNegativeThreeButton().setOnClickListener(new ActionClickListenerCopy(dialogAction, this));
        return this;
    }

    public final BaseDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // When no dialog exists yet, create() builds one and the listener is attached to it; params
        // keeps the listener for any dialog created later.
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.setOnDismissListener(onDismissListener);
        } else {
            create().setOnDismissListener(onDismissListener);
        }
        this.params.mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * Counterpart of setPositiveButton for a dialog action; it does not register anything with the
     * base params.
     */
    public final BaseDialogBuilder setPositiveButton(int textId, DialogAction<? super AlertDialog, Unit> dialogAction) {
        getPositiveSingleButton().setText(textId);
        getPositiveTwoButton().setText(textId);
        getPositiveThreeButton().setText(textId);
        this.hasThreeButtons = true;
        // Each positive button gets its own listener object, and each listener passes
        // builder.dialog to the action when clicked.
        getPositiveSingleButton().setOnClickListener(new ActionClickListenerThree(dialogAction, this));
        getPositiveTwoButton().setOnClickListener(new ActionClickListenerFour(dialogAction, this));
        getPositiveThreeButton().setOnClickListener(new ActionClickListenerFive(dialogAction, this));
        return this;
    }

    public final AlertDialog show() {
        // create() runs only when no dialog exists. Repeated calls show the same instance, whereas
        // calling create() directly builds a new one each time.
        if (this.dialog == null) {
            this.dialog = create();
        }
        Dialog currentDialog = this.dialog;
        currentDialog.show();
        return this.dialog;
    }
}
