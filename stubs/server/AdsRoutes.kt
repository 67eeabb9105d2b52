// Stand-in back end: the endpoints of the ads jobs (see BackendStandIn).
package server

internal fun BackendStandIn.adsRoutes() {
}
