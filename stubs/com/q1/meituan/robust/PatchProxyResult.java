/*
 * Stand-in for the Robust hot-fix runtime: the answer of PatchProxy.proxy.
 */
package com.q1.meituan.robust;

public class PatchProxyResult {
    /**
     * True when a patch ran the method; result then holds its return value.
     */
    public boolean isSupported;
    public Object result;
}
