/* Stand-in server: the paths of taxi hailing (issue 9); see StandInServer. */
package server;

final class TaxiRoutes {

    static void register(StandInServer server) {
    }
}
