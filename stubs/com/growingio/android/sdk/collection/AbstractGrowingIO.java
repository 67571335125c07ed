// Stand-in for GrowingIO's tracker instance (analytics SDK, not on Maven Central): it keeps the values it is given and sends nothing.
package com.growingio.android.sdk.collection;

import java.util.HashMap;
import java.util.Map;

public class AbstractGrowingIO {

    private static final AbstractGrowingIO INSTANCE = new AbstractGrowingIO();

    private String userId;
    private final Map<Object, String> pageNames = new HashMap<>();
    private final Map<Object, Map<String, Object>> pageVariables = new HashMap<>();

    protected AbstractGrowingIO() {
    }

    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    public AbstractGrowingIO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AbstractGrowingIO setPageName(Object page, String name) {
        pageNames.put(page, name);
        return this;
    }

    public AbstractGrowingIO setPageVariable(Object page, String key, String value) {
        Map<String, Object> vars = pageVariables.get(page);
        if (vars == null) {
            vars = new HashMap<>();
            pageVariables.put(page, vars);
        }
        vars.put(key, value);
        return this;
    }
}
