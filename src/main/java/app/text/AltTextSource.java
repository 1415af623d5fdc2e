/*
 * Overrides the inherited getText so its text comes from StringHelper.apply on an empty string.
 */
package app.text;

import strings.StringHelper;

public class AltTextSource extends SizeUtils {
    @Override
    public String getText() {
        return StringHelper.apply("");
    }
}
