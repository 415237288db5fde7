/*
 * Bundles standalone static helpers in one companion object: view tree tags, OpenGL matrix
 * transforms about the point (0.5, 0.5), Application lookup, a lazily built shared
 * PreferenceAccess, main-thread checks, UTF-8 conversions and a reflective walk over a class's
 * annotations. Only the annotation walk links methods together. h hands each declared annotation
 * to r, r asks the visitor for a per-annotation visitor and passes it to s, and s reads every
 * element value, recursing into nested annotations and arrays and calling b to turn Class values
 * into ids that carry an array depth. Subclasses supply k and j.
 */
package com.bumptech.glide

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.opengl.Matrix
import android.os.Looper
import android.view.View
import androidx.emoji2.text.n_2
import androidx.lifecycle.LifecycleOwner
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R
import dg.ViewModelLookup
import dh.a0_2
import dh.y_2
import i4.PreferenceAccess
import i4.PreferenceProvider
import j4.s_2
import j4.x_2
import mi.z_2
import java.io.UnsupportedEncodingException

abstract class c_2 {

  companion object {

    /**
     * Counter that e() lowers by one, never below zero.
     */
    @JvmField
    var c = 0

    @Volatile
    @JvmField
    var d: PreferenceProvider? = null

    /**
     * Shared instance built by i(); volatile so a thread reading it outside the lock sees a fully
     * published object.
     */
    @Volatile
    @JvmField
    var e: PreferenceAccess? = null

    @JvmStatic
    fun t(view: View, lifecycleOwner: LifecycleOwner?) {
      // Stores the owner on the view under this id; passing null sets the tag to null.
      view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
    }

    @JvmStatic
    fun u(view: View, savedStateOwner: b3.e_2?) {
      view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner)
    }

    @JvmStatic
    fun p(m: FloatArray, angle: Float) {
      // Each Matrix call multiplies on the right, so points are first moved by -0.5, rotated by
      // angle degrees about z, then moved back; e.g. angle 90 maps (1, 0.5) to (0.5, 0) to (0,
      // 0.5) to (0.5, 1).
      Matrix.translateM(m, 0, 0.5f, 0.5f, 0f)
      Matrix.rotateM(m, 0, angle, 0f, 0f, 1f)
      Matrix.translateM(m, 0, -0.5f, -0.5f, 0f)
    }

    @JvmStatic
    fun q(m: FloatArray) {
      // Flips y about 0.5 by the same right-multiplied order, so y becomes 1 - y; e.g. y = 0 maps
      // to 1 and y = 0.25 to 0.75.
      Matrix.translateM(m, 0, 0f, 0.5f, 0f)
      Matrix.scaleM(m, 0, 1f, -1f, 1f)
      Matrix.translateM(m, 0, -0f, -0.5f, 0f)
    }

    @JvmStatic
    fun f(context: Context, klass: Class<*>): Any? {
      // The application context is usually the Application itself; otherwise the loop unwraps
      // ContextWrapper base contexts until one is an Application, and throws IllegalStateException
      // as soon as it meets a context that is not a wrapper, including a null base.
      val appContext = context.applicationContext
      val application: Application
      if (appContext is Application) {
        application = appContext
      } else {
        var baseContext: Context? = appContext
        // Unwrap context wrappers until the Application is reached
        do {
          if (baseContext !is ContextWrapper) {
            throw IllegalStateException("Could not find an Application in the given context: $appContext")
          }
          baseContext = baseContext.baseContext
        } while (baseContext !is Application)
        application = baseContext as Application
      }
      return ViewModelLookup.get(application, klass)
    }

    @JvmStatic
    fun i(context: Context): PreferenceAccess {
      // Double-checked locking: the first read skips the lock once the instance exists, and the
      // second read inside the lock keeps two racing threads from each building one; only the
      // application context is handed to the new instance.
      val appContext = context.applicationContext
      var instance = e
      if (instance == null) {
        synchronized(PreferenceAccess::class.java) {
          instance = e
          if (instance == null) {
            instance = PreferenceAccess(n_2(appContext, 1), 0)
            e = instance
          }
        }
      }
      return instance!!
    }

