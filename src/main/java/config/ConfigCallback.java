/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package config;

/**
 * Called once the ad SDK has started.
 */
public interface ConfigCallback {
    void onComplete(ConfigEvent event);
}
