/*
 * Serves two screens from one class, chosen by the ACTIVITY_INFO extra. Started without the extra,
 * it is the app's entry: it restores the stored language, resets the selection to the root and
 * queues the path back to the last topic. With false it shows the selected topic's children, a
 * search field, ads and a review part. With true it shows the selected leaf's sample, with a tab
 * for each language that has it. The shared selection in TopicRepository carries the topic from
 * screen to screen.
 */
package ru.code_samples.obraztsov_develop.codesamples;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.json.JSONArray;

import java.util.LinkedList;

import app.topics.AdFragment;
import app.topics.ReviewFragment;
import app.topics.TabChangeListener;
import app.topics.TabSetupListener;
import app.topics.TopicListFragment;
import billing.AppContext;
import billing.PrefStore;
import data.Topic;
import data.TopicRepository;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * Lists the children of the selected topic with a search field, or, started with ACTIVITY_INFO
 * true, shows the selected leaf's sample with one tab per language that has it.
 */
public class MainActivity extends q0.f_2 implements SampleFragment.Host {

    public TabHost tabHost;
    public TabWidget tabWidget;
    /** The ids of the languages that have the shown sample. */
    public JSONArray languages = new JSONArray();
    public SampleFragment content;
    /** Set once the language tabs are built, so the first tab selection is not checked for pay. */
    public boolean contentReady = false;
    public String currentTabTag;
    public int langId;
    /** The topic whose list this screen shows. */
    private int listTopicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The context is set before anything reads resources, and the theme before super.onCreate
        // so that it covers the window.
        AppContext.context = AppContext.currentActivity = this;
        setTheme(PrefStore.isDarkTheme() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        if (!getIntent().hasExtra("ACTIVITY_INFO")) {
            // app start: restore the language and reopen the last topic
            AppContext.langId = PrefStore.prefs().getInt("lastIdLang", AppContext.langId);
            TopicRepository.getSelection().topicId = 0;
            // When no topic is stored the id is -1, and the queue comes back empty.
            TopicRepository.pendingTopics = pathTo(PrefStore.getLastTopicId());
        }
        langId = AppContext.langId;
        currentTabTag = "" + langId;
        // Kept so that onRestart can put this screen's topic back into the shared selection.
        listTopicId = TopicRepository.getSelection().topicId;

        if (getIntent().getBooleanExtra("ACTIVITY_INFO", false)) {
            setContentView(R.layout.activity_sample);
            // Each language id from 1 to the number of languages is tried in its own database,
            // which is opened and seeded if needed. A title for subTopicId means the sample exists
            // in that language.
            for (int id = 1; id <= getResources().getStringArray(R.array.languages).length; id++)
                if (title(id, TopicRepository.getSelection().subTopicId) != null)
                    languages.put(id);
            tabHost = findViewById(android.R.id.tabhost);
            tabHost.setup();
            tabWidget = tabHost.getTabWidget();
            tabHost.setOnTabChangedListener(new TabChangeListener(this));
            tabWidget.getViewTreeObserver().addOnGlobalLayoutListener(new TabSetupListener(this));
            content = new SampleFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, content).commit();
            // The commit runs later, so content has no view yet at this point and only the title
            // is updated.
            updateContent();
            return;
        }

        setContentView(R.layout.activity_main);
        // When the topic has no row in this language, the default title stays.
        String title = title(langId, listTopicId);
        if (title != null)
            setTitle(title);
        final TopicListFragment list = new TopicListFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.list_container, list)
                .add(R.id.ad_container, new AdFragment())
                .add(R.id.review_container, new ReviewFragment())
                .commit();
        ((EditText) findViewById(R.id.search_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit passes the whole field text to the list, including an empty text once
                // the field is cleared.
                list.setSearchQuery(s.toString());
            }
        });
        AdFragment.loadAds();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // getActionBar is null when the theme gives no framework action bar, so the back arrow
        // appears only when the setting is on and a bar exists.
        if (PrefStore.isBackButton() && getActionBar() != null)
            getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContext.context = AppContext.currentActivity = this;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back on this screen: its topic is the selection again
        TopicRepository.getSelection().topicId = listTopicId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The arrow enabled in onPostCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the sample in langId.
     */
    public void updateContent() {
        // Reads the langId field, so setting that field before the call shows another language.
        // The code is refreshed only once the fragment has a view.
        String title = title(langId, TopicRepository.getSelection().subTopicId);
        if (title != null)
            setTitle(title);
        if (content != null && content.getView() != null)
            content.refreshCode();
    }

    @Override
    public void onMenuButtonClick() {
        startActivity(AboutActivity.createIntent(this));
    }

    /**
     * The topic's title in the given language, or null when that language lacks it.
     */
    private static String title(int langId, int topicId) {
        // The Topic is built only to reach that language's database; its ids do not affect the
        // query.
        Cursor cursor = new Topic(langId, topicId, topicId).getDatabase()
                .rawQuery("select title from topic where id_topic = ?", new String[]{"" + topicId});
        String title = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return title;
    }

    /**
     * The ids of the topics from the root's child down to topicId.
     */
    private static LinkedList<Integer> pathTo(int topicId) {
        // Walks up the parent links, adding each id at the front: topic 42 under 7 under 0 gives
        // [7, 42]. A missing row ends the walk as if the parent were 0.
        LinkedList<Integer> path = new LinkedList<>();
        Topic topic = TopicRepository.current();
        while (topicId > 0) {
            path.addFirst(topicId);
            Cursor cursor = topic.getDatabase()
                    .rawQuery("select parent from topic where id_topic = ?", new String[]{"" + topicId});
            topicId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            cursor.close();
        }
        return path;
    }
}
