/*
 * Builds an AlertDialog around one custom base view that shows success, error, warning or progress
 * (states 1 to 4). Views and animations are created on first use by delegate objects that receive
 * this builder. create() attaches the base view and a show listener. show() starts the entry
 * animation, shows the dialog, hides the standard buttons and then applies the state. Success,
 * error and warning clear the view first and then post their work to the main looper. Progress is
 * applied at once.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import dialogs.BaseDialogBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.elmera.components.SuccessTickView

class StatusDialog(base: Context, type: Int) : BaseDialogBuilder(base) {
    /**
     * Delay in milliseconds between resetViews and the runnable posted by showError, showSuccess
     * and showWarning.
     */
    private val delayMillis: Long = 10
    val baseView: View by lazy(SweetAlertInflater(this))
    val buttonSingleWrapper: LinearLayout by lazy(SingleWrapperBinder(this))
    val buttonTwoWrapper: LinearLayout by lazy(TwoWrapperBinder(this))
    val buttonThreeWrapper: LinearLayout by lazy(ThreeWrapperBinder(this))
    val title: MaterialTextView by lazy(TitleViewProvider(this))
    private val message: MaterialTextView by lazy(SweetAlertMessageView(this))
    private val buttonPositiveSingle: MaterialButton by lazy(PositiveSingleButtonBinder(this))
    private val buttonPositiveTwo: MaterialButton by lazy(PositiveTwoButtonBinder(this))
    private val buttonPositiveThree: MaterialButton by lazy(PositiveThreeButtonBinder(this))
    private val circularProgress: CircularProgressIndicator by lazy(CircularProgressBinder(this))
    private val showAnimation: AnimationSet by lazy(ModalInSupplier(this))
    private val hideAnimation by lazy(ModalOutSupplier(this))
    val errorFrameAnimation by lazy(AlertErrorAnimationBinder(this))
    val fadeInAnimation: AnimationSet by lazy(ErrorXInSupplier(this))
    val fadeOutAnimation by lazy(MaskLayoutSupplier(this))
    val rightMaskAnimation by lazy(SuccessBowAnimation(this))
    val successTick: SuccessTickView by lazy(SuccessTickProvider(this))
    val successLeftMask: View by lazy(LeftMaskView(this))
    val successRightMask: View by lazy(RightMaskView(this))
    val errorFrame: FrameLayout by lazy(ErrorFrameBinder(this))
    val errorX: ImageView by lazy(ErrorXBinder(this))
    val warningFrame: FrameLayout by lazy(WarningFrameBinder(this))
    val successFrame: FrameLayout by lazy(SuccessFrameView(this))
    /**
     * Set by create(); show and setDisplayState call create() themselves when it has not run yet.
     */
    lateinit var dialog: AlertDialog
    /**
     * Plain Java field that setPositiveButton sets to true.
     */
    @JvmField var dismissed = false
    @JvmField var buttonsSet = false
    private lateinit var contentView: View
    /**
     * Starts as the constructor's type: 1 success, 2 error, 3 warning, 4 progress. Any other value
     * leaves every state view as it was.
     */
    private var displayState = type
    override fun create(): AlertDialog {
        dialog = super.create()
        // The feature is requested only on API 24 and above, before the view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.window?.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }
        dialog.setView(baseView)
        dialog.setOnShowListener(DialogShowListener(this))
        return dialog
    }
    /**
     * Each of the three positive buttons gets the same label and a listener that wraps the same
     * callback. The label shows on whichever wrapper is in use. The base builder receives an empty
     * label with the listener.
     */
    override fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?): BaseDialogBuilder {
        buttonPositiveSingle.text = text
        buttonPositiveTwo.text = text
        buttonPositiveThree.text = text
        dismissed = true
        buttonPositiveTwo.setOnClickListener(ClickDispatcher(listener, this, 0))
        buttonPositiveThree.setOnClickListener(PositiveButtonListener2(listener, this))
        buttonPositiveSingle.setOnClickListener(PositiveButtonListenerCopy(listener, this))
        super.setPositiveButton("", listener)
        return this
    }
    /**
     * Hides all four state views and stops their running animations, so the next state starts from
     * a blank area.
     */
    fun resetViews(){
        circularProgress.visibility = View.GONE
        successFrame.visibility = View.GONE
        errorFrame.visibility = View.GONE
        warningFrame.visibility = View.GONE
        successLeftMask.clearAnimation()
        successRightMask.clearAnimation()
        successTick.clearAnimation()
        errorFrame.clearAnimation()
        errorX.clearAnimation()
    }

    /**
     * Shows the text in the custom title view and leaves the builder's own title field empty.
     */
    fun setTitleText(text: CharSequence): BaseDialogBuilder {
        title.visibility = View.VISIBLE
        title.text = text
        params.mTitle = null
        return this
    }

    fun setTitleRes(@StringRes resId:Int): BaseDialogBuilder{
        title.visibility = View.VISIBLE
        title.text = params.mContext.getString(resId)
        params.mTitle = null
        return this
    }

    /**
     * Unlike the title setters, this does not change the message view's visibility.
     */
    fun setMessageRes(@StringRes resId:Int):BaseDialogBuilder{
        message.text = params.mContext.getString(resId)
        params.mMessage = null
        return this
    }

    fun showError(){
        resetViews()
        // The handler is bound to the main looper, so the posted runnable runs on the UI thread
        // whichever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed(DialogTaskRunnable(this, 0), delayMillis)
    }

    fun showSuccess(){
        resetViews()
        Handler(Looper.getMainLooper()).postDelayed(PlaySuccessRunnable(this), delayMillis)
    }

    fun showWarning(){
        resetViews()
        Handler(Looper.getMainLooper()).postDelayed(ShowMessageRunnable(this), delayMillis)
    }

    fun showProgress(){
        resetViews()
        // Progress needs no delayed step: the indicator becomes visible in the same call.
        circularProgress.visibility = View.VISIBLE
    }

    override fun show(): AlertDialog {
        if (!(::dialog.isInitialized)) {
            dialog = create()
        }
        // Requires the dialog's window, since the decor content view is looked up before the
        // dialog is shown.
        contentView = dialog.window?.decorView?.findViewById<View>(android.R.id.content) as View
        contentView.startAnimation(showAnimation)
        dialog.show()
        // AlertDialog gives out its buttons only once shown, so they are hidden after show(); the
        // custom button wrappers take their place.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.GONE
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility = View.GONE
        when(displayState){
            1 -> {
                params.mView = baseView
                displayState = 1
                showSuccess()
            }
            2 -> {
                params.mView = baseView
                displayState = 2
                showError()
            }
            3 -> {
                params.mView = baseView
                displayState = 3
                showWarning()
            }
            // Progress cannot be dismissed by cancel or an outside touch, because the dialog is
            // made non-cancelable and outside touches are turned off.
            4 -> {
                params.mView = baseView
                displayState = 4
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                showProgress()
            }
        }
        return dialog
    }

    /**
     * Switches state on a dialog that may already be visible. Unlike show, it does not set
     * params.mView or change cancelability. For example, after show with state 4 and then
     * setDisplayState(1), the success views appear but the dialog stays non-cancelable.
     */
    fun setDisplayState(type: Int): AlertDialog {
        displayState = type
        if (!(::dialog.isInitialized)) {
            dialog = create()
        }
        when(displayState){
            1 -> {
                showSuccess()
            }
            2 -> {
                showError()
            }
            3 -> {
                showWarning()
            }
            4 -> {
                showProgress()
            }
        }
        return dialog
    }


}
