/*
 * Contract for refreshing a topic list, setting its search query and reading its selected topic
 * id.
 */
package app.topics;

public interface TopicListener {

    void refresh();
    void setSearchQuery(String searchQuery);
    int getSelectedTopicId();

}
