// Stand-in for the Xposed API (not served). callMethod does the real reflective call; findAndHookMethod keeps
// the hook, and runHooks is the host's part: it runs the kept hooks of a method for an object.
package de.robv.android.xposed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class XposedHelpers {

    private static final Map<Method, List<XC_MethodHook>> hooks = new LinkedHashMap<>();

    public static Object callMethod(Object obj, String methodName, Class<?>[] parameterTypes, Object... args) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method.invoke(obj, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // A failure inside the called method comes out as a RuntimeException here, whereas
                // Xposed throws its InvocationTargetError.
                throw new RuntimeException(e.getCause());
            }
        }
        throw new NoSuchMethodError(obj.getClass().getName() + "#" + methodName + Arrays.toString(parameterTypes));
    }

    public static void findAndHookMethod(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        int count = parameterTypesAndCallback.length - 1;
        Class<?>[] parameterTypes = new Class<?>[count];
        for (int i = 0; i < count; i++) {
            // Xposed also accepts class names as strings here, but this stub casts every entry to
            // Class.
            parameterTypes[i] = (Class<?>) parameterTypesAndCallback[i];
        }
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            // Only stores the callback; Xposed's version hooks the method itself and returns an
            // Unhook.
            hooks.computeIfAbsent(method, m -> new ArrayList<>()).add((XC_MethodHook) parameterTypesAndCallback[count]);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName + Arrays.toString(parameterTypes));
        }
    }

    public static void runHooks(Object thisObject, String methodName, Object... args) throws Throwable {
        for (Map.Entry<Method, List<XC_MethodHook>> entry : hooks.entrySet()) {
            Method method = entry.getKey();
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length
                    && method.getDeclaringClass().isInstance(thisObject)) {
                XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
                param.thisObject = thisObject;
                param.args = args;
                for (XC_MethodHook hook : entry.getValue()) {
                    hook.beforeHookedMethod(param);
                }
                for (XC_MethodHook hook : entry.getValue()) {
                    hook.afterHookedMethod(param);
                }
            }
        }
    }
}