    /**
     * True only when the calling thread is the same Thread object as the main looper's.
     */
    @JvmStatic
    fun g(): Boolean =
      Looper.getMainLooper().thread === Thread.currentThread()

    @JvmStatic
    fun a() {
      z_2.g("Not in application's main thread", g())
    }

    /**
     * l, n, o and m share one shape: each passes its input and configuration to s_2.a and wraps
     * the result with a fixed int (0, 2, 3 or 4). m uses l4.f_2.c() as the float only when
     * allowHardware is true, else 1.0f.
     */
    @JvmStatic
    @Throws(a7.d_2::class)
    fun l(s: k4.b_2, configuration: z3.i_2) =
      d7.c_2(s_2.a(s, configuration, 1.0f, j4.f_2.c, false), 0)

    @JvmStatic
    @Throws(a7.d_2::class)
    fun n(s: k4.b_2, configuration: z3.i_2) =
      d7.c_2(s_2.a(s, configuration, 1.0f, j4.p_2.c, false), 2)

    @JvmStatic
    @Throws(a7.d_2::class)
    fun o(s: k4.b_2, configuration: z3.i_2) =
      d7.c_2(s_2.a(s, configuration, l4.f_2.c(), x_2.c, true), 3)

    @JvmStatic
    @Throws(a7.d_2::class)
    fun m(s: k4.a_2, configuration: z3.i_2, allowHardware: Boolean) = f4.a_2(
      s_2.a(s, configuration, if (allowHardware) l4.f_2.c() else 1.0f, j4.j_2.c, false), 4
    )

    @JvmStatic
    fun c(value: ByteArray?): String? {
      // Null in gives null out; otherwise the bytes are decoded as UTF-8.
      if (value != null) {
        try {
          return String(value, charset("UTF-8"))
        } catch (exception: UnsupportedEncodingException) {
          throw Error(exception)
        }
      }
      return null
    }

    @JvmStatic
    fun d(value: String?): ByteArray? {
      if (value != null) {
        try {
          return value.toByteArray(charset("UTF-8"))
        } catch (exception: UnsupportedEncodingException) {
          throw Error(exception)
        }
      }
      return null
    }

    @JvmStatic
    fun v(value: String?): Int {
      // Counts UTF-8 bytes, not characters: "a" gives 1, "é" gives 2, and null gives 0.
      if (value != null) {
        try {
          return value.toByteArray(charset("UTF-8")).size
        } catch (exception: UnsupportedEncodingException) {
          throw RuntimeException()
        }
      }
      return 0
    }

    @JvmStatic
    fun e() {
      if (c > 0) {
        c--
      }
    }

    @JvmStatic
    fun b(klass: Class<*>): ph.f_2 {
      // Peels array layers to find the base type; e.g. int[][] gives dimensions 2 and base int. A
      // primitive base with dimensions above zero uses its f value and one fewer dimension, so
      // int[][] yields (f of int, 1) while plain int yields (e of int, 0).
      var currentClass: Class<*> = klass
      var dimensions = 0
      while (currentClass.isArray) {
        dimensions++
        currentClass = currentClass.componentType
      }
      if (currentClass.isPrimitive) {
        if (currentClass == Void.TYPE) {
          return ph.f_2(kh.b_2.k(jg.o_2.d.g()), dimensions)
        }
        val primitiveType = sh.c_2.b(currentClass.name).d()
        if (dimensions > 0) {
          return ph.f_2(kh.b_2.k(primitiveType.f.value as kh.c_2), dimensions - 1)
        }
        return ph.f_2(kh.b_2.k(primitiveType.e.value as kh.c_2), dimensions)
      }
      // Non-primitive classes take their id from sg.d_2.a and are replaced by the lg.d_2.h entry
      // when one exists for that id.
      val javaClassId = sg.d_2.a(currentClass)
      val mappedClassId = lg.d_2.h[javaClassId.b().i()] as kh.b_2?
      return ph.f_2(mappedClassId ?: javaClassId, dimensions)
    }

