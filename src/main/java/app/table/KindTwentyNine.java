package app.table;

public final class KindTwentyNine {

    public static final SlotWriter KIND = new SlotWriter(-1, -1, -1, -1, 0, -1);
}
