/*
 * Adds a blank line and this app's store link, built from the runtime package name, after the
 * given code.
 */
package billing;

/**
 * The text that is shared: the sample code and a line with the app's store link.
 */
public final class SampleTextBuilder {

    public static String build(String code) {
        return code + "\n\nhttps://play.google.com/store/apps/details?id=" + AppContext.context.getPackageName();
    }
}
