package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleContextWrapper extends ContextWrapper {
    public static final LocaleWrapperFactory factory = new LocaleWrapperFactory();

    public LocaleContextWrapper(Context context) {
        super(context);
    }

    /**
     * Helper class used to generate Wrapper {@link Context} compatible with multiple SDK levels.
     */
    public static final class LocaleWrapperFactory {

        /**
         * Wraps {@code context} so that it uses {@code locale}.
         * <p>
         * From API 24 the locale is set through a {@link LocaleList}, below that through
         * {@code Configuration.locale}. From API 25 a configuration context is created, below that
         * the resources are updated in place.
         *
         * @param context The context to wrap.
         * @param locale The locale to use.
         * @return A {@code ContextWrapper} using the given locale.
         */
        public final ContextWrapper wrap(Context context, Locale locale) {
            Intrinsics.checkNotNullParameter(context, "c");

            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");

            Configuration configuration = resources.getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");

            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 24) {
                LocaleList localeList = new LocaleList(new Locale[]{locale});
                // Sets the process-wide default locale list, not just this context's.
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
            } else {
                configuration.locale = locale;
            }

            if (sdkInt >= 25) {
                // Returns a new context. The caller's original resources keep their configuration.
                context = context.createConfigurationContext(configuration);
                Intrinsics.checkNotNullExpressionValue(
                        context, "context.createConfigurationContext(configuration)");
            } else {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // Older APIs mutate the shared Resources in place, which affects everything using
                // them.
                resources.updateConfiguration(configuration, displayMetrics);
            }

            return new LocaleContextWrapper(context);
        }
    }
}
