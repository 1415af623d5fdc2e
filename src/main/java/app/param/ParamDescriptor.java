/*
 * Stores the label and a hidden flag that is the inverse of the constructor's enabled argument.
 */
package app.param;

/** Common part of every effect parameter: its label and whether the parameter screen hides it. */
public class ParamDescriptor {
    public String name;
    public boolean hidden;

    public ParamDescriptor(String name, boolean enabled) {
        this.name = name;
        this.hidden = !enabled;
    }

    public String getLabel() {
        return name;
    }
}
