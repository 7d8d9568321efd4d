/*
 * Builds and drives an alert dialog whose one inflated layout switches between a plain title and
 * body view and a status view showing progress, success, error or warning graphics with
 * animations. An integer type picks the state. create() installs the layout as the custom view,
 * prepares the matching state and builds the AlertDialog. showDialog() builds it if needed, shows
 * it, reapplies the state and starts an entrance animation on the window content. All views and
 * animations are made once per builder, so later calls such as showSuccess() change the same views
 * the built dialog holds, and each state method runs hideAllViews() first.
 */
package app.dialog

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import anim.AnimationLoader
import dialogs.BaseDialogBuilder

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.elmera.components.SuccessTickView
import com.elmera.tasbihdigital.R

class StatusAlertDialog(base: Context, private var type: Int) : BaseDialogBuilder(base) {
    lateinit var dialog: AlertDialog
    private val logTag: String = "SweetAlertDialog"
    private var progressMode = DialogProgress.CIRCULAR

    /**
     * Kotlin runs these initializers in declaration order, so layout must be inflated before the
     * lookups below, which search layout, loadingView or normalView; moving a lookup above its
     * parent view breaks construction.
     */
    private var layout: View = LayoutInflater.from(params.mContext).inflate(R.layout.layout_sweetalert, null)
    private var loadingView: View = layout.findViewById(R.id.mview)
    private var normalView: View = layout.findViewById(R.id.mview_normal)

    private var loadingTitle: MaterialTextView = loadingView.findViewById(R.id.dialog_loading_title)
    var loadingContent: MaterialTextView = loadingView.findViewById(R.id.dialog_loading_content)
    private var dialogTitle: MaterialTextView = normalView.findViewById(R.id.dialog_title)
    private var dialogBody: MaterialTextView = normalView.findViewById(R.id.dialog_body)
    private var circularProgress: CircularProgressIndicator = loadingView.findViewById(R.id.progress_circular)
    private var linearProgress: LinearProgressIndicator = loadingView.findViewById(R.id.progress_linear)
    private var successTick: SuccessTickView = loadingView.findViewById(R.id.success_tick)
    private var maskLeft: View = loadingView.findViewById(R.id.mask_left)
    private var maskRight: View = loadingView.findViewById(R.id.mask_right)

    /**
     * The not-null assertion here and the AnimationSet casts that follow throw while the builder
     * is constructed if a resource yields null or, for a cast, an animation that is not a set.
     */
    private var bowRotateAnimation: Animation = AnimationLoader().load(params.mContext, R.anim.alert_success_bow_roate)!!
    /**
     * showSuccessState reads child animations 0 and 1 of this set, so the resource must hold at
     * least two children.
     */
    private var maskLayoutAnimation: AnimationSet = AnimationLoader().load(params.mContext, R.anim.alert_success_mask_layout) as AnimationSet

    private var successFrame: FrameLayout = loadingView.findViewById(R.id.success_frame)
    private var warningFrame: FrameLayout = loadingView.findViewById(R.id.warning_frame)
    private var errorFrame: FrameLayout = loadingView.findViewById(R.id.error_frame)

    private var errorX: ImageView = loadingView.findViewById(R.id.error_x)
    /**
     * showDialog starts this one on the window content; modalInSet loads the same resource through
     * its own call and is public.
     */
    private var modalInAnimation: AnimationSet = AnimationLoader().load(params.mContext,R.anim.alert_modal_in) as AnimationSet
    private var modalOutSet: AnimationSet = AnimationLoader().load(params.mContext,R.anim.alert_modal_out) as AnimationSet
    private var errorFrameInAnimation: Animation = AnimationLoader().load(params.mContext, R.anim.alert_error_frame_in)!!
    /**
     * One instance is started by the success frame, the error X and the warning frame, whichever
     * state is applied.
     */
    private var errorXInAnimation: AnimationSet = AnimationLoader().load(params.mContext, R.anim.alert_error_x_in) as AnimationSet

    private var scaleInSet = AnimationLoader().load(params.mContext, R.anim.alert_scale_in) as AnimationSet
    var modalInSet: AnimationSet = AnimationLoader().load(params.mContext, R.anim.alert_modal_in) as AnimationSet
    private lateinit var contentView: View

