/*
 * TopicFilter.filter fills it column by column: count is the number of child rows, and locked
 * comes from need_pay.
 */
package model;

import java.util.List;

/**
 * One row of the topic list. path holds the ancestor titles, root first.
 */
public class Topic {
    public int id;
    public int parentId;
    public String title;
    public String description;
    public int count;
    public boolean isLeaf;
    public boolean locked;
    public List<String> path;
}
