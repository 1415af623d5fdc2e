/*
 * getCategories returns the stored list itself, which is null when the field was never filled.
 */
package models;

import java.util.List;

/** assets/share/indexshare.json: the share screen's category list. */
public class ShareConfig {
    private List<ShareCategory> categories;

    public List<ShareCategory> getCategories() {
        return categories;
    }
}
