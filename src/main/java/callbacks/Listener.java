package callbacks;

/**
 * Set on a Callback.
 */
public interface Listener {
}
