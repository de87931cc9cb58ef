/*
 * Writes one int preference to PrefStore's shared preferences and applies the change
 * asynchronously.
 */
package app.topics;

import androidx.annotation.NonNull;

import billing.PrefStore;

public final class PrefsWriter {

    public static void saveInt(
            @NonNull String key,
            int value
    ) {
        PrefStore.prefs().edit().putInt(key, value).apply();
    }

}
