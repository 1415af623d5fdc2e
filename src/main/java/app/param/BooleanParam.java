/*
 * Stores a plain boolean with its label.
 */
package app.param;

/** An on/off effect parameter. */
public class BooleanParam extends ParamDescriptor {
    public boolean value;

    public BooleanParam(String name, boolean value) {
        this(name, value, true);
    }

    /**
     * value is a boxed Boolean, so passing null throws NullPointerException when it is unboxed.
     */
    public BooleanParam(String name, Boolean value, boolean enabled) {
        super(name, enabled);
        this.value = value;
    }
}
