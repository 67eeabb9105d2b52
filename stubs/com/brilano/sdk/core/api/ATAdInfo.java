// Stand-in for the Brilano (AnyThink-style) ad SDK's ATAdInfo (com.brilano.sdk is not served by any registry).
// Details of a shown ad; none are ever shown here.
package com.brilano.sdk.core.api;

public class ATAdInfo {
}
