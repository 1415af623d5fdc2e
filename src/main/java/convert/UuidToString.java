package convert;

import java.util.UUID;

public class UuidToString extends Converter<String, UUID> {
    public UuidToString() {
    }

    /**
     * Convert the Java data structure to its data representation; null stays null.
     */
    @Override
    public String toData(UUID instance) {
        // Canonical 36-character lowercase hex form with hyphens, grouped 8-4-4-4-12.
        return instance == null? null : instance.toString();
    }
}
