/*
 * Lists the languages array; picking an entry changes the shared language id and stores it for the
 * next start.
 */
package ru.code_samples.obraztsov_develop.codesamples;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.topics.PrefsWriter;
import billing.AppContext;
import billing.PrefStore;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * Lists the content languages; a pick becomes the language and closes the screen.
 */
public class LocalsActivity extends q0.f_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContext.context = AppContext.currentActivity = this;
        setTheme(PrefStore.isDarkTheme() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.languages)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Positions start at 0 and language ids at 1, so the first entry gives id 1, matching
            // names[langId - 1] in AppContext.getLanguage.
            AppContext.langId = position + 1;
            // lastIdLang is the key MainActivity reads when the app starts.
            PrefsWriter.saveInt("lastIdLang", AppContext.langId);
            finish();
        });
        setContentView(list);
    }
}
