/*
 * Changes the locale of the given context's own Resources in place. language is a code such as
 * "fr", and strings looked up afterwards come in that language. Views that already show text keep
 * it until they are reloaded.
 */
package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Locale;

/** Applies a language to a context's resources (the locale step of app.screenshot.SourceFetcher, which stays out of the build). */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static void setLocale(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
