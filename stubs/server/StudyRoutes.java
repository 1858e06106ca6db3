/* Stand-in server: the paths of cart, study, exams and live tasks (issue 7); see StandInServer. */
package server;

final class StudyRoutes {

    static void register(StandInServer server) {
    }
}
