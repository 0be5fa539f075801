package app.collection;

import java.util.List;

public final class ListUtil {

    public static int[] toIntArray(List list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = (Integer) list.get(i);
        }
        return array;
    }
}
