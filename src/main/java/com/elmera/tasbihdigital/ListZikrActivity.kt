/*
 * Displays the locally stored zikr list in a searchable RecyclerView and hosts the Google and
 * Firebase account actions in a popup menu on the toolbar's profile image. At creation, the list
 * is read once from ZikrRepository and handed to ZikrAdapter with three lambdas that open the
 * continue dialog, the delete dialog and the per-row menu. Toolbar and popup clicks are routed to
 * onMenuAction, which signs out, starts Google sign-in, restores from the cloud or backs up. After
 * a cloud restore, the list is read again and pushed to the adapter. The Google ID token from the
 * sign-in result is exchanged for a Firebase credential in fetchAccount. The shared progress bar
 * is shown before each slow step and hidden in that step's callback.
 */
package com.elmera.tasbihdigital

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.elmera.tasbihdigital.model.Zikr

import ui.ActivityHost

import app.dialog.AppleDialogBuilder
import app.dialog.MenuSyncClickListener

import app.listeners.SignInCompleteListener
import app.listeners.SnackbarDismissListener
import app.listeners.DialogShowListener2
import app.listeners.ToolbarMenuListener
import app.listeners.ZikrActionClickListener
import app.listeners.ZikrMenuItemClickListener

import java.util.Locale
import java.util.Objects

import app.garvavan.ui.ZikrAdapter

import data.BackupManager
import app.sync.listener.ZikrRepository

import app.billing.GoogleSignInListener

import app.ui.AppSettings
import app.ui.FeedbackMessenger
import app.ui.LocaleContextWrapper
import app.ui.ActivityTransitions

/**
 * Implements SearchView.OnQueryTextListener itself, so the toolbar search view reports typed text
 * straight to onQueryTextChange.
 */
class ListZikrActivity : ActivityHost(), SearchView.OnQueryTextListener {

    @JvmField val TAG = "ListZikrActivityDebug"

    /**
     * Created on first use and cached; it keeps the account photo, name, email and id that the
     * profile dialog reads instead of querying FirebaseAuth.
     */
    val prefs: AppSettings by lazy {
        AppSettings(this)
    }

    /**
     * Lazy view lookups are cached on first read, so these view properties must not be touched
     * before setContentView in onCreate.
     */
    val progressBar: LinearProgressIndicator by lazy {
        findViewById(R.id.progress_linear)
    }

