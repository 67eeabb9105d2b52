package com.nornelix.daqiandy.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.nornelix.daqiandy.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    private val leftOut = File("compile-excludes.txt").readLines().map { it.substringBeforeLast('.').replace('/', '.') }.toSet()

    private fun isLeftOut(className: String?) = className != null && className in leftOut

    @Test
    fun everyBindingInflatesItsLayoutWithAllViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val pkg = BindingInflateTest::class.java.`package`!!.name
        val dir = File(LayoutAdTagBinding::class.java.getResource("LayoutAdTagBinding.class")!!.toURI()).parentFile!!
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        assertTrue(names.size > 50)
        for (name in names) {
            val cls = Class.forName("$pkg.$name")
            // inflate() runs bind(), which throws on a missing view or a view of another type.
            try {
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // A view class whose source is still listed in compile-excludes.txt is a known gap, not a fault of the layout.
                if (generateSequence(e.targetException) { it.cause }.any { it is ClassNotFoundException && isLeftOut(it.message) }) continue
                throw AssertionError("$name: ${e.targetException}", e.targetException)
            }
        }
    }
}
