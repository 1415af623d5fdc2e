/*
 * Exposes one category's name, which stays null until something fills the field.
 */
package models;

/** One "create more" entry of the share screen (assets/share/indexshare.json). */
public class ShareCategory {
    private String name;

    public String getName() {
        return name;
    }
}
