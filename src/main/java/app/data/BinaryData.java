/*
 * Holds a byte array that callers read through a getter.
 */
package app.data;

public class BinaryData {

    private byte[] _bytes;

    public BinaryData(){ }

    public byte[] getBytes(){
        return _bytes;
    }
}
