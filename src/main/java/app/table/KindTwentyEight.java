package app.table;

public final class KindTwentyEight {

    public static final SlotWriter KIND = new SlotWriter(-1, 1, -1, -1, -1, -1);
}
