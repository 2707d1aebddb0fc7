/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the User endpoints.
 */
package com.q1.stubserver;

class UserRoutes {
    static void register(Q1StubServer server) {
    }
}
