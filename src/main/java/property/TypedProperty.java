package property;

/**
 * A typed column of a model/ table.
 */
public class TypedProperty<T> extends t9.b_2<T> implements QueryProperty {

    public TypedProperty(Class<?> table, String column) {
        super(table, column);
    }
}
