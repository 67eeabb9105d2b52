/*
 * Every setter writes into one Bundle, so reusing a key replaces its earlier value; the String
 * setters under their various names all behave alike.
 */
package app.analytics2

import android.os.Bundle

/** Collects the parameters of one analytics event into a Bundle. */
class EventBuilder {
    private val bundle = Bundle()

    fun param(key: String, value: String?) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: Double) = bundle.putDouble(key, value)

    fun param(key: String, value: Bundle) = bundle.putBundle(key, value)

    fun putString(key: String, value: String?) = bundle.putString(key, value)

    fun putLong(key: String, value: Long) = bundle.putLong(key, value)

    fun put(key: String, value: String?) = bundle.putString(key, value)

    operator fun set(key: String, value: String?) = bundle.putString(key, value)

    /**
     * Returns the held Bundle itself, not a copy, so setters called afterwards still change it.
     */
    fun build(): Bundle = bundle
}
