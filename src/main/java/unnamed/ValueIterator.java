/*
 * Walks every value of an AbstractMapBasedMultimap through its map's key-to-collection entries,
 * moving to the next entry only when the current collection is used up. remove deletes the last
 * value from its collection, drops the key's entry once that collection is empty and decrements
 * the registry's size.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ValueIterator implements Iterator {
    public final AbstractMapBasedMultimap registry;
    public final Iterator entries;
    public Object currentKey;
    public Collection currentCollection;
    public Iterator valueIterator;

    public ValueIterator(AbstractMapBasedMultimap registry) {
        this.registry = registry;
        this.entries = registry.map.entrySet().iterator();
        this.currentKey = null;
        this.currentCollection = null;
        // Starting with an empty iterator makes the first next pull the first map entry.
        this.valueIterator = EmptyModifiableIterator.INSTANCE;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Depends on every stored collection being non-empty, which remove keeps by dropping
        // emptied entries.
        return this.entries.hasNext() || this.valueIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.entries.next();
            Object key = entry.getKey();
            this.currentKey = key;
            Collection collection = (Collection) entry.getValue();
            this.currentCollection = collection;
            this.valueIterator = collection.iterator();
        }
        return this.valueIterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.valueIterator.remove();
        Collection collection = this.currentCollection;
        if (collection.isEmpty()) {
            this.entries.remove();
        }
        this.registry.size--;
    }
}
