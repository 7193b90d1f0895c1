package app.arimage

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ar.ArImage
import app.arscene.ArSceneCallbacks
import com.google.ar.core.AugmentedImage
import com.google.ar.core.Camera
import com.google.ar.core.Plane
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArImageFragmentTest {

    class Host : FragmentActivity(), ArSceneCallbacks {
        val events = ArrayList<String>()
        override fun onRenderStarted(requestId: String) { events.add("started $requestId") }
        override fun onRenderFailed(requestId: String) { events.add("failed $requestId") }
        override fun onImageAdded(requestId: String) { events.add("added $requestId") }
        override fun onImageError(requestId: String, message: String) { events.add("error $requestId") }
        override fun onImageRemoved(requestId: String) { events.add("removed $requestId") }
        override fun onImageNotFound(requestId: String) { events.add("not found $requestId") }
        override fun onCameraUpdated(camera: Camera) {}
        override fun onPlaneTracked(plane: Plane) {}
        override fun onAugmentedImageFound(image: AugmentedImage) {}
        override fun onAugmentedImageTracking(image: AugmentedImage) {}
    }

    /** Job 9: without an ARCore device the scene reports that rendering failed, and unknown images are refused. */
    @Test
    fun sceneWithoutArCoreReportsFailureAndRefusesUnknownImages() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ArImageFragment().apply { arguments = Bundle().apply { putString("requestId", "r1") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.configureSession("ar/images.imgdb", "ar/images.txt", true)
        fragment.addAugmentedImage("r2", ArImage("castle", null, 0.2f, false))
        fragment.removeAugmentedImage("r3", "castle")

        assertEquals(listOf("failed r1", "error r2", "not found r3"), host.events)
    }
}
