// Stand-in for the Brilano (AnyThink-style) ad SDK's ATNetworkConfirmInfo (com.brilano.sdk is not served by any registry).
// Details a network passes with a download confirmation.
package com.brilano.sdk.core.api;

public class ATNetworkConfirmInfo {
}
