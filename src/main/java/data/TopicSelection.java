/*
 * One shared instance lives in TopicRepository, and screens write its fields directly.
 */
package data;

/**
 * topicId is the topic whose list is shown, subTopicId the selected leaf.
 */
public class TopicSelection {
    public int topicId;
    public int subTopicId;
}
