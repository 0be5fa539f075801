package app.dom;

import app.parser.ParamHook;

public class DocumentHolder extends Context2 {

    public final ParamHook paramHook;

    public DocumentHolder(ParamHook paramHook) {
        this.paramHook = paramHook;
    }
}
