package app.table;

public final class KindFive {

    public static final SlotWriter KIND = new SlotWriter(8, 7, 6, 2, 5, -1);
}
