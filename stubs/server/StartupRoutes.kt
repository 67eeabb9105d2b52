// Stand-in back end: the endpoints of the startup jobs (see BackendStandIn).
package server

internal fun BackendStandIn.startupRoutes() {
}
