/* Stand-in server: the paths of points mall, recharges, records and profile (issue 8); see StandInServer. */
package server;

final class MallRoutes {

    static void register(StandInServer server) {
    }
}
