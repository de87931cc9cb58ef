/*
 * Declares a callback contract that exposes a name and accepts a Listener.
 */
package callbacks;

public interface Callback {
    String getName();

    void setListener(Listener listener);
}
