/* Stand-in server: the paths of home, courses, news and live lists (issue 6); see StandInServer. */
package server;

final class HomeRoutes {

    static void register(StandInServer server) {
    }
}
