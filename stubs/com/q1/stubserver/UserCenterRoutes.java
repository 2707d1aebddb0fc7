/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the UserCenter endpoints.
 */
package com.q1.stubserver;

class UserCenterRoutes {
    static void register(Q1StubServer server) {
    }
}
