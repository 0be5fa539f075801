package app.codec;

import java.util.HashMap;

public final class ByteArrayMap extends HashMap {

    public ByteArrayMap(int capacity) {
        super(capacity);
    }
}
