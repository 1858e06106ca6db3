/* Stand-in server: the paths of start and account (issue 5); see StandInServer. */
package server;

final class AccountRoutes {

    static void register(StandInServer server) {
    }
}