    /**
     * Resets the status area: hides both progress indicators and all three icon frames, and clears
     * animations on the masks, tick, error frame and error X; loadingView and normalView
     * visibility is left to the caller.
     */
    private fun hideAllViews() {
        circularProgress.visibility = View.GONE
        linearProgress.visibility = View.GONE
        successFrame.visibility = View.GONE
        errorFrame.visibility = View.GONE
        warningFrame.visibility = View.GONE
        maskLeft.clearAnimation()
        maskRight.clearAnimation()
        successTick.clearAnimation()
        errorFrame.clearAnimation()
        errorX.clearAnimation()
    }

    override fun create(): AlertDialog {
        hideAllViews()
        when (this.type) {
            DialogType.NORMAL -> {
                setCustomView(layout)
                // setCustomView has just set type to 6, so the type is written back here; with
                // these two lines swapped, create would leave type at 6 and a later showDialog
                // would hide both views.
                this.type = DialogType.NORMAL
                params.mCancelable = true
                loadingView.visibility = View.GONE
                normalView.visibility = View.VISIBLE
                showNormalView()
            }
            DialogType.SUCCESS -> {
                setCustomView(layout)
                this.type = DialogType.SUCCESS
                successFrame.visibility = View.VISIBLE
                // Status types null the params title and message, dropping the builder's own text;
                // text set through setTitleText and setContentText still sits in the layout's
                // views.
                this.params.mTitle = null
                this.params.mMessage = null
                loadingView.visibility = View.VISIBLE
                normalView.visibility = View.GONE
                showSuccessState()
            }
            DialogType.ERROR -> {
                setCustomView(layout)
                this.type = DialogType.ERROR
                errorFrame.visibility = View.VISIBLE
                this.params.mTitle = null
                this.params.mMessage = null
                loadingView.visibility = View.VISIBLE
                normalView.visibility = View.GONE
                showError()
            }
            DialogType.PROGRESS -> {
                setCustomView(layout)
                this.type = DialogType.PROGRESS
                circularProgress.visibility = View.VISIBLE
                this.params.mTitle = null
                this.params.mMessage = null
                // Progress dialogs are built non-cancelable and NORMAL ones cancelable; the other
                // types keep whatever params already held.
                this.params.mCancelable = false
                loadingView.visibility = View.VISIBLE
                normalView.visibility = View.GONE
                showProgressState()
            }
            DialogType.WARNING -> {
                setCustomView(layout)
                this.type = DialogType.WARNING
                warningFrame.visibility = View.VISIBLE
                this.params.mTitle = null
                this.params.mMessage = null
                loadingView.visibility = View.VISIBLE
                normalView.visibility = View.GONE
                showWarningState()
            }
            else -> {
                // Unmatched types skip setCustomView, so params.mView keeps any view set before,
                // and both built-in views stay hidden.
                this.type = 6
                loadingView.visibility = View.GONE
                normalView.visibility = View.GONE
            }
        }
        dialog = super.create()
        // The window feature must be requested before the window content is created, so this
        // follows create but precedes show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.window?.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }
        // If showDialog later runs, its setOnShowListener replaces this one, since a Dialog holds
        // a single show listener.
        dialog.setOnShowListener(BottomMarginListener(this))
        return dialog
    }

    /**
     * Switches to the success state, building the dialog first if needed, but never calls show, so
     * the caller must show the result or use showDialog. create keeps type at SUCCESS, so the
     * success state is applied below, on the views of a dialog that may already be on screen.
     */
    fun showSuccess(): AlertDialog {
        this.type = DialogType.SUCCESS
        if (!this::dialog.isInitialized)
            dialog = create()
        when(this.type) {
            DialogType.NORMAL -> {
                showNormalView()
            }
            DialogType.SUCCESS -> {
                showSuccessState()
            }
            DialogType.ERROR -> {
                showError()
            }
            DialogType.PROGRESS -> {
                showProgressState()
            }
            DialogType.WARNING -> {
                showWarningState()
            }
            else -> {
                showNormalView()
            }
        }
        return dialog
    }

