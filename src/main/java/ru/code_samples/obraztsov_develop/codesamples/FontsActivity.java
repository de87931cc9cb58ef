/*
 * Shows the fonts array as a plain list. The picked name is stored under fontKey, which
 * PrefStore.getFont reads.
 */
package ru.code_samples.obraztsov_develop.codesamples;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import billing.AppContext;
import billing.PrefStore;
import ru.code_samples.obraztsov_develop.codesamples_cplus_free.R;

/**
 * Lists the system font families; a pick becomes the code font and closes the screen.
 */
public class FontsActivity extends q0.f_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContext.context = AppContext.currentActivity = this;
        // The theme comes from the stored dark-mode flag and is set before super.onCreate.
        setTheme(PrefStore.isDarkTheme() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        final String[] fonts = getResources().getStringArray(R.array.fonts);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fonts));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The name is written with apply and the screen closes at once, so the font takes
            // effect wherever getFont is next read.
            PrefStore.prefs().edit().putString("fontKey", fonts[position]).apply();
            finish();
        });
        setContentView(list);
    }
}