    /** layout, tool, menu **/
    val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }

    val recycler: RecyclerView by lazy {
        findViewById(R.id.recyclerView)
    }

    val auth: FirebaseAuth by lazy {
        FirebaseAuth.getInstance()
    }

    /**
     * Looked up in the toolbar's own menu; its action view holds the profile image that anchors
     * the account popup.
     */
    val userMenuItem: MenuItem by lazy {
        toolbar.menu.findItem(R.id.action_user)
    }

    /**
     * Assigned in onCreate from the popup menu, not the toolbar menu; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var syncMenuItem: MenuItem
    lateinit var loginMenuItem: MenuItem
    lateinit var logoutMenuItem: MenuItem
    lateinit var backupMenuItem: MenuItem
    lateinit var profileMenuItem: MenuItem

    /**
     * Replaced after a cloud restore, when the new list is passed to the adapter through setData.
     */
    @JvmField var zikrList: MutableList<Zikr> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Transition setup runs before super.onCreate and setContentView.
        val transition = ActivityTransitions(this)
        transition.transitionName = "shared_element_container"
        transition.setupSharedElementTransitions()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_list_zikr)
        //Change navigation icon
        toolbar.setNavigationIcon(R.drawable.abc_ic_clear_material)
        toolbar.navigationContentDescription = getString(R.string.close)

        //Close Listener
        toolbar.setNavigationOnClickListener(
            ZikrActionClickListener(this, 0)
        )

        //User menu
        val view =
            userMenuItem.actionView.findViewById<AppCompatImageView>(R.id.image_profile)

        // The popup is anchored to the profile image and inflated from the same menu resource as
        // the toolbar, so its search item is hidden because the toolbar already shows one.
        val popUpMenu = PopupMenu(this, view)
        popUpMenu.menuInflater.inflate(R.menu.activity_list_zikir_menu, popUpMenu.menu)
        popUpMenu.menu.findItem(R.id.action_search).isVisible = false
        loginMenuItem = popUpMenu.menu.findItem(R.id.action_login)
        logoutMenuItem = popUpMenu.menu.findItem(R.id.action_logout)
        syncMenuItem = popUpMenu.menu.findItem(R.id.action_sync)
        backupMenuItem = popUpMenu.menu.findItem(R.id.action_backup)
        profileMenuItem = popUpMenu.menu.findItem(R.id.action_user)
        // Item visibility follows the auth state at creation; signed in shows logout and profile,
        // signed out shows only login.
        if (auth.currentUser != null) {
            //check if profile photo is stored in preferences
            if (!prefs.getAccountPhoto().isNullOrEmpty()) {
                // A stored photo takes priority over the account's photo URL, so an empty stored
                // value falls through to the else branch.
                Glide.with(this).load(prefs.getAccountPhoto()).into(view)
            } else {
                // If the user has no photo URL, null is loaded (no photo) and stored, which removes
                // the stored photo.
                Glide.with(this).load(
                    auth.currentUser
                        ?.photoUrl?.toString()
                ).into(view)
                prefs.setAccountPhoto(
                    auth.currentUser
                        ?.photoUrl?.toString()
                )
            }
            loginMenuItem.isVisible = false
            logoutMenuItem.isVisible = true
            profileMenuItem.isVisible = true
        } else {
            loginMenuItem.isVisible = true
            logoutMenuItem.isVisible = false
            profileMenuItem.isVisible = false

        }

        //when account image clicked
        view.setOnClickListener(MenuSyncClickListener(this, popUpMenu, 1))

        // The list is read once here; deletions and restores elsewhere must refresh the adapter
        // themselves.
        val zikrRepo = ZikrRepository(this)
        val backupManager = BackupManager(this)
        zikrList = zikrRepo.getAllZikr()
        if (zikrList.isNotEmpty()) {
            Objects.requireNonNull(auth)
        }

        //toolbar item click listener
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))

        // Get the SearchView and set the searchable configuration
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        // The search view gets the searchable configuration for this activity and sends each text
        // change to this activity.
        val menuItem: MenuItem = toolbar.menu.findItem(R.id.action_search)
        (menuItem.actionView as SearchView).apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setOnQueryTextListener(this@ListZikrActivity)
        }

        // Called by the adapter with the tapped zikr; the positive button hands that zikr to
        // ZikrSelectListener.
        val zikrContinue: (Zikr) -> Unit = { zikr: Zikr ->
            val ctn = AppleDialogBuilder(this@ListZikrActivity).apply {
                setTitle(R.string._continue)
                setMessage(getString(R.string.continue_ask, zikr.zikr_name))
                setPositiveButton(R.string._continue, ZikrSelectListener(zikr, this@ListZikrActivity))
                setNegativeButton(R.string.no, DismissDialogListener.INSTANCE)
            }
            ctn.show()
        }

        // The index parameter is received but not forwarded; the delete listener gets only the
        // zikr and a fresh repository.
        val zikrDelete: (Zikr, Int) -> Unit = { zikr: Zikr, idx: Int ->
            val deleteDialog = AppleDialogBuilder(this@ListZikrActivity).apply {
                setTitle(R.string.delete)
                setMessage(getString(R.string.delete_ask, zikr.zikr_name))
                setPositiveButton(R.string.delete, ZikrRemover(this@ListZikrActivity, ZikrRepository(this@ListZikrActivity), zikr))
                setNegativeButton(R.string.no, DismissDialogListener.INSTANCE)
            }
            deleteDialog.show()
        }

        // Builds a per-row popup anchored to the tapped view and passes both the zikr and its
        // index to the item listener.
        val zikrMenuClick: (View, Zikr, Int) -> Unit = { view: View, zikr: Zikr, i: Int ->
            val popupMenu = PopupMenu(this@ListZikrActivity, view)
            popupMenu.menuInflater.inflate(R.menu.list_zikr_menu, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(ZikrMenuItemClickListener(this@ListZikrActivity, zikr, i))
            popupMenu.show()
        }

        val recyclerView = recycler
        recyclerView.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives the zikrList reference and the three callbacks defined above.
        recyclerView.adapter = ZikrAdapter(zikrList, zikrContinue, zikrDelete, zikrMenuClick)

    }

    /**
     * Action menu pressed
     * @param it Type menu pressed
     */
    fun onMenuAction(it: MenuItem) {
        // A new repository and backup manager are created on each call; the sync branch's
        // callbacks capture them.
        val zikrRepo = ZikrRepository(this)
        val backupManager = BackupManager(this)
        when (it.itemId) {
            // Every field in the profile dialog comes from the cached preferences, so it shows
            // whatever sign-in last stored.
            R.id.action_user -> {
                val alertProfile = AppleDialogBuilder(this).apply {
                    setTitle(R.string.myaccount)
                    val dialogLayout = LayoutInflater.from(this@ListZikrActivity)
                        .inflate(R.layout.view_myprofile, null)
                    val avatar = dialogLayout.findViewById<ShapeableImageView>(R.id.photo)
                    Glide.with(this@ListZikrActivity)
                        .load(prefs.getAccountPhoto())
                        .into(avatar)
                    val displayName = dialogLayout.findViewById<MaterialTextView>(R.id.display_name)
                    displayName.text = prefs.getAccountDisplay()
                    val displayEmail = dialogLayout.findViewById<MaterialTextView>(R.id.display_email)
                    displayEmail.text = prefs.getAccountEmail()
                    setCustomView(dialogLayout)
                    setPositiveButton(R.string.ok, DismissDialogListener.INSTANCE)
                }
                alertProfile.create().show()
            }
            R.id.action_login -> {
                showProgress()
                startSignIn()
            }
            R.id.action_logout -> {
                // Logout works synchronously: sign out, reset the toolbar image to the default
                // icon, swap the popup items, clear the cache, then hide progress.
                showProgress()
                auth.signOut()
                //change image user
                val view =
                    findMenuUser().actionView.findViewById<AppCompatImageView>(R.id.image_profile)
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ListZikrActivity, R.drawable.ic_account
                    )
                )
                //hide item menu
                logoutMenuItem.isVisible = false
                loginMenuItem.isVisible = true
                profileMenuItem.isVisible = false
                // Storing empty strings makes the isNullOrEmpty check in onCreate fall back to the
                // account URL on the next sign-in.
                prefs.setAccountPhoto("")
                prefs.setAccountDisplay("")
                prefs.setAccountEmail("")
                prefs.setAccountId("")
                hideProgress()
            }
            // Restores only for a signed-in user; otherwise the tap starts sign-in instead.
            R.id.action_sync -> {
                if (auth.currentUser != null) {
                    showProgress()
                    // ".info/connected" is the Realtime Database's built-in connection flag, so
                    // this callback fires whenever connectivity changes, until it is removed once
                    // connected: one restore per tap.
                    val dbClient = FirebaseDatabase.getInstance().getReference(".info/connected")
                    dbClient.addValueEventListener(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            // A missing or null connection value counts as offline.
                            val connected = dataSnapshot.getValue(Boolean::class.java) ?: false
                            Log.d(TAG, "Database connected")
                            if (connected) {
                                dbClient.removeEventListener(this)
                                // The success lambda re-reads the repository and rebinds the
                                // adapter, so the restore is expected to write the downloaded data
                                // locally before calling it.
                                backupManager.getFromCloud({
                                    zikrList = zikrRepo.getAllZikr()
                                    val adapter = recycler.adapter as ZikrAdapter
                                    adapter.setData(zikrList)
                                    hideProgress()
                                    val messenger = FeedbackMessenger(this@ListZikrActivity)
                                    val msg = getString(R.string.sync_success)
                                    val snackbar = messenger.createSnackbar(msg, 2, Snackbar.LENGTH_LONG)
                                    snackbar.setAction(getString(R.string.dialog_ok), SnackbarDismissListener(snackbar))
                                    snackbar.show()
                                }, { _: Exception ->
                                    hideProgress()
                                    val messenger = FeedbackMessenger(this@ListZikrActivity)
                                    val msg = getString(R.string.sync_failed)
                                    // A failed restore leaves an indefinite snackbar whose action
                                    // opens a dialog through DialogShowListener2.
                                    val snackbar = messenger.createSnackbar(msg, 1, Snackbar.LENGTH_INDEFINITE)
                                    snackbar.setAction(
                                        getString(R.string.restart),
                                        DialogShowListener2(this@ListZikrActivity, 0)
                                    )
                                    snackbar.show()
                                })
                            } else {
                                // Offline: the restore waits for the connection without a spinner.
                                Log.d(TAG, "not connected")
                                hideProgress()
                            }
                        }

                        // Cancellation is only logged; the listener is not removed here.
                        override fun onCancelled(error: DatabaseError) {
                            Log.w(TAG, "Listener was cancelled")
                        }
                    })
                } else {
                    showProgress()
                    startSignIn()
                }
            }
            R.id.action_backup -> {
                // Progress is shown before the auth check, so the sign-in path also starts with
                // the bar visible.
                showProgress()
                if (auth.currentUser != null) {
                    // The bar is hidden only when the backup callback runs.
                    backupManager.backup { hideProgress() }
                } else {
                    startSignIn()
                }
            }
        }
    }

    /**
     * Same lookup as userMenuItem, but it is not cached, so every call searches the toolbar menu
     * again.
     */
    private fun findMenuUser() : MenuItem  = toolbar.menu.findItem(R.id.action_user)


    /**
     * Signs in to Firebase with the Google account that was picked
     * @param idToken Google ID token of the account
     */
    fun fetchAccount(idToken: String) {
        // Only the ID token is passed; the access token argument is null.
        val credential: AuthCredential = GoogleAuthProvider.getCredential(idToken, null)
        showProgress()
        val complete = SignInCompleteListener(this@ListZikrActivity, idToken)
        // Passing the activity scopes the completion listener to its lifecycle; the Task API
        // removes activity-bound listeners when the activity stops.
        auth.signInWithCredential(credential).addOnCompleteListener(this, complete)
    }

    /**
     * Start Google Account Selection Dialog
     */
    fun startSignIn() {
        showProgress()
        // Requesting an ID token with the web client id lets the picked account return a token
        // that fetchAccount can exchange.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        Log.d(TAG, "Select account launch")
        val gsc = GoogleSignIn.getClient(this@ListZikrActivity, gso)
        val signInIntent = gsc.signInIntent
        // The launcher is a property initializer, so it is registered during construction, before
        // the activity is started, as the Activity Result API requires.
        signInLauncher.launch(signInIntent)
    }
    //this launch login google account screen in activity result
    val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            GoogleSignInListener(this)::onActivityResult
        )

    /**
     * Show progress indicator
     */
    fun showProgress() {
        // Visibility is set before show(); the indicator is always indeterminate because no step
        // here reports a fraction.
        progressBar.visibility = View.VISIBLE
        progressBar.show()
        progressBar.isIndeterminate = true
    }

    /**
     * Hide progress indicator
     */
    fun hideProgress() {
        // INVISIBLE keeps the bar's layout space, so the list below does not shift when progress
        // toggles.
        progressBar.visibility = View.INVISIBLE
        progressBar.hide()
    }

    /**
     * Returning false leaves submission to SearchView, which can fire the search intent from the
     * searchable configuration set in onCreate.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Action search menu listener while keyboard pressed
     * @param newText text keyword for search
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        (recycler.adapter as ZikrAdapter).filter.filter(newText)
        // Filtering happens on each keystroke through the adapter's filter; returning false leaves
        // SearchView's own handling in place.
        return false
    }

    /**
     * Applies the saved app language to the base context
     */

    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before onCreate, so settings are read from the base context, not
        // from this activity.
        val prefs = AppSettings(base)
        val locale = prefs.resolveLocale(base)
        // The resolved language is saved back. For example, a resolved Locale("ar") stores "ar"
        // and also becomes the process default locale on the next line.
        prefs.setAppLangCode(locale.language)
        Locale.setDefault(locale)
        super.attachBaseContext(LocaleContextWrapper.factory.wrap(base, locale))
    }
    companion object {
        const val REQUEST_CODE = 0
    }
    override fun onAppReady() {
    }

}
