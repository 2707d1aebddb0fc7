/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Security endpoints.
 */
package com.q1.stubserver;

class SecurityRoutes {
    static void register(Q1StubServer server) {
    }
}
