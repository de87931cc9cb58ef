package app.topics;

import androidx.annotation.NonNull;

import config.ConfigCallback;
import config.ConfigEvent;

/**
 * Shared no-op callback for places that need a ConfigCallback but ignore the result.
 */
public final class ConfigListener implements ConfigCallback {

    public static final @NonNull ConfigListener INSTANCE = new ConfigListener();

    @Override public final void onComplete(ConfigEvent event) {
        // Nothing to do when the callback fires
    }

}
