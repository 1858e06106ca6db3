/* Stand-in server: the paths of train tickets (issue 10); see StandInServer. */
package server;

final class TrainRoutes {

    static void register(StandInServer server) {
    }
}
