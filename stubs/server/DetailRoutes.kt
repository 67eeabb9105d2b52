// Stand-in back end: the endpoints of the detail jobs (see BackendStandIn).
package server

internal fun BackendStandIn.detailRoutes() {
}
