/* Stand-in for the JAXX runtime, written from its callers in 002_swing. */
package jaxx.runtime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;

import jaxx.runtime.context.DefaultJAXXContext;

/**
 * Helpers the screens call while they build themselves.
 */
public final class JAXXUtil {

    private JAXXUtil() {
    }

    /**
     * Makes the screen's delegate context fall back on the given parent context.
     */
    public static void initContext(JAXXObject ui, JAXXContext parentContext) {
        JAXXContext delegate = ui.getDelegateContext();
        if (delegate instanceof DefaultJAXXContext && parentContext != ui && parentContext != delegate) {
            ((DefaultJAXXContext) delegate).setParentContext(parentContext);
        }
    }

    /**
     * Applies each binding of the screen (starts it and pushes its value once).
     */
    public static void applyDataBinding(JAXXObject ui, Collection<String> bindingIds) {
        for (String id : new ArrayList<>(bindingIds)) {
            ui.applyDataBinding(id);
        }
    }

    /**
     * Returns the descriptor of a screen. The stand-in does not read the given string and returns
     * an empty descriptor.
     */
    public static JAXXObjectDescriptor decodeCompressedJAXXObjectDescriptor(String descriptor) {
        return new JAXXObjectDescriptor();
    }

    /**
     * Returns a listener of the given interface whose method {@code listenerMethodName} calls
     * {@code methodName} on {@code target} with the event. The other methods of the interface do
     * nothing.
     */
    public static <E extends EventListener> E getEventListener(Class<E> listenerClass, String listenerMethodName,
                                                               Object target, String methodName) {
        Method listenerMethod = null;
        for (Method m : listenerClass.getMethods()) {
            if (m.getName().equals(listenerMethodName) && m.getParameterCount() == 1) {
                listenerMethod = m;
            }
        }
        if (listenerMethod == null) {
            throw new IllegalArgumentException(listenerClass.getName() + " has no method " + listenerMethodName);
        }
        Method targetMethod = findMethod(target.getClass(), methodName, listenerMethod.getParameterTypes()[0]);
        Object proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass},
                (p, method, args) -> {
                    switch (method.getName()) {
                        case "equals":
                            return method.getParameterCount() == 1 && p == args[0];
                        case "hashCode":
                            return System.identityHashCode(p);
                        case "toString":
                            return listenerClass.getSimpleName() + "->" + methodName;
                        default:
                            break;
                    }
                    if (!method.getName().equals(listenerMethodName)) {
                        return null;
                    }
                    try {
                        return targetMethod.getParameterCount() == 0
                                ? targetMethod.invoke(target)
                                : targetMethod.invoke(target, args[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        return listenerClass.cast(proxy);
    }

    /** The method of the given name taking the event (or nothing), searched up the class hierarchy. */
    private static Method findMethod(Class<?> type, String name, Class<?> eventType) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Method noArg = null;
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name)) {
                    continue;
                }
                if (m.getParameterCount() == 1 && m.getParameterTypes()[0].isAssignableFrom(eventType)) {
                    m.setAccessible(true);
                    return m;
                }
                if (m.getParameterCount() == 0) {
                    noArg = m;
                }
            }
            if (noArg != null) {
                noArg.setAccessible(true);
                return noArg;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no method " + name);
    }
}
