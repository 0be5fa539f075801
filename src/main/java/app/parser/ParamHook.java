package app.parser;

public final class ParamHook {

    public final DefaultParamSource source;

    public ParamHook(DefaultParamSource source) {
        this.source = source;
    }
}
