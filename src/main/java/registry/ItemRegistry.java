/*
 * Keeps names and filter types in two parallel lists; add appends to both, so index i pairs a name
 * with its item.
 */
package registry;

import java.util.LinkedList;
import java.util.List;

public class ItemRegistry {

    public List<String> names = new LinkedList<>();
    public List<FilterType> items = new LinkedList<>();

    public void add(String name, FilterType item) {
        this.names.add(name);
        this.items.add(item);
    }

}
