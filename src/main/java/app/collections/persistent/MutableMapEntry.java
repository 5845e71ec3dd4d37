package app.collections.persistent;

import iterators.KeyValueEntry;
import iterators.MapCursor;
import iterators.NodeIterator;

import java.util.NoSuchElementException;

import markers.MutableEntry;

/**
 * Мутирующий Entry для persistent map.
 * Позволяет изменять значение value этого Entry, меняя его и в map.
 */
public final class MutableMapEntry extends KeyValueEntry implements MutableEntry {
    /**
     * The cursor whose builder receives writes from setValue; entries made for the same iteration
     * share it.
     */
    public final MapCursor map;
    public Object value;

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object newValue) {
        // The field is updated before any check, so getValue returns newValue even when the key is
        // no longer in the map.
        Object oldValue = this.value;
        this.value = newValue;
        // проверяем, не удалён ли элемент, и если нет, то обновляем value в map
        PersistentHashMapBuilderIterator builder = (PersistentHashMapBuilderIterator) map.builder;
        PersistentHashMapBuilder map = builder.map;
        final Object key = this.key;
        // если ключ из map уже удалён, то не вставляем повторно, just return oldValue
        if (!map.containsKey(key)) return oldValue;

        // When the iterator has no next element the path holds no current element, so a plain put
        // is enough.
        if (!builder.hasNext()) {
            // the iteration has no next element: directly replace data
            map.put(key, newValue);
        } else {
            final int currentElementIndex = builder.index;

            // The path points at the next element of the iteration, which is kept across the put:
            NodeIterator leaf = ((NodeIterator[]) builder.path)[currentElementIndex];
            if (!builder.hasNext()) throw new NoSuchElementException();
            // Read before put, because put may rebuild the nodes that leaf points into.
            Object currentElement = leaf.buffer[leaf.index];

            map.put(key, newValue);

            // заново находим путь итератора к текущему элементу в изменённом дереве
            builder.findPath(currentElement != null ? currentElement.hashCode() : 0, map.node, currentElement, 0);
        }
        // синхронизируем expectedModCount итератора с modCount map
        builder.expectedModCount = map.modCount;
        return oldValue;
    }

    public MutableMapEntry(MapCursor map, Object key, Object value) {
        super(1, key, value);
        this.map = map;
        this.value = value;
    }
}
