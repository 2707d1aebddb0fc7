/*
 * Stand-in for the Robust hot-fix runtime (relocated under com.q1.meituan.robust), which no
 * registry here serves. A patch class implements this and is set on the patched class's static
 * changeQuickRedirect field; PatchProxy asks it whether it takes a method and lets it run it.
 */
package com.q1.meituan.robust;

public interface ChangeQuickRedirect {
    /**
     * @param methodName "className:methodNumber:isStatic" of the patched method
     */
    boolean isSupported(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
