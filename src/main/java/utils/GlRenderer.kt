/*
 * Reads the GPU's renderer and vendor strings by setting up a temporary EGL display, an OpenGL ES
 * 2 context and a 1x1 pbuffer surface, making them current and calling glGetString. Both
 * properties read one lazily computed pair, and any failure along the way yields null for both.
 */
package utils

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20

/** The GPU's renderer and vendor names, read once from a small offscreen OpenGL ES context. */
object GlRenderer {
    /**
     * Lazy, so the EGL work runs once, on the first read of either property, and a null pair from
     * a failure is kept too.
     */
    private val names: Pair<String?, String?> by lazy { query() }

    /** e.g. "Adreno (TM) 650"; null when no GL context can be made. */
    @JvmStatic
    val renderer: String? get() = names.first

    /** e.g. "Qualcomm"; null when no GL context can be made. */
    @JvmStatic
    val vendor: String? get() = names.second

    private fun query(): Pair<String?, String?> {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) return null to null
        try {
            val version = IntArray(2)
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) return null to null
            val attribs = intArrayOf(
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            // Asks for at most one config that supports ES 2 and pbuffers; a count of zero means
            // none matched.
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) return null to null
            val context = EGL14.eglCreateContext(
                display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
            )
            // glGetString reads from the context current on this thread, and making a context
            // current needs a surface.
            val surface = EGL14.eglCreatePbufferSurface(display, configs[0], intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0)
            try {
                if (!EGL14.eglMakeCurrent(display, surface, surface, context)) return null to null
                return GLES20.glGetString(GLES20.GL_RENDERER) to GLES20.glGetString(GLES20.GL_VENDOR)
            } finally {
                // Unbinds before destroying, so nothing stays current on the calling thread.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(display, surface)
                EGL14.eglDestroyContext(display, context)
            }
        } catch (e: Exception) {
            return null to null
        } finally {
            // Runs on every exit after the display is obtained, including the early null returns.
            EGL14.eglTerminate(display)
        }
    }
}
