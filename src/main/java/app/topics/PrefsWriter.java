package app.topics;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import billing.PrefStore;

public final class PrefsWriter {

    public static void saveInt(
            @NonNull String key,
            int value
    ) {
        // apply writes asynchronously, but later reads from the same prefs see the value at once.
        SharedPreferences prefs = PrefStore.prefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