    /**
     * Shows the dialog and then reapplies the current type's state, so the state animations start
     * once the views are in the shown window; the window content then runs modalInAnimation.
     */
    fun showDialog(): AlertDialog {
        if (!this::dialog.isInitialized) {
            // The dialog built here is replaced at once; create also assigns dialog, and its
            // return value is discarded.
            dialog = super.create()
            create()
            Log.d(logTag, "Type:${DebugNames.stateName(type)}")
        }
        try {
            // Replaces the listener set in create; it is set before show so it fires for this
            // showing.
            dialog.setOnShowListener(BottomMarginListenerTwo(this))
            dialog.show()
        } catch (ex: Exception) {
            // failures while showing are ignored
        }
        // Execution continues after a caught failure, so the state and window animation below
        // still run even if the dialog did not show.
        when(this.type) {
            DialogType.NORMAL -> {
                showNormalView()
            }
            DialogType.SUCCESS -> {
                showSuccessState()
            }
            DialogType.ERROR -> {
                showError()
            }
            DialogType.PROGRESS -> {
                showProgressState()
            }
            DialogType.WARNING -> {
                showWarningState()
            }
            else -> {
                loadingView.visibility = View.GONE
                normalView.visibility = View.GONE
            }
        }
        // The cast needs both a window and a content view; if either is missing it throws here,
        // outside the try.
        contentView = dialog.window?.decorView?.findViewById<View>(android.R.id.content) as View
        contentView.startAnimation(modalInAnimation)
        return dialog
    }

    /**
     * The same text goes into the status and plain body views and params, so switching state keeps
     * the message; create's status branches null params.mMessage but not the views' text.
     */
    fun setContentText(text: CharSequence?): BaseDialogBuilder {
        // A null text clears both views and the params message.
        loadingContent.text = text
        dialogBody.text = text
        params.mMessage = text
        return this
    }

    /**
     * Mirrors setContentText for the two title views and params.mTitle, returning this for
     * chaining.
     */
    fun setTitleText(text: CharSequence?): BaseDialogBuilder {
        loadingTitle.text = text
        dialogTitle.text = text
        params.mTitle = text
        return this
    }

    fun showProgressState() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        // CIRCULAR shows the circular indicator; any other progressMode shows the linear one.
        if (progressMode == DialogProgress.CIRCULAR) {
            circularProgress.visibility = View.VISIBLE
            linearProgress.visibility = View.GONE
        } else {
            circularProgress.visibility = View.GONE
            linearProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the view as params.mView and resets type to 6 on every call, create's own calls with
     * the shared layout included.
     */
    override fun setCustomView(view: View): BaseDialogBuilder {
        this.type = 6
        params.mView = view
        return this
    }

    fun showSuccessState() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        successFrame.visibility = View.VISIBLE
        // Children 0 and 1 of the mask set go to the left and right masks respectively.
        maskLeft.startAnimation(maskLayoutAnimation.animations[0])
        maskRight.startAnimation(maskLayoutAnimation.animations[1])
        maskRight.startAnimation(bowRotateAnimation)
        successFrame.startAnimation(errorXInAnimation)
        successTick.animateTick()
    }

    fun showError() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        errorFrame.visibility = View.VISIBLE
        // The frame and the X run separate animations started together, both cleared again by
        // hideAllViews.
        errorFrame.startAnimation(errorFrameInAnimation)
        errorX.startAnimation(errorXInAnimation)
    }

    fun showWarningState() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        warningFrame.visibility = View.VISIBLE
        warningFrame.startAnimation(errorXInAnimation)
    }

    /**
     * Unlike the status methods, this hides the whole status area and shows only the title and
     * body view.
     */
    fun showNormalView() {
        hideAllViews()
        loadingView.visibility = View.GONE
        normalView.visibility = View.VISIBLE
    }

    /**
     * Converts density-independent pixels with the system display metrics, not the dialog
     * context's; at density 2.0, dpToPx(16) returns 32f, and a Double 1.5 becomes 3f through
     * toFloat.
     */
    fun dpToPx(number: Number): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            number.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

}
