/*
 * Wraps a list so that map can turn it item by item into a new Linq, and join can then turn it
 * into one string.
 */
package com.vallerix.net.net;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that is converted item by item and joined into text.
 */
public final class Linq {
    public interface Converter {
        Object convert(Object item);
    }

    private final List<?> items;

    private Linq(List<?> items) {
        // A null list becomes an empty one; a given list is stored as it is, not copied, so later
        // changes to it show through.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public static Linq of(List<?> items) {
        return new Linq(items);
    }

    public Linq map(Converter converter) {
        List<Object> converted = new ArrayList<>();
        for (Object item : items) {
            converted.add(converter.convert(item));
        }
        return new Linq(converted);
    }

    public String join(String separator) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            // A separator goes in only once some text exists, so items "", "a" and "b" joined by
            // "," give "a,b". A null item appends "null".
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