    @JvmStatic
    fun h(klass: Class<*>, visitor: a0_2) {
      // declaredAnnotations leaves out inherited annotations; visitor.a() is called only after all
      // of them are visited.
      for (annotation in klass.declaredAnnotations) {
        r(visitor, annotation)
      }

      visitor.a()
    }

    @JvmStatic
    fun r(visitor: a0_2, annotation: Annotation) {
      val annotationType = annotation.annotationClass.java
      // A null visitor from b means this annotation's element values are not visited.
      val classVisitor = visitor.b(sg.d_2.a(annotationType), rg.a_2(annotation))
      if (classVisitor != null) {
        s(classVisitor, annotation, annotationType)
      }
    }

    @JvmStatic
    fun s(visitor: y_2, annotation: Annotation, klass: Class<*>) {
      // Each declared method of an annotation type is one element; invoking it on the instance
      // returns that element's value, and an IllegalAccessException skips just that element.
      for (method in klass.declaredMethods) {
        val value: Any = try {
          method.invoke(annotation)!!
        } catch (exception: IllegalAccessException) {
          continue
        }
        val methodName = kh.f_2.e(method.name)
        val valueType: Class<*> = value.javaClass
        when {
          valueType == Class::class.java -> visitor.d(methodName, b(value as Class<*>))
          rg.e_2.a.contains(valueType) -> visitor.b(
            value,
            methodName
          )

          Enum::class.java.isAssignableFrom(valueType) -> {
            // An enum constant with its own body is an anonymous subclass whose isEnum is false,
            // so its enclosing class is the real enum type.
            val enumClass = (if (valueType.isEnum) valueType else valueType.enclosingClass)
            visitor.f(methodName, sg.d_2.a(enumClass), kh.f_2.e((value as Enum<*>).name))
          }

          Annotation::class.java.isAssignableFrom(valueType) -> {
            // Annotation values at runtime are proxy objects, so the annotation type is read from
            // the interface the proxy implements.
            val annotationInterface = valueType.interfaces.first()
            val nestedVisitor = visitor.e(
              sg.d_2.a(annotationInterface),
              methodName
            )
            if (nestedVisitor != null) {
              s(
                nestedVisitor,
                value as Annotation,
                annotationInterface
              )
            }
          }

          valueType.isArray -> {
            // A null array visitor skips the whole array; otherwise elements are sent by component
            // type and arrayV.a() closes the array after the last one.
            val arrayV = visitor.c(methodName)
            if (arrayV != null) {
              val arrayElementType = valueType.componentType
              when {
                arrayElementType.isEnum -> {
                  val enumClassId = sg.d_2.a(arrayElementType)
                  for (element in value as Array<*>) {
                    arrayV.b(
                      enumClassId,
                      kh.f_2.e((element as Enum<*>).name)
                    )
                  }
                }

                arrayElementType == Class::class.java -> {
                  for (element in value as Array<*>) {
                    arrayV.e(b(element as Class<*>))
                  }
                }

                Annotation::class.java.isAssignableFrom(arrayElementType) -> {
                  for (element in value as Array<*>) {
                    val v = arrayV.d(sg.d_2.a(arrayElementType))
                    if (v != null) {
                      s(v, element as Annotation, arrayElementType)
                    }
                  }
                }

                else -> for (element in value as Array<*>) {
                    arrayV.c(element)
                  }
              }
              arrayV.a()
            }
          }

          else -> throw UnsupportedOperationException(
            "Unsupported annotation argument value ($valueType): $value"
          )
        }
      }

      // Closes this visitor after every element has been reported, mirroring h.
      visitor.a()
    }

  }

  abstract fun k(typeface: Typeface, bold: Boolean)

  abstract fun j(size: Int)

}
