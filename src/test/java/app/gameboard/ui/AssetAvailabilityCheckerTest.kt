package app.gameboard.ui

import com.evtetec.play.api.database.gameboard.model.ParkItemEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AssetAvailabilityCheckerTest {

    /** Job 7: a park's board is ready only when every image and animation it draws is in a downloaded bundle. */
    @Test
    fun boardAssetsAreAvailableOnceEveryFileIsDownloaded() {
        val context = RuntimeEnvironment.getApplication()
        val bundle = File(context.getExternalFilesDir(null), "bundles/park1")
        File(bundle, "gameboards/resources").mkdirs()
        File(bundle, "gameboards/resources/castle.png").writeText("png")
        val items = listOf(ParkItemEntity(imageName = "castle"), ParkItemEntity(animationId = "spin", type = "ani"))
        val checker = AssetAvailabilityChecker(context)

        assertFalse(checker.areAssetsAvailable(items))

        File(bundle, "gameboards/animations").mkdirs()
        File(bundle, "gameboards/animations/spin.json").writeText("{}")
        assertTrue(checker.areAssetsAvailable(items))
    }
}
