/*
 * Stores one asset path, fixed at construction; getAssetPath returns it as given.
 */
package portraitmodel;

/** A portrait frame shipped in the assets. */
public class DefaultPortrait {
    private final String assetPath;

    public DefaultPortrait(String assetPath) {
        this.assetPath = assetPath;
    }

    /** Path under assets/, e.g. "neon/portrait/Portrait_frames_portrait_1.png". */
    public String getAssetPath() {
        return assetPath;
    }
}
