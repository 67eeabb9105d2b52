package com.nornelix.daqiandy.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.nornelix.daqiandy.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    /** Bindings whose layouts hold a view class that is not compiled yet (see the report). */
    private val excluded = setOf<String>()

    @Test
    fun everyBindingInflatesItsLayoutWithAllViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val pkg = BindingInflateTest::class.java.`package`!!.name
        val dir = File(LayoutAdTagBinding::class.java.getResource("LayoutAdTagBinding.class")!!.toURI()).parentFile!!
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
            .filter { it !in excluded }.sorted()
        assertTrue(names.size > 50)
        for (name in names) {
            val cls = Class.forName("$pkg.$name")
            val binding = try {
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw AssertionError("$name: ${e.targetException}", e.targetException)
            }
            assertTrue(name, binding.root is View)
        }
    }
}
