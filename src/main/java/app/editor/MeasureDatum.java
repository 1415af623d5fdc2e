/*
 * Names which side of a view stays fixed under an aspect ratio; fromValue maps the int attribute
 * codes 1 and 2 to width and height, and any other code to DATUM_AUTO.
 */
package app.editor;

public enum  MeasureDatum {
    DATUM_AUTO(0),
    DATUM_WIDTH(1),
    DATUM_HEIGHT(2);

    final int value;

    private MeasureDatum(int value) {
        this.value = value;
    }

    public static MeasureDatum fromValue(int value) {
        if (value == DATUM_WIDTH.value) {
            return DATUM_WIDTH;
        }

        if (value == DATUM_HEIGHT.value) {
            return DATUM_HEIGHT;
        }

        return DATUM_AUTO;
    }
}
