/*
 * Runs the app's loading step under Robolectric, builds whatever activity loading then starts for
 * a result, and draws that activity's window into a PNG file.
 */
package com.renreno.worldcraft

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start: MainActivity over the sample data, saved as target/start.png. */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val (main, _) = startThroughLoading()
        val next = shadowOf(main.get()).nextStartedActivityForResult.intent
        // The class is read from the started intent, so the picture follows whichever screen
        // loading chose.
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        waitFor { true }
        val root = screen.window.decorView
        // createBitmap throws if the decor view laid out at zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${next.component!!.shortClassName} to target/start.png")
    }
}
