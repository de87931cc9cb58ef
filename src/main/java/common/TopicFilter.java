/*
 * Runs one query per request on the current language's database and turns each row into a
 * model.Topic. The query text and the shared selection decide which list comes back, and every row
 * then gets its ancestor titles through one extra query per level.
 */
package common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import billing.AppContext;
import billing.PrefStore;
import data.TopicRepository;
import data.TopicSelection;
import model.Topic;

/**
 * Loads the rows of the topic list: the children of the selected topic, the topics whose title
 * holds the search query, or the bookmarks when topic 1000 is selected.
 */
public final class TopicFilter {

    /**
     * Column 4 is 1 when the topic has no code, and column 6 counts the topic's children, so one
     * query gives both the leaf state and the child count.
     */
    private static final String COLUMNS = "select id_topic, parent, title, description, code is null, need_pay, " +
            "(select count(*) from topic c where c.parent = t.id_topic) from topic t where ";

    public static List<Topic> filter(String query) {
        TopicSelection selection = TopicRepository.getSelection();
        SQLiteDatabase db = TopicRepository.current().getDatabase();
        Cursor cursor;
        // A non-empty query wins over both other cases. The text is wrapped as %query%, so
        // SQLite's like matches any title containing it, case-insensitively for ASCII.
        if (query.length() > 0) {
            cursor = db.rawQuery(COLUMNS + "title like ? order by id_topic", new String[]{"%" + query + "%"});
        } else if (selection.topicId == 1000) {
            Set<String> ids = PrefStore.getBestList(AppContext.appId);
            // One placeholder per bookmark: three ids give ?,?,? and are bound in the set's order.
            String marks = String.join(",", Collections.nCopies(ids.size(), "?"));
            cursor = db.rawQuery(COLUMNS + "id_topic in (" + marks + ") order by id_topic", ids.toArray(new String[0]));
        } else {
            cursor = db.rawQuery(COLUMNS + "parent = ? order by id_topic", new String[]{"" + selection.topicId});
        }
        List<Topic> topics = new ArrayList<>();
        while (cursor.moveToNext()) {
            Topic topic = new Topic();
            topic.id = cursor.getInt(0);
            topic.parentId = cursor.getInt(1);
            topic.title = cursor.getString(2);
            topic.description = cursor.isNull(3) ? "" : cursor.getString(3);
            // code is null yields 0 when code is present, so a topic with code is a leaf.
            topic.isLeaf = cursor.getInt(4) == 0;
            topic.locked = cursor.getInt(5) > 0;
            topic.count = cursor.getInt(6);
            topic.path = path(db, topic.parentId);
            topics.add(topic);
        }
        cursor.close();
        return topics;
    }

    /**
     * The titles from the root down to the given topic.
     */
    private static List<String> path(SQLiteDatabase db, int topicId) {
        List<String> path = new ArrayList<>();
        // Walks up the parent links, inserting each title at the front. For parent 12 under 3
        // under 0 the result is [title of 3, title of 12]; a missing row stops the walk early.
        while (topicId > 0) {
            Cursor cursor = db.rawQuery("select parent, title from topic where id_topic = ?", new String[]{"" + topicId});
            if (!cursor.moveToFirst()) {
                cursor.close();
                break;
            }
            path.add(0, cursor.getString(1));
            topicId = cursor.getInt(0);
            cursor.close();
        }
        return path;
    }
}
