package util

/**
 * Called by PremiumPurchaseWebViewActivity.dispatchAction(), which nothing calls; no caller shows what
 * is dispatched, so there is nothing to do here (see NOTES-r11).
 */
object ActionDispatcher {
    @JvmStatic
    fun dispatch() {
    }
}
