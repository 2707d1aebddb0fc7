/*
 * Stand-in for the Robust hot-fix runtime. Every patchable method asks proxy(...) first: with no
 * redirect set on its class, or one that does not take this method, the answer is "not supported"
 * and the method runs its own body.
 */
package com.q1.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect == null) {
            return result;
        }
        String methodName = methodName(current, redirect, isStatic, methodNumber);
        Object[] callArgs = withReceiver(args, current, isStatic);
        if (redirect.isSupported(methodName, callArgs)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodName, callArgs);
        }
        return result;
    }

    private static String methodName(Object current, ChangeQuickRedirect redirect, boolean isStatic, int methodNumber) {
        String className = current != null ? current.getClass().getName() : redirect.getClass().getName();
        return className + ":" + methodNumber + ":" + isStatic;
    }

    /**
     * An instance method's receiver goes last, after the method's own arguments.
     */
    private static Object[] withReceiver(Object[] args, Object current, boolean isStatic) {
        Object[] own = args == null ? new Object[0] : args;
        if (isStatic) {
            return own;
        }
        Object[] all = new Object[own.length + 1];
        System.arraycopy(own, 0, all, 0, own.length);
        all[own.length] = current;
        return all;
    }
}
