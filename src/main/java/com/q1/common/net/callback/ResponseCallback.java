package com.q1.common.net.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Result of one HTTP request, called on the main thread: onStart, then onSuccess or onFailure, then onFinish.
 * T is the type the response body is parsed into (see getType).
 */
public abstract class ResponseCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    /**
     * @param code the HTTP status, or -1 when no answer came (network error) or it did not parse
     */
    public abstract void onFailure(int code, Throwable t);

    public void onFinish() {
    }

    /**
     * The body type: T as bound by the concrete (e.g. anonymous) subclass; Object when it is not spelled out.
     */
    public Type getType() {
        return typeArgument(getClass(), ResponseCallback.class);
    }

    /**
     * The type that cls binds to the first type parameter of the generic class or interface target,
     * following superclasses and interfaces; Object.class when it cannot be found.
     */
    public static Type typeArgument(Class<?> cls, Class<?> target) {
        Type found = find(cls, target);
        return found instanceof Class || found instanceof ParameterizedType ? found : Object.class;
    }

    private static Type find(Type type, Class<?> target) {
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : type instanceof Class ? (Class<?>) type : null;
        if (raw == null) {
            return null;
        }
        if (raw == target) {
            return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        }
        Type[] supers = raw.getGenericInterfaces();
        Type[] all = new Type[supers.length + 1];
        System.arraycopy(supers, 0, all, 0, supers.length);
        all[supers.length] = raw.getGenericSuperclass();
        for (Type sup : all) {
            Type t = find(sup, target);
            if (t instanceof TypeVariable && type instanceof ParameterizedType) {
                // the supertype passes one of raw's own parameters on: take what type binds to it
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    if (vars[i].equals(t)) {
                        return ((ParameterizedType) type).getActualTypeArguments()[i];
                    }
                }
            }
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
