/*
 * Immutable pair of a key, which DocumentsFragment matches to choose a page, and the title shown
 * in the list row.
 */
package app.terms;

public class DocumentItem {
    private String key;
    private String title;



    public DocumentItem(String key, String title) {
        super();
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
