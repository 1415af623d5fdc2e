// Stand-in for the DBFlow IProperty (not served): a column of a table.
package t9;

public interface a_2 {
    String getColumn();
}
