/*
 * Builds a working GoogleMap for JVM tests from dynamic proxies of the map's delegate interfaces,
 * so map code runs without Play services. The init block first installs proxies into
 * CameraUpdateFactory and BitmapDescriptorFactory, then wraps a map delegate. Camera updates
 * travel as Kotlin functions packed in ObjectWrapper, and moveCamera or animateCamera applies them
 * to camera. Listeners set through setOn… methods are kept by setter name, and tap, tapMap and
 * fire use them. Markers made by addMarker keep their position in positions and stay in markers
 * until removed.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Test stand-in for Google's map renderer, which needs Play services: a GoogleMap whose camera
 * moves as asked (telling the move and idle listeners, as the real map does) and which keeps the
 * markers added to it. Google's own classes reach it through their delegate interfaces.
 */
class FakeGoogleMap {
    /**
     * Starts at (0, 0) with zoom 5. getCameraPosition and the projection both read it, and each
     * move replaces it.
     */
    var camera = CameraPosition(LatLng(0.0, 0.0), 5f, 0f, 0f)
    val markers = mutableListOf<zzah>()
    /**
     * Keyed by marker proxy, whose equals and hashCode are identity-based (see proxy), so each
     * marker is its own key.
     */
    val positions = mutableMapOf<zzah, LatLng>()
    /**
     * Setter name mapped to the listener and the setter's parameter type. The type is needed later
     * to find the callback method to invoke.
     */
    private val listeners = mutableMapOf<String, Pair<Any, Class<*>>>()

    val map: GoogleMap

    init {
        // Each update is a function from the current position to the next. For example, zoomIn at
        // zoom 5 gives zoom 6 on the same target. Unknown calls keep the camera, and bearing and
        // tilt always come back as 0.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { m, a ->
            val update: (CameraPosition) -> CameraPosition = when (m.name) {
                "newLatLngZoom" -> { _ -> CameraPosition(a[0] as LatLng, a[1] as Float, 0f, 0f) }
                "newLatLng" -> { c -> CameraPosition(a[0] as LatLng, c.zoom, 0f, 0f) }
                "zoomIn" -> { c -> CameraPosition(c.target, c.zoom + 1, 0f, 0f) }
                else -> { c -> c }
            }
            // Wrapped so that the map delegate's moveCamera can unwrap it from its first argument.
            ObjectWrapper.wrap(update)
        })
        // Every descriptor request gets a wrapped plain object, so creating an icon does not fail.
        // No image is kept.
        BitmapDescriptorFactory.zza(proxy(zzi::class.java) { _, _ -> ObjectWrapper.wrap(Any()) })
        val projection = proxy(IProjectionDelegate::class.java) { m, _ ->
            if (m.name == "getVisibleRegion") {
                val t = camera.target
                // A square ±1° around the target, whatever the zoom. A target of (35.6, 139.7)
                // gives southwest (34.6, 138.7) and northeast (36.6, 140.7).
                val bounds = LatLngBounds(LatLng(t.latitude - 1, t.longitude - 1), LatLng(t.latitude + 1, t.longitude + 1))
                // Corners are near-left = southwest, near-right = south-east, far-left =
                // north-west, far-right = northeast.
                VisibleRegion(bounds.southwest, LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
                    LatLng(bounds.northeast.latitude, bounds.southwest.longitude), bounds.northeast, bounds)
            } else ObjectWrapper.wrap(android.graphics.Point())
        }
        map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { m, a ->
            when {
                m.name == "getCameraPosition" -> camera
                m.name == "getProjection" -> projection
                // Both kinds of move take effect at once with no animation. The move listener is
                // told before the idle listener, and each only if it is set.
                m.name == "moveCamera" || m.name == "animateCamera" -> {
                    @Suppress("UNCHECKED_CAST")
                    camera = (ObjectWrapper.unwrap(a[0] as IObjectWrapper) as (CameraPosition) -> CameraPosition)(camera)
                    fire("setOnCameraMoveListener")
                    fire("setOnCameraIdleListener")
                    null
                }
                // A null listener unregisters the callback. The block yields null, so proxy
                // supplies the return default.
                m.name.startsWith("setOn") && a.size == 1 -> { a[0]?.let { listeners[m.name] = it to m.parameterTypes[0] } ?: listeners.remove(m.name); null }
                m.name == "addMarker" -> marker(a[0] as MarkerOptions)
                else -> null
            }
        })
    }

    /** Taps a marker as the user would: the map tells its marker-click listener. */
    fun tap(marker: zzah) {
        // getValue throws if no marker-click listener was ever set.
        val (listener, type) = listeners.getValue("setOnMarkerClickListener")
        // The setter's parameter type has one method other than asBinder, and that method is the
        // callback; single throws otherwise.
        type.methods.single { it.name != "asBinder" }.invoke(listener, marker)
    }

    /** Taps the map itself at [at]: the map tells its map-click listener. */
    fun tapMap(at: LatLng) {
        val (listener, type) = listeners.getValue("setOnMapClickListener")
        type.methods.single { it.name != "asBinder" }.invoke(listener, at)
    }

    private fun fire(name: String) {
        // An unset listener is skipped silently.
        val (listener, type) = listeners[name] ?: return
        type.methods.single { it.name != "asBinder" }.invoke(listener)
    }

    private fun marker(options: MarkerOptions): zzah {
        // lateinit lets the handler refer to the very proxy it answers for.
        lateinit var self: zzah
        self = proxy(zzah::class.java) { m, a ->
            when {
                m.returnType == LatLng::class.java -> positions[self]
                m.returnType == Int::class.java && a.isEmpty() -> System.identityHashCode(self)
                // An equality-style call is true only for this same proxy.
                m.returnType == Boolean::class.java && a.size == 1 && a[0] is zzah -> a[0] === self
                // Any single-LatLng call moves the marker.
                a.size == 1 && a[0] is LatLng -> { positions[self] = a[0] as LatLng; null }
                m.name == "zzo" -> { markers.remove(self); null } // Marker.remove()
                else -> null
            }
        }
        // The position is recorded before the marker becomes visible in markers.
        positions[self] = options.position
        markers.add(self)
        return self
    }

    /**
     * equals, hashCode and toString are answered by identity and name. When the answer is null, a
     * primitive return type gets a default value, because an InvocationHandler returning null for
     * a primitive makes the call throw NullPointerException.
     */
    private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
            when (m.name) {
                "equals" -> p === a!![0]
                "hashCode" -> System.identityHashCode(p)
                "toString" -> type.simpleName
                else -> answer(m, a ?: emptyArray()) ?: when (m.returnType) {
                    Boolean::class.java -> false
                    Int::class.java -> 0
                    Float::class.java -> 0f
                    else -> null
                }
            }
        })
}
