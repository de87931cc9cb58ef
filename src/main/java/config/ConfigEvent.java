package config;

/**
 * The start-up status handed to a ConfigCallback.
 */
public class ConfigEvent {
}
