/*
 * A fixed list of three filter parameter keys, held in a public, non-final array.
 */
package app.storage;

import filter2.FilterKeys;

public class KeyList {
    /**
     * filter param key list
     */
    public static String[] names = new String[]{
            FilterKeys.WHITENING,
            FilterKeys.BLUR,
            FilterKeys.SMOOTHING
    };
}
