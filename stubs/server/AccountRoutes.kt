// Stand-in back end: the endpoints of the account jobs (see BackendStandIn).
package server

internal fun BackendStandIn.accountRoutes() {
}
