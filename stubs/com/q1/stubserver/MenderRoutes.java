/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Mender endpoints.
 */
package com.q1.stubserver;

class MenderRoutes {
    static void register(Q1StubServer server) {
    }
}
