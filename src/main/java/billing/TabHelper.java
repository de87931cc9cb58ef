/*
 * Fills a TabHost from MainActivity's language list and marks the activity ready once the first
 * tab is chosen.
 */
package billing;

import android.view.View;
import android.widget.TabHost;

import ru.code_samples.obraztsov_develop.codesamples.MainActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * Builds the sample screen's language tabs.
 */
public final class TabHelper {

    /**
     * One tab per language that has the sample, tagged with the language id and named after it;
     * then the tab of the activity's language is selected, and later picks are checked for pay.
     */
    public static void setupTabs(TabHost tabHost, MainActivity activity) {
        final int langId = activity.langId;
        String[] names = activity.getResources().getStringArray(R.array.languages);
        for (int i = 0; i < activity.languages.length(); i++) {
            int id = activity.languages.optInt(i);
            // The tag is the language id as a string and the indicator is names[id - 1], since ids
            // start at 1. Every tab gets an empty view, because the sample sits in MainActivity's
            // content fragment.
            tabHost.addTab(tabHost.newTabSpec("" + id)
                    .setIndicator(names[id - 1])
                    .setContent(tag -> new View(activity)));
        }
        tabHost.setCurrentTabByTag("" + langId);
        // The flag is raised only after setCurrentTabByTag, so the selection made just above
        // happens while it is still false.
        activity.contentReady = true;
    }
}
