/*
 * Static holder of the one TopicSelection that every screen edits, plus the queue of topics that
 * MainActivity fills at start.
 */
package data;

import java.util.LinkedList;
import java.util.Queue;

import billing.AppContext;

/**
 * The shared selection, and the topic ids still to open when the last topic is reopened at start.
 */
public final class TopicRepository {

    private static final TopicSelection selection = new TopicSelection();

    public static Queue<Integer> pendingTopics = new LinkedList<>();

    public static TopicSelection getSelection() {
        return selection;
    }

    public static Topic current() {
        // Builds a fresh Topic on every call from the language and the selection of that moment.
        return new Topic(AppContext.langId, selection.subTopicId, selection.topicId);
    }
}
