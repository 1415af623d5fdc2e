package convert;

public class CharacterToString extends Converter<String, Character> {
    public CharacterToString() {
    }

    /**
     * Convert the Java data structure to its data representation; null stays null.
     */
    @Override
    public String toData(Character instance) {
        // A non-null input always gives a one-character string, e.g. 'a' becomes "a".
        return (instance == null)? null : (new String(new char[]{instance}));
    }
}
