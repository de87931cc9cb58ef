/*
 * Builds AboutActivity's tabs once, on the first layout pass where the widget is measured and
 * still empty. Tabs are added in this order: language (only when AboutActivity.hasLanguageTab()),
 * settings, in-app and about. Text indicators appear only in two-pane mode, meaning a tablet that
 * is not a small screen. In two-pane mode each tab's height is set from the tab_bar_height
 * dimension. Otherwise each title becomes an icon square at 90% of the widget's measured height.
 * Finally the activity's currentTab is selected.
 */
package app.topics;

import android.view.ViewTreeObserver;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;

import billing.AppContext;
import ru.code_samples.obraztsov_develop.codesamples.AboutActivity;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

public final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @NonNull public final AboutActivity activity;
    @NonNull public final TabWidget tabWidget;

    @Override public final void onGlobalLayout() {
        TextView title;
        // Width 0 means the widget is not measured yet; a nonzero tab count means setup already
        // ran, so later layout passes do nothing.
        if (tabWidget.getWidth() > 0
                && tabWidget.getTabCount() == 0) {
            TabHost tabHost = activity.tabHost;
            boolean tabletSize = AppContext.isTablet();
            boolean isSmallScreen = AppContext.isSmallScreen();
            boolean twoPane = !isSmallScreen && tabletSize;

            int tabCount;
            // tabCount is the number of tabs added here, so the sizing loop reaches each one: 4
            // with the language tab and 3 without.
            if (AboutActivity.hasLanguageTab()) {
                TabHost.TabSpec spec;
                spec = tabHost.newTabSpec(activity.getString(R.string.languages_select));
                spec.setContent(R.id.lang_select_container);
                // Outside two-pane mode the indicator text is empty, and the icon is applied later
                // as the title background.
                String indicator = twoPane ? activity.getString(
                        R.string.languages_select) : "";
                spec.setIndicator(indicator);
                tabHost.addTab(spec);
                tabCount = 4;
            } else {
                tabCount = 3;
            }

            TabHost.TabSpec spec;
            spec = tabHost.newTabSpec(activity.getString(R.string.settings));
            spec.setContent(R.id.setting_container);
            String indicator = twoPane ? activity.getString(R.string.settings) : "";
            spec.setIndicator(indicator);
            tabHost.addTab(spec);

            spec = tabHost.newTabSpec(activity.getString(R.string.in_app));
            spec.setContent(R.id.in_app_container);
            indicator = twoPane ? activity.getString(R.string.in_app) : "";
            spec.setIndicator(indicator);
            tabHost.addTab(spec);

            spec = tabHost.newTabSpec(activity.getString(R.string.about_program));
            spec.setContent(R.id.info_container);
            indicator = twoPane ? activity.getString(R.string.about_program) : "";
            spec.setIndicator(indicator);
            tabHost.addTab(spec);

            // Read after all tabs are added; this one height sets both the icon square and each
            // tab's height.
            final int heightHost = tabHost.getTabWidget().getMeasuredHeight();

            for (int i = 0; i < tabCount; i++) {
                title = tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                // Same test as twoPane, evaluated again for each tab.
                if (!AppContext.isSmallScreen() && tabletSize) {
                    @SuppressWarnings("ConstantConditions")
                    float dp = AppContext.context.getResources().getDimension(R.dimen.tab_bar_height);
                    tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) dp;
                } else {
                    // Without the language tab the icons start from the settings icon
                    int iconIndex = tabCount < 4 ? i + 1 : i;
                    int backgroundResource = -1;
                    // iconIndex is always 0 to 3 given the loop bounds, so one case always
                    // replaces the -1. altIcons chooses between the two resources for each
                    // position.
                    switch (iconIndex) {
                        case 3:
                            backgroundResource = activity.altIcons ? 2131165270
                                    : 2131165269;
                            break;
                        case 2:
                            backgroundResource = activity.altIcons ? 2131165311
                                    : 2131165310;
                            break;
                        case 1:
                            backgroundResource = activity.altIcons ? 2131165312
                                    : 2131165360;
                            break;
                        case 0:
                            backgroundResource = activity.altIcons ? 2131165314
                                    : 2131165313;
                    }

                    title.setBackgroundResource(backgroundResource);
                    // For example, a measured height of 100 px gives a 90 px square title inside a
                    // 100 px tab.
                    double iconSize = heightHost * 0.9;
                    title.setWidth((int) iconSize);
                    title.setHeight((int) iconSize);
                    tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = heightHost;
                }
            }

            // Selected only after every tab exists, so the index is valid in both three-tab and
            // four-tab layouts.
            tabHost.setCurrentTab(activity.currentTab);
        }
    }

    public TabLayoutListener(AboutActivity activity, TabWidget tabWidget) {
        this.activity = activity;
        this.tabWidget = tabWidget;
    }

}
