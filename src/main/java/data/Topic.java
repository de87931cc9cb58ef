/*
 * Pairs a language with two topic ids and opens that language's SQLite database on demand. Open
 * handles are cached per language in a static map shared by all instances, so a Topic built for
 * each lookup reuses the handle. The first open of a new file creates and fills the topic table
 * before the handle is cached.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import billing.AppContext;

/**
 * The topic shown in one content language: topicId is the shown sample, selectedTopicId the topic
 * whose list holds it. Each language has its own database, filled from res/raw/topics_(langId)
 * when it is first opened.
 */
public class Topic {

    private static final Map<Integer, SQLiteDatabase> databases = new HashMap<>();

    public final int langId;
    public final int topicId;
    public final int selectedTopicId;

    public Topic(int langId, int topicId, int selectedTopicId) {
        this.langId = langId;
        this.topicId = topicId;
        this.selectedTopicId = selectedTopicId;
    }

    public SQLiteDatabase getDatabase() {
        // The lock on the map keeps two threads from opening and seeding the same language at
        // once; a closed handle is reopened instead of returned.
        synchronized (databases) {
            SQLiteDatabase db = databases.get(langId);
            if (db == null || !db.isOpen()) {
                Context context = AppContext.context;
                db = context.openOrCreateDatabase("topics_" + langId + ".db", Context.MODE_PRIVATE, null);
                // A new database file reports version 0, so seeding runs once per file; the
                // version set after seeding stops later opens from seeding again.
                if (db.getVersion() == 0)
                    seed(context, db);
                databases.put(langId, db);
            }
            return db;
        }
    }

    /**
     * Each seed line is "id|parent|need_pay|title|description|code"; an empty code marks a topic
     * with children, and "\n" in the code stands for a line break.
     */
    private void seed(Context context, SQLiteDatabase db) {
        // getIdentifier gives 0 when topics_(langId) is absent, and openRawResource then throws.
        int seedId = context.getResources().getIdentifier("topics_" + langId, "raw", context.getPackageName());
        String text;
        try (InputStream in = context.getResources().openRawResource(seedId)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        db.beginTransaction();
        try {
            db.execSQL("create table topic (id_topic integer primary key, parent integer, title text, " +
                    "description text, code text, need_pay integer)");
            for (String line : text.split("\n")) {
                // The limit of 6 keeps any later | inside the code field, so 5|2|0|T|D|a|b gives
                // the code a|b. Lines with fewer fields, such as a trailing blank line, are
                // skipped.
                String[] f = line.split("\\|", 6);
                if (f.length < 6) continue;
                db.execSQL("insert into topic (id_topic, parent, need_pay, title, description, code) " +
                        "values (?, ?, ?, ?, ?, ?)", new Object[]{f[0], f[1], f[2], f[3], f[4],
                        f[5].isEmpty() ? null : f[5].replace("\\n", "\n")});
            }
            // The version and success are marked last, so an exception during seeding ends the
            // transaction unmarked.
            db.setVersion(1);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
