package touch;

/** The layer transform under the name the comic layer screen uses. */
public class LayerSettings extends MotionHelper {
}
