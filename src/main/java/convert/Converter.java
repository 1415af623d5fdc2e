/*
 * Base for one-way converters turning a model value into its data form.
 */
package convert;

public abstract class Converter<DataClass, ModelClass> {
    public Converter() {
    }

    public abstract DataClass toData(ModelClass instance);
}
