package app.table;

public final class KindTwentyFive {

    public static final SlotWriter KIND = new SlotWriter(7, -1, -1, 1, 5, 2);
}
