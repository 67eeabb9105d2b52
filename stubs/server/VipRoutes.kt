// Stand-in back end: the endpoints of the vip jobs (see BackendStandIn).
package server

internal fun BackendStandIn.vipRoutes() {
}
