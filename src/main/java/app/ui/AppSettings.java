/*
 * Typed getters and setters over a ToggleStore named APP_SETTING, with one fixed string key per
 * setting, covering account details, billing values, display formats, language, vibration, sound
 * and night mode. The constructor assigns every key, opens the store and then reads the stored
 * language code to set the JVM default locale, so the keys must be in place before that read.
 * Language passes through three methods: getAppLanguage yields a language name, resolveLocale
 * turns that name into a Locale, and getAppLangCode returns a separately stored code.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import vibration.ToggleStore;

public final class AppSettings {
    /**
     * Each key is the name a value is stored under, so renaming one makes values already saved
     * under the old name unreadable.
     */
    public final String appLangCodeKey;
    public final String appLangKey;
    /**
     * Read by getAppLanguage and getAppLangCode to find the device locale; when it is null,
     * getAppLanguage falls back to english and getAppLangCode throws.
     */
    public Context context;
    public final String dateFormatKey;
    public final String firebaseTokenKey;
    public final String isChangeMaskKey;
    public final String isUseVolumeKey;
    public final String lastCheckUpdateKey;
    public final String nightModeAtKey;
    /**
     * Backing store for every accessor; it is set in the constructor but is public, so each
     * accessor checks it for null: boxed getters then return null, primitive getters throw, and
     * setters do nothing.
     */
    public ToggleStore prefs;
    public final String runAdjustmentKey;
    public final String selectedSoundIndexKey;
    public final String smartTouchKey;
    public final String soundEffectKey;
    public final String targetLongPressValueKey;
    public final String targetMaxKey;
    public final String targetValueKey;
    public final String tasbihFormatKey;
    public final String timeFormatKey;
    public final String useCustomSoundEffectKey;
    public final String useSoundEffectKey;
    public final String vibrateOnTargetValueKey;
    public final String vibrateOnTouchKey;
    public final String vibrateOnTouchValueKey;
    public final String fullscreenKey;
    public final String billingTokenKey;
    public final String billingPurchasedKey;
    public final String accountEmailKey;
    public final String accountIdKey;
    public final String accountDisplayKey;
    public final String accountPhotoKey;
    public final String googleTokenKey;

    /**
     * Assigns all keys before opening the store, then sets the default Locale from the stored
     * language code, which is "en" when none has been saved.
     */
    public AppSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        lastCheckUpdateKey = "LAST_CHECK_UPDATE";
        appLangKey = "APP_LANG";
        appLangCodeKey = "APP_LANG_CODE";
        dateFormatKey = "APP_DATEFORMAT";
        timeFormatKey = "APP_TIMEFORMAT";
        vibrateOnTargetValueKey = "APP_VIBRATE_ONTARGET_VALUE";
        vibrateOnTouchKey = "APP_VIBRATE_ONTOUCH";
        vibrateOnTouchValueKey = "APP_VIBRATE_ONTOUCH_VALUE";
        smartTouchKey = "APP_SMART_TOUCH";
        nightModeAtKey = "APP_NIGHTMODEAT";
        targetMaxKey = "APP_TARGET_MAX";
        tasbihFormatKey = "APP_TASBIH_FORMAT";
        fullscreenKey = "APP_FULLSCREEN";
        runAdjustmentKey = "APP_RUNADJUSMENT";
        targetValueKey = "APP_TARGETVALUE";
        targetLongPressValueKey = "APP_TARGET_LONGPRESS_VALUE";
        isChangeMaskKey = "APP_IS_CHANGE_MASK";
        isUseVolumeKey = "APP_IS_USE_VOLUME";
        accountEmailKey = "ACCOUNT_EMAIL";
        accountIdKey = "ACCOUNT_ID";
        accountDisplayKey = "ACCOUNT_DISPLAY";
        accountPhotoKey = "ACCOUNT_PHOTO";
        billingPurchasedKey = "BILLING_PURCHASED";
        billingTokenKey = "BILLING_TOKEN";
        firebaseTokenKey = "FIREBASE_TOKEN";
        googleTokenKey = "GOOGLE_TOKEN";
        soundEffectKey = "SOUNDEFFECT";
        useSoundEffectKey = "USE_SOUNDEFFECT";
        selectedSoundIndexKey = "SELECTED_SOUND_INDEX";
        useCustomSoundEffectKey = "USE_CUSTOM_SOUNDEFFECT";
        this.context = context;
        this.prefs = new ToggleStore(context, "APP_SETTING");
        String langCode = getAppLangCode();
        Intrinsics.checkNotNull(langCode);
        Locale.setDefault(new Locale(langCode));
        Log.d("LANGUAGE", String.valueOf(getAppLangCode()));
    }

    /**
     * Account getters return an empty string when nothing is stored, and null only when there is
     * no store.
     */
    public final String getAccountId() {
        ToggleStore sp = this.prefs;
        return sp != null ? sp.getString(this.accountIdKey, "") : null;
    }

    public final String getAccountPhoto() {
        ToggleStore sp = this.prefs;
        return sp != null ? sp.getString(this.accountPhotoKey, "") : null;
    }

    public final String getAccountDisplay() {
        ToggleStore sp = this.prefs;
        return sp != null ? sp.getString(this.accountDisplayKey, "") : null;
    }

    public final String getAccountEmail() {
        ToggleStore sp = this.prefs;
        return sp != null ? sp.getString(this.accountEmailKey, "") : null;
    }

    /**
     * How many digits the counter shows, as measured on the main screen. Until then 6, the width
     * of the default tasbih format "%06d".
     */
    public final Integer getTargetMax() {
        ToggleStore sp = this.prefs;
        return sp != null ? Integer.valueOf(sp.getInt(this.targetMaxKey, 6)) : null;
    }

    /**
     * Account setters write straight to the store; without a store the value is dropped silently.
     */
    public final void setAccountDisplay(String value) {
        ToggleStore sp = this.prefs;
        if (sp != null) {
            sp.putString(this.accountDisplayKey, value);
        }
    }

    public final void setAccountId(String value) {
        ToggleStore sp = this.prefs;
        if (sp != null) {
            sp.putString(this.accountIdKey, value);
        }
    }

    public final void setAccountPhoto(String value) {
        ToggleStore sp = this.prefs;
        if (sp != null) {
            sp.putString(this.accountPhotoKey, value);
        }
    }


    public final void setAccountEmail(String value) {
        ToggleStore sp = this.prefs;
        if (sp != null) {
            sp.putString(this.accountEmailKey, value);
        }
    }

    /**
     * A null code throws, but only when a store exists; without a store the call does nothing.
     */
    public final void setAppLangCode(String appLang) {
        ToggleStore sp = this.prefs;
        if (sp != null) {
            String str = this.appLangCodeKey;
            Intrinsics.checkNotNull(appLang);
            sp.putString(str, appLang);
        }
    }

    /**
     * Starts from the first locale of the given context's configuration and replaces it with the
     * language named by getAppLanguage, which reads the context field rather than this parameter.
     * With nothing stored, a device set to German makes getAppLanguage return english, so the
     * result is en; a stored name outside the five cases keeps the device locale.
     */
    public final Locale resolveLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int currentVersion = Build.VERSION.SDK_INT;
        Locale defaultLocale = null;
        Configuration config = context.getResources().getConfiguration();
        if (currentVersion >= Build.VERSION_CODES.N) {
            defaultLocale = config.getLocales().get(0);
        } else {
            defaultLocale = config.locale;
        }

        Locale localeToSwitchTo = defaultLocale;
        String appLanguage = getAppLanguage();
        if (appLanguage != null) {
            switch (appLanguage) {
                case "english" -> localeToSwitchTo = new Locale("en");
                case "afrikaans" -> localeToSwitchTo = new Locale("af");
                case "arabic" -> localeToSwitchTo = new Locale("ar");
                // Indonesian uses the code "in", the same code getAppLanguage matches for it.
                case "indonesian" -> localeToSwitchTo = new Locale("in");
                case "french" -> localeToSwitchTo = new Locale("fr");
                default -> { }
            }
        }
        Intrinsics.checkNotNullExpressionValue(localeToSwitchTo, "localeToSwitchTo");
        return localeToSwitchTo;
    }

    /**
     * Billing values default to null, unlike the empty string the account getters return.
     */
    public final String getBillingToken() {
        ToggleStore sp = prefs;
        if (sp == null) return null;
        return sp.getString(billingTokenKey, null);
    }

    public final String getBillingPurchased() {
        ToggleStore sp = prefs;
        if (sp == null) return null;
        return sp.getString(billingPurchasedKey, null);
    }

    public final String getDateFormat() {
        ToggleStore sp = prefs;
        if (sp == null) return null;
        // The default pattern shows the full weekday name, a two-digit day, the short month name
        // and a four-digit year.
        return sp.getString(this.dateFormatKey, "EEEE, dd MMM yyyy");
    }

    public final String getTimeFormat() {
        ToggleStore sp = prefs;
        if (sp == null) return null;
        // Defaults to a 24-hour clock with seconds.
        return sp.getString(this.timeFormatKey, "HH:mm:ss");
    }

    public final String getTasbihFormat() {
        ToggleStore sp = prefs;
        if (sp == null) return null;
        // The default zero-pads a count to six digits, so 42 is shown as 000042.
        return sp.getString(this.tasbihFormatKey, "%06d");
    }

    /**
     * Returns the stored language name; only when none is stored does it use the device's first
     * locale, mapped to english, french, afrikaans, arabic or indonesian, with any other language
     * giving english. For example, a device set to French with nothing stored yields french.
     */
    public final String getAppLanguage() {
        Locale defaultLocale = null;
        Resources resources = context != null ? context.getResources() : null;
        Configuration configuration = resources != null ? resources.getConfiguration() : null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration != null ? configuration.getLocales() : null;
            if (locales != null) {
                defaultLocale = locales.get(0);
            }
        } else if (configuration != null) {
            defaultLocale = configuration.locale;
        }

        Log.d("DEFAULT", String.valueOf(defaultLocale != null ? defaultLocale.getLanguage() : null));

        String appLanguage = "english";

        String defaultLang = String.valueOf(defaultLocale != null ? defaultLocale.getLanguage() : null);
        switch (defaultLang) {
            case "en" -> appLanguage = "english";
            case "fr" -> appLanguage = "french";
            case "af" -> appLanguage = "afrikaans";
            case "ar" -> appLanguage = "arabic";
            case "in" -> appLanguage = "indonesian";
            default -> { }
        }

        ToggleStore sp = prefs;
        return sp != null ? sp.getString(this.appLangKey, appLanguage) : null;
    }

    /**
     * Returns the stored language code, or en when none is saved; it throws when no device locale
     * can be read.
     */
    public final String getAppLangCode() {
        Locale defaultLocale = null;
        Resources resources = context != null ? context.getResources() : null;
        Configuration configuration = resources != null ? resources.getConfiguration() : null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration != null ? configuration.getLocales() : null;
            if (locales != null) {
                defaultLocale = locales.get(0);
            }
        } else if (configuration != null) {
            defaultLocale = configuration.locale;
        }

        Intrinsics.checkNotNull(defaultLocale != null ? defaultLocale.getLanguage() : null);

        ToggleStore sp = prefs;
        return sp != null ? sp.getString(this.appLangCodeKey, "en") : null;
    }

    /**
     * Vibration on touch is on by default.
     */
    public final Boolean isVibrateOnTouch() {
        ToggleStore sp = prefs;
        return sp != null ? Boolean.valueOf(sp.getBoolean(vibrateOnTouchKey, true)) : null;
    }

    /**
     * Below Lollipop this is always false, whatever is stored; from Lollipop on it defaults to
     * true.
     */
    public final Boolean getSmartTouch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ToggleStore sp = prefs;
            return sp != null ? Boolean.valueOf(sp.getBoolean(smartTouchKey, true)) : null;
        }
        return Boolean.FALSE;
    }

    /**
     * In the sound settings, booleans default to false and indexes to 0, and each of these getters
     * throws, rather than returning null, when there is no store.
     */
    public final boolean isUseSoundEffect() {
        ToggleStore sp = prefs;
        Boolean value = sp != null ? Boolean.valueOf(sp.getBoolean(useSoundEffectKey, false)) : null;
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final int getSoundEffect() {
        ToggleStore sp = prefs;
        Integer value = sp != null ? Integer.valueOf(sp.getInt(soundEffectKey, 0)) : null;
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final int getSelectedSoundIndex() {
        ToggleStore sp = prefs;
        Integer value = sp != null ? Integer.valueOf(sp.getInt(selectedSoundIndexKey, 0)) : null;
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final void setSelectedSoundIndex(int Id) {
        ToggleStore sp = prefs;
        if (sp != null) {
            sp.putInt(selectedSoundIndexKey, Id);
        }
    }

    public final boolean isUseCustomSoundEffect() {
        ToggleStore sp = prefs;
        Boolean value = sp != null ? Boolean.valueOf(sp.getBoolean(useCustomSoundEffectKey, false)) : null;
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final void setSoundEffect(int soundEffectId) {
        ToggleStore sp = prefs;
        if (sp != null) {
            sp.putInt(soundEffectKey, soundEffectId);
        }
    }

    public final void setUseCustomSoundEffect(boolean value) {
        ToggleStore sp = prefs;
        if (sp != null) {
            sp.putBoolean(useCustomSoundEffectKey, value);
        }
    }

    /**
     * Returns the stored int, or AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM when none is saved; it
     * throws when there is no store.
     */
    public final int getNightModeAt() {
        ToggleStore sp = prefs;
        Integer value = sp != null ? Integer.valueOf(sp.getInt(nightModeAtKey, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)) : null;
        Intrinsics.checkNotNull(value);
        return value;
    }

}
