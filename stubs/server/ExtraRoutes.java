/* Stand-in server: the paths of the screens nothing opens (issue 11); see StandInServer. */
package server;

final class ExtraRoutes {

    static void register(StandInServer server) {
    }
}
