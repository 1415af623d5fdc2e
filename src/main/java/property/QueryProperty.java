package property;

/**
 * A column of a model/ table.
 */
public interface QueryProperty extends t9.a_2 {
}
