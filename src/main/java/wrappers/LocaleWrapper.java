package wrappers;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the given locale; a null locale keeps the context's own.
 */
public class LocaleWrapper extends ContextWrapper {

    public LocaleWrapper(Context base, Locale locale) {
        // super must be the first statement, so the localized context is built in a static helper.
        super(locale == null ? base : localized(base, locale));
    }

    private static Context localized(Context base, Locale locale) {
        // Works on a copy so the base context's own configuration stays unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
