package app.table;

public final class KindEighteen {

    public static final SlotWriter KIND = new SlotWriter(-1, -1, -1, 1, 4, 2);
}
