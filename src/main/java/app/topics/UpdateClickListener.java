/*
 * Sends the user to this app's listing. The link is built from the runtime package name, so every
 * build variant points at its own page.
 */
package app.topics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, or its web page when nothing handles market links.
 */
public final class UpdateClickListener implements View.OnClickListener {

    public static final UpdateClickListener INSTANCE = new UpdateClickListener();

    @Override
    public void onClick(View view) {
        String id = view.getContext().getPackageName();
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, starting the intent throws
            // ActivityNotFoundException, and the same listing is opened as an https link instead.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
