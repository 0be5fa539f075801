package app.table;

public final class KindTwentyOne {

    public static final SlotWriter KIND = new SlotWriter(-1, -1, 1, -1, -1, -1);
}
