/*
 * Builds a new mutable list of two frames on every call, so a caller's changes never reach the
 * next call; the default frame must stay in first position.
 */
package portraitutils;

import java.util.ArrayList;
import java.util.List;

import portraitmodel.DefaultPortrait;

/** The portrait frames shipped in the assets; the first is the screen's default frame. */
public final class DefaultPortraits {
    private DefaultPortraits() {
    }

    public static List<DefaultPortrait> getList() {
        List<DefaultPortrait> list = new ArrayList<>();
        list.add(new DefaultPortrait("neon/portrait/Portrait_frames_portrait_1.png"));
        list.add(new DefaultPortrait("neon/portrait/Portrait_frames_portrait_18.png"));
        return list;
    }
}
