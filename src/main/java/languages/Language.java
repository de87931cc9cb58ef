/*
 * AppContext.getLanguage builds it from a 1-based id and the matching entry of the languages
 * array.
 */
package languages;

/**
 * A content language: its id and the name shown to the user.
 */
public final class Language {
    public final int id;
    public final String name;

    public Language(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
