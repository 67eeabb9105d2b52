// Stand-in back end: the endpoints of the home jobs (see BackendStandIn).
package server

internal fun BackendStandIn.homeRoutes() {
}
