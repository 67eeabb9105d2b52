// Stand-in back end: the endpoints of the sport jobs (see BackendStandIn).
package server

internal fun BackendStandIn.sportRoutes() {
}
