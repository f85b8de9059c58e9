/*
 * Provides shared support for the Robolectric tests. A base class clears static singletons before
 * each test, and helpers idle the main looper until a condition holds and run blocking work on
 * another thread. Further helpers list the views of a tree and their texts, and bring MainActivity
 * through its loading and subscription screens in the order it starts them.
 */
package com.renreno.worldcraft

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renreno.worldcraft.screens.loading.LoadingActivity
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.i18n.I18n
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CompletableFuture

/** Runs each test on a new application, without the process-wide singletons of the one before. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun dropSingletons() {
        for (holder in listOf(I18n::class.java, FavoriteDatabase::class.java)) {
            // The INSTANCE fields are static, so the receiver is null. Making each field
            // accessible allows the write even when the field is private.
            holder.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
    }
}

/** Idles the main looper until [done] holds, so that background fetches can land. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling comes before the check, so the condition is tested at least once, and waitFor {
        // true } idles exactly once.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // The deadline is checked only after the condition, so a condition that becomes true at
        // the last idle still passes. The 10 ms sleep gives background threads time to finish
        // work.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Runs [block] off the main thread, where Room's blocking calls belong, and gives its result. */
fun <T> offMain(block: () -> T): T = CompletableFuture.supplyAsync(block).get()

/** This view and every view under it. */
fun View.tree(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

/** The texts of the text views under this view, in layout order. */
fun View.texts() = tree().filterIsInstance<TextView>().map { it.text.toString() }

/** Starts MainActivity and runs the loading screen it asks for, handing its result back. */
fun startThroughLoading(): Pair<ActivityController<MainActivity>, Intent> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The first activity MainActivity starts for a result must be LoadingActivity. That same
    // intent is then used to launch it.
    val started = shadowOf(main.get()).nextStartedActivityForResult
    assertEquals(LoadingActivity::class.java.name, started.intent.component!!.className)
    val loading = Robolectric.buildActivity(LoadingActivity::class.java, started.intent).setup().get()
    waitFor { loading.isFinishing }
    // Sends back the loading screen's result code with no data, and only once that screen is
    // finishing.
    shadowOf(main.get()).receiveResult(started.intent, shadowOf(loading).resultCode, null)
    return main to started.intent
}

/** The main screen past the subscription gate, reached by the test's own RESULT_OK. */
fun startPastSubscription(): MainActivity = startPastSubscriptionController().get()

fun startPastSubscriptionController(): ActivityController<MainActivity> {
    val (main, _) = startThroughLoading()
    // After the loading result, the next activity MainActivity starts for a result is the
    // subscription screen. The test answers it with RESULT_OK and idles once.
    val subscription = shadowOf(main.get()).nextStartedActivityForResult
    shadowOf(main.get()).receiveResult(subscription.intent, Activity.RESULT_OK, null)
    waitFor { true }
    return main
}
