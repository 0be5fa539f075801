package app.hook4;

public final class ModuleState {

    public static int mode;
}
