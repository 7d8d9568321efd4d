/*
 * Shows and edits the app's settings. Saved values come from AppSettings and are shown on
 * switches, value labels and drop-down fields, and each control gets a listener object that
 * handles changes. Before onCreate runs, attachBaseContext resolves a locale, stores its language
 * code, sets it as the JVM default and wraps the context, so both resource strings and the
 * Locale.getDefault() date samples follow that language. onCreate builds a one-stream SoundPool
 * that onDestroy releases. It also fills date, time and language drop-downs whose items pair a
 * display label with a stored value; a field's chosen value is kept in its layout's tag.
 */
package com.elmera.tasbihdigital

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.garvavan.ui.ComboBoxAdapter as FormatAdapter
import app.garvavan.ui.ComboBoxItem as FormatItem
import app.garvavan.ui.ComboBoxItemAdapter as LanguageAdapter
import app.garvavan.ui.ComboBoxOption as LanguageItem
import app.listeners.ActionClickListener
import app.listeners.DateItemClickListener
import app.listeners.DialogResetToggleListener
import app.listeners.LanguageItemClickListener
import app.listeners.RingtoneResultCallback
import app.listeners.SettingsBackClickListener
import app.listeners.SettingsSwitchListener
import app.listeners.SmartTouchToggleListener
import app.listeners.StoreOrSoundPickerClickListener
import app.listeners.TimeAdapterItemListener as TimeItemClickListener
import app.listeners.ViewClickListener
import app.listeners.VolumeKeyToggleListener
import app.ui.ActivityTransitions
import app.ui.AppSettings
import app.ui.LocaleContextWrapper
import ui.ActivityHost
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SettingActivity : ActivityHost() {
    /**
     * Registered in a field initializer, so it exists before the activity starts, which the
     * Activity Result API requires; results are handed to RingtoneResultCallback with this
     * activity.
     */
    @JvmField val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            RingtoneResultCallback(this)
        )
    /**
     * Built lazily on first use, which happens in onCreate after the base context has been
     * attached.
     */
    val settingsManager: AppSettings by lazy { AppSettings(this) }
    /**
     * These lazy view lookups only find their views after setContentView, so none may be touched
     * before that call in onCreate.
     */
    private val switchSmartTouch: SwitchMaterial by lazy {
        findViewById<SwitchMaterial>(R.id.switchSmartTouch)
    }
    private val switchVolume: SwitchMaterial by lazy {
        findViewById<SwitchMaterial>(R.id.switchVolume)
    }
    private val switchSound: SwitchMaterial by lazy {
        findViewById<SwitchMaterial>(R.id.switchSound)
    }
    private val switchDisplayDialogReset: SwitchMaterial by lazy {
        findViewById<SwitchMaterial>(R.id.display_dialog_reset)
    }
    val languageLayout: TextInputLayout by lazy {
        findViewById<TextInputLayout>(R.id.selectLanguage)
    }
    private val dateFormatLayout: TextInputLayout by lazy {
        findViewById<TextInputLayout>(R.id.selectDateFormat)
    }
    private val timeFormatLayout: TextInputLayout by lazy {
        findViewById<TextInputLayout>(R.id.selectTimeFormat)
    }
    private val toolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }
    private val language: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.language)
    }
    val languageValue: MaterialTextView by lazy {
        findViewById<MaterialTextView>(R.id.language_value)
    }
    private val vibrate: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.vibrate)
    }
    val vibrateValue: MaterialTextView by lazy {
        findViewById<MaterialTextView>(R.id.vibrate_value)
    }
    /**
     * Indexes 0 to 4 are read as the afrikaans, arabic, indonesian, english and french labels, so
     * the resource array needs at least five entries in that order.
     */
    private val supportedLanguages: Array<String> by lazy {
        resources.getStringArray(R.array.supported_language)
    }

    val toneLayout: TextInputLayout by lazy {
        findViewById<TextInputLayout>(R.id.selectTone)
    }

    /**
     * Indexed by settingsManager.selectedSoundIndex in onCreate, so that index must be within this
     * array's bounds.
     */
    val toneNames: Array<String> by lazy {
        resources.getStringArray(R.array.list_tone)
    }

    /**
     * Set in init from MainActivity's sound ids when the activity object is constructed, so later
     * changes to those ids are not reflected here.
     */
    @JvmField var settingValue1: Int
    @JvmField var settingValue2: Int
    @JvmField var settingValue3: Int
    @JvmField var settingValue4: Int
    @JvmField var settingValue5: Int
    @JvmField var settingValue6: Int
    @JvmField var settingValue7: Int
    @JvmField var settingValue8: Int

    @JvmField var radioOption1: MaterialRadioButton? = null
    @JvmField var radioOption2: MaterialRadioButton? = null
    @JvmField var radioOption3: MaterialRadioButton? = null
    @JvmField var radioOption4: MaterialRadioButton? = null
    @JvmField var radioOption5: MaterialRadioButton? = null
    @JvmField var radioOption6: MaterialRadioButton? = null
    @JvmField var radioOption7: MaterialRadioButton? = null
    @JvmField var radioOption8: MaterialRadioButton? = null
    @JvmField var radioOption9: MaterialRadioButton? = null

    /**
     * Plays on MainActivity's shared pool rather than this activity's own soundPool, at full left
     * and right volume, priority 9, no loop (0) and normal rate (1f).
     */
    fun playSound(soundId: Int) {
        MainActivity.soundPool.play(soundId, 1f, 1f, 9, 0, 1f)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Transition setup runs before super.onCreate and setContentView.
        ActivityTransitions(this).apply {
            this.transitionName = "shared_element_container"
            setupSharedElementTransitions()
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)

        toolbar.setNavigationIcon(R.drawable.abc_ic_clear_material)
        toolbar.navigationContentDescription = getString(R.string.close)

        toolbar.setNavigationOnClickListener(SettingsBackClickListener(this))

        // On API 21 and up the pool is built with explicit audio attributes. Older versions use
        // the legacy constructor on the music stream. In both cases only one stream plays at a
        // time, so a new sound can cut off one still playing.
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttrib = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_GAME)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()

            SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttrib)
                .build()
        } else {
            SoundPool(1, AudioManager.STREAM_MUSIC, 10)
        }

        // The language text field is hidden; the language row is tapped instead and shows its
        // current value in languageValue.
        languageLayout.visibility = View.GONE
        language.setOnClickListener(ViewClickListener(this, 1))

        // Maps the stored language key to its display label. An unknown key or null falls back to
        // index 3, so for example "german" shows the english label.
        languageValue.text = when (settingsManager.appLanguage) {
            "afrikaans" -> supportedLanguages[0]
            "arabic" -> supportedLanguages[1]
            "indonesian" -> supportedLanguages[2]
            "english" -> supportedLanguages[3]
            "french" -> supportedLanguages[4]
            else -> supportedLanguages[3]
        }


        vibrate.setOnClickListener(ActionClickListener(this, 1))
        // isVibrateOnTouch must not be null here, or the !! throws during onCreate.
        vibrateValue.text = getString(if (settingsManager.isVibrateOnTouch!!) {
            R.string.enabled
        } else {
            R.string.disabled
        })

        switchSmartTouch.isChecked = settingsManager.smartTouch!!
        switchSmartTouch.setOnCheckedChangeListener(SmartTouchToggleListener(this))
        // Smart touch is only offered on API 21 and up; below that the switch stays hidden but
        // still holds the stored value.
        switchSmartTouch.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // isUseVolumeKey is used as the preference key, not as the value; a missing entry reads as
        // false.
        switchVolume.isChecked = settingsManager.prefs!!
            .getBoolean(settingsManager.isUseVolumeKey, false)
        switchVolume.setOnCheckedChangeListener(VolumeKeyToggleListener(this))

        switchSound.isChecked = settingsManager.isUseSoundEffect
        // The tone picker shows only while sound effects are on; the initial state is set here,
        // before the switch listener is attached.
        toneLayout.visibility = if (switchSound.isChecked) {
            View.VISIBLE
        } else {
            View.GONE
        }
        switchSound.setOnCheckedChangeListener(SettingsSwitchListener(this))

        // A missing "DIALOG_RESET" entry reads as true, so the reset dialog is shown by default.
        switchDisplayDialogReset.isChecked =  settingsManager.prefs!!.getBoolean("DIALOG_RESET", true)
        switchDisplayDialogReset.setOnCheckedChangeListener(DialogResetToggleListener(this))

        // toneLayout's editText is cast to AutoCompleteTextView, so the layout must hold one or
        // the cast throws.
        toneLayout.editText?.setText(toneNames[settingsManager.selectedSoundIndex])
        (toneLayout.editText as AutoCompleteTextView).setOnClickListener(
            StoreOrSoundPickerClickListener(this, 1)
        )

        // The pattern is shown in upper case while the tag keeps the raw pattern. For example,
        // "dd-MM-yyyy" displays as "DD-MM-YYYY" but the tag stays "dd-MM-yyyy". Null or empty
        // leaves both the field and the tag untouched.
        if (settingsManager.dateFormat != null && settingsManager.dateFormat!!.isNotEmpty()) {
            (dateFormatLayout.editText as AutoCompleteTextView).setText(
                settingsManager.dateFormat?.uppercase(
                    Locale.ROOT
                )
            )
            dateFormatLayout.tag = settingsManager.dateFormat
        }

        if (settingsManager.timeFormat != null && settingsManager.timeFormat!!.isNotEmpty()) {
            (timeFormatLayout.editText as AutoCompleteTextView).setText(
                settingsManager.timeFormat?.uppercase(
                    Locale.ROOT
                )
            )
            timeFormatLayout.tag = settingsManager.timeFormat
        }

        // A saved key fills the field and the tag. Otherwise the device's first locale is matched
        // by two-letter code with the same fallback to index 3, and the tag is left as it was.
        if (settingsManager.appLanguage != null && settingsManager.appLanguage!!.isNotEmpty()) {
            (languageLayout.editText as AutoCompleteTextView).setText(when (settingsManager.appLanguage) {
                "afrikaans" -> supportedLanguages[0]
                "arabic" -> supportedLanguages[1]
                "indonesian" -> supportedLanguages[2]
                "english" -> supportedLanguages[3]
                "french" -> supportedLanguages[4]
                else -> supportedLanguages[3]
            })
            languageLayout.tag = settingsManager.appLanguage
        } else {
            // API 24 and up exposes a locale list and the first entry is used; older versions only
            // have the single deprecated locale field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }
            (languageLayout.editText as AutoCompleteTextView).setText(when (locale.language) {
                "af" -> supportedLanguages[0]
                "ar" -> supportedLanguages[1]
                "in" -> supportedLanguages[2]
                "en" -> supportedLanguages[3]
                "fr" -> supportedLanguages[4]
                else -> supportedLanguages[3]
            })
        }

        // Each format item pairs a sample label, made by formatting the current moment with that
        // pattern and upper-casing it, with the pattern itself as the value to store.
        val dateItems = ArrayList<FormatItem>()
        val timeItems = ArrayList<FormatItem>()
        val languageItems = ArrayList<LanguageItem>()
        // The samples use Locale.getDefault(), which attachBaseContext has set to the resolved app
        // locale, so day and month names appear in that language.
        val dateTime = Calendar.getInstance()
        dateTime.apply {
            dateTime.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
            dateTime.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE))
            dateTime.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND))
            dateTime.set(
                Calendar.MILLISECOND,
                Calendar.getInstance().get(Calendar.MILLISECOND)
            )
        }
        // Every date item follows the same pattern: the label is what the user sees in the list,
        // and the second argument is the pattern string stored on selection.
        dateItems.add(
            FormatItem(
                SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "dd-MM-yyyy"
            )
        )
        dateItems.add(
            FormatItem(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "yyyy-MM-dd"
            )
        )
        dateItems.add(
            FormatItem(
                SimpleDateFormat("EEE, dd MMMM yyyy", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "EEE, dd MMMM yyyy"
            )
        )
        dateItems.add(
            FormatItem(
                SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "EEEE, dd MMMM yyyy"
            )
        )
        dateItems.add(
            FormatItem(
                SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT),
                "EEE, MMM dd, yyyy"
            )
        )
        dateItems.add(
            FormatItem(
                SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "EEEE, MMMM dd, yyyy"
            )
        )
        dateItems.add(
            FormatItem(
                SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "dd MMM yyyy"
            )
        )
        dateItems.add(
            FormatItem(
                SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "dd MMMM yyyy"
            )
        )
        dateItems.add(
            FormatItem(
                SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "MMMM dd, yyyy"
            )
        )

        // The adapter lists the items in the order they were added, so the positions in the click
        // handler below follow that order.
        val dateAdapter = FormatAdapter(this, dateItems)
        (dateFormatLayout.editText as AutoCompleteTextView).setAdapter(dateAdapter)
        (dateFormatLayout.editText as AutoCompleteTextView).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // The tag receives the raw pattern of the tapped position; if getItem gives
                    // null, the tag becomes null.
                    dateFormatLayout.tag = (dateAdapter.getItem(p2) as FormatItem?)?.value
                }
            }

        timeItems.add(
            FormatItem(
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "HH:mm"
            )
        )
        timeItems.add(
            FormatItem(
                SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "HH:mm:ss"
            )
        )
        // With "hh:mm a", a time of 14:05 is shown as "02:05 PM" after upper-casing, while "HH:mm"
        // would show "14:05".
        timeItems.add(
            FormatItem(
                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "hh:mm a"
            )
        )
        timeItems.add(
            FormatItem(
                SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(
                    dateTime.timeInMillis
                ).uppercase(Locale.ROOT), "hh:mm:ss a"
            )
        )

        val timeAdapter = FormatAdapter(this, timeItems)
        (timeFormatLayout.editText as AutoCompleteTextView).setAdapter(timeAdapter)
        (timeFormatLayout.editText as AutoCompleteTextView).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                timeFormatLayout.tag = (timeAdapter.getItem(p2) as FormatItem?)?.value
            }
        }

        // The second value of each pair is the same language key that the when blocks above map
        // back to a label.
        languageItems.add(LanguageItem(supportedLanguages[0].toString(), "afrikaans"))
        languageItems.add(LanguageItem(supportedLanguages[1].toString(), "arabic"))
        languageItems.add(LanguageItem(supportedLanguages[2].toString(), "indonesian"))
        languageItems.add(LanguageItem(supportedLanguages[3].toString(), "english"))
        languageItems.add(LanguageItem(supportedLanguages[4].toString(), "french"))

        val languageAdapter = LanguageAdapter(this, languageItems)
        (languageLayout.editText as AutoCompleteTextView).setAdapter(languageAdapter)
        (languageLayout.editText as AutoCompleteTextView).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Stores the language key, not the label, so the tag can be compared with
                // settingsManager.appLanguage.
                languageLayout.tag = (languageAdapter.getItem(p2) as LanguageItem?)?.value
            }
        }
        (languageLayout.editText as AutoCompleteTextView).apply {
            // The listener receives the adapter, the activity and the text view itself.
            setOnItemClickListener(LanguageItemClickListener(languageAdapter, this@SettingActivity, this))
        }
        (dateFormatLayout.editText as AutoCompleteTextView).apply {
            // The date and time listeners receive only their adapter and the activity.
            setOnItemClickListener(DateItemClickListener(dateAdapter, this@SettingActivity))
        }
        (timeFormatLayout.editText as AutoCompleteTextView).apply {
            setOnItemClickListener(TimeItemClickListener(timeAdapter, this@SettingActivity))
        }
    }

    /**
     * Runs before onCreate. AppSettings is built on the raw newBase because this activity's own
     * context is not attached yet.
     */
    override fun attachBaseContext(newBase: Context) {
        val settings = AppSettings(newBase)
        val locale = settings.resolveLocale(newBase)
        // Only the language part of the resolved locale is stored, for example "fr" for a French
        // locale with any region.
        settings.setAppLangCode(locale.language)
        // Setting the JVM default here is what makes the Locale.getDefault() calls in onCreate use
        // the app language instead of the system one.
        Locale.setDefault(locale)
        // The wrapped context carries the locale, so resources loaded through this activity use
        // that language's strings.
        val ctx = LocaleContextWrapper.factory.wrap(newBase, locale)
        super.attachBaseContext(ctx)
    }

    /**
     * Assigned in onCreate; reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var soundPool: SoundPool

    /** Each creation builds its own SoundPool, so it is released with the screen. */
    override fun onDestroy() {
        // Release frees the pool's native resources. If onCreate stopped before the pool was
        // assigned, this line throws because the field is lateinit.
        soundPool.release()
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_POSITION = 0

        /** The slider a lazy lookup of the vibration dialog finds. */
        @JvmStatic
        fun getSliderVibrateNormal(slider: Lazy<Slider>): Slider = slider.value

        /**
         * Like the normal slider getter, this returns the Lazy's value and builds the slider on
         * first access.
         */
        @JvmStatic
        fun getSliderVibrateTarget(slider: Lazy<Slider>): Slider = slider.value

        /**
         * Same as the other two getters; each call after the first returns the same slider
         * instance.
         */
        @JvmStatic
        fun getSliderVibrateLongPress(slider: Lazy<Slider>): Slider = slider.value
    }

    /**
     * Runs during construction, before attachBaseContext and onCreate, so it reads whatever sound
     * ids MainActivity holds at that moment.
     */
    init {
        settingValue1 = MainActivity.soundId1
        settingValue2 = MainActivity.soundId2
        settingValue3 = MainActivity.soundId3
        settingValue4 = MainActivity.soundId4
        settingValue5 = MainActivity.soundId5
        settingValue6 = MainActivity.soundId6
        settingValue7 = MainActivity.soundId7
        settingValue8 = MainActivity.soundId8
    }

}
