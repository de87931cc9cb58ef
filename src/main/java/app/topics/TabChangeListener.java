/*
 * Handles tab changes for two activities, chosen by the constructor. For AboutActivity, the tab id
 * becomes the window title. For MainActivity, the tab id is parsed as a language id. When content
 * is present and ready, the need_pay flag of the current topic is read first. If that topic needs
 * payment, billing requires a purchase and PrefStore reports a restriction, the switch is refused:
 * the previous tab is restored, a purchase is requested for the new language and the old id is
 * kept. Otherwise the new id is written to AppContext, the activity and the lastIdLang preference,
 * and the content is refreshed.
 */
package app.topics;

import android.database.Cursor;
import android.widget.TabHost;

import androidx.annotation.NonNull;

import billing.AppContext;
import billing.PrefStore;
import data.Topic;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples.AboutActivity;
import ru.code_samples.obraztsov_develop.codesamples.MainActivity;

public final class TabChangeListener implements TabHost.OnTabChangeListener {

    public final int kind;

    @NonNull public final Object target;

    @Override public final void onTabChanged(String tabId) {
        switch (kind) {
            case 0: {
                ((AboutActivity) target).setTitle(tabId);
                break;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                // A lone tab while several languages exist leaves every value unchanged.
                if (activity.tabWidget.getTabCount() == 1
                        && activity.languages.length() > 1
                ) break;

                // Tab tags must be numeric; a non-numeric tag throws NumberFormatException here.
                int newLangId = Integer.parseInt(tabId);
                if (activity.content != null) {
                    if (activity.contentReady) {
                        int save = AppContext.langId;
                        // langId is switched before the lookup and restored from save below when
                        // the switch is refused.
                        AppContext.langId = newLangId;
                        Topic topic = TopicRepository.current();
                        String SQL = "select need_pay from topic where " +
                                "  topic.id_topic = " + topic.topicId;
                        Cursor cursor = topic.getDatabase().rawQuery(SQL, null);
                        cursor.moveToFirst();
                        boolean needKey = false;
                        // An empty result leaves needKey false, so a topic row that is missing
                        // never blocks the switch.
                        if (!cursor.isAfterLast())
                            needKey = cursor.getInt(0) > 0;
                        cursor.close();
                        if (needKey && AppContext.billing().isPurchaseRequired()) {
                            if (PrefStore.isRestricted()) {
                                // Returning to currentTabTag fires this listener again with the
                                // old tag, which takes the normal path for that language.
                                activity.tabHost.setCurrentTabByTag(activity.currentTabTag);
                                AppContext.billing().requestPurchase(newLangId);
                                AppContext.langId = save;
                                PrefsWriter.saveInt("lastIdLang", save);
                                return;
                            }
                        }
                    }
                }
                activity.currentTabTag = tabId;
                AppContext.langId = newLangId;
                activity.langId = newLangId;
                PrefsWriter.saveInt("lastIdLang", newLangId);
                activity.updateContent();
                break;
            }
        }
    }

    public TabChangeListener(AboutActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public TabChangeListener(MainActivity activity) {
        this.kind = 1;
        this.target = activity;
    }
}
