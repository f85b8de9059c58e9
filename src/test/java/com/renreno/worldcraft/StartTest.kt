/*
 * Robolectric tests of the entry flow: loading with the sample data and with a missing data file,
 * the subscription pager with its lists and links, and bottom navigation past that step. One test
 * repoints the shared firestore.data system property to make loading fail, and restores it
 * afterwards.
 */
package com.renreno.worldcraft

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renreno.worldcraft.i18n.I18n
import com.renreno.worldcraft.screens.subscription.SubscriptionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {

    @Test
    fun loadingWithDataLeadsToSubscriptionAndCategories() {
        val (main, _) = startThroughLoading()
        val next = shadowOf(main.get()).nextStartedActivityForResult.intent
        assertEquals(SubscriptionActivity::class.java.name, next.component!!.className)
        // The launching activity must not finish, since it waits for the subscription screen's
        // result.
        assertFalse(main.get().isFinishing)
        val categories = I18n.getI18n(RuntimeEnvironment.getApplication()).modCategories
        // Categories fill in asynchronously, so the test waits for more than one entry; with the
        // sample data there are 8, led by the all/All pair.
        waitFor { categories.value!!.size > 1 }
        assertEquals("all" to "All", categories.value!!.first())
        assertEquals(8, categories.value!!.size)
    }

    @Test
    fun loadingFailureShowsToastAndFinishesMain() {
        // System.setProperty throws on a null value, so the restore in finally needs
        // firestore.data to be set before this test; restoring it lets later tests load the sample
        // data again.
        val saved = System.getProperty("firestore.data")
        System.setProperty("firestore.data", "/nonexistent/firestore.json")
        try {
            val (main, _) = startThroughLoading()
            assertEquals(
                main.get().getString(R.string.toast_application_requires_wifi),
                ShadowToast.getTextOfLatestToast()
            )
            assertTrue(main.get().isFinishing)
        } finally {
            System.setProperty("firestore.data", saved)
        }
    }

    @Test
    fun subscriptionPagesCategoriesAndLinks() {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val flipper = activity.findViewById<ViewFlipper>(R.id.mIntroPager)
        val button = activity.findViewById<Button>(R.id.mContinueButton)
        // Each pair holds a list's view id and its expected item count; the button advances the
        // flipper one page per click from page 0, so these lists are checked on pages 1, 2 and 3.
        val counts = listOf(R.id.mModsRecyclerView to 7, R.id.mSkinsRecyclerView to 7, R.id.mMapsRecyclerView to 9)
        for ((i, pair) in counts.withIndex()) {
            button.performClick()
            waitFor { true }
            assertEquals(i + 1, flipper.displayedChild)
            val list = activity.findViewById<RecyclerView>(pair.first)
            assertEquals(pair.second, list.adapter!!.itemCount)
        }
        val first = activity.findViewById<RecyclerView>(R.id.mModsRecyclerView).findViewHolderForAdapterPosition(0)!!
        first.itemView.findViewById<FrameLayout>(R.id.mCustomCheckBoxFrameLayout).performClick()
        // The checked states sit in a private array read by reflection: clicking the first mod
        // item's checkbox frame ticks index 0 only.
        val values = SubscriptionActivity::class.java.getDeclaredField("modCategoriesChecked").apply { isAccessible = true }
        assertArrayEquals(arrayOf(true, false, false, false, false, false, false), values.get(activity) as Array<*>)

        val terms = activity.findViewById<View>(R.id.mTermsAndConditionLayout)
        assertEquals(View.GONE, terms.visibility)
        // This fourth click reaches page 4, which shows the terms layout and relabels the button
        // with the trial text.
        button.performClick()
        assertEquals(4, flipper.displayedChild)
        assertEquals(View.VISIBLE, terms.visibility)
        assertEquals(activity.getString(R.string.trial), button.text.toString())
        button.performClick() // billing answers unpaid here: nothing opens and the activity stays
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.mPrivacyPolicyTextView).performClick()
        val browse = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
    }

    @Test
    fun pastTheGateBottomNavigationOpensTheFourScreens() {
        val main = startPastSubscription()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        val controller = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.modListFragment, controller.currentDestination!!.id)
        // The loop ends back on modListFragment; a menu id may name a nested graph, so a
        // destination whose parent has that id also counts.
        for (id in listOf(R.id.mapListFragment, R.id.skinListFragment2, R.id.favorite_navigation, R.id.modListFragment)) {
            nav.selectedItemId = id
            waitFor { true }
            val at = controller.currentDestination!!
            assertTrue(at.id == id || at.parent?.id == id)
        }
        assertFalse(main.isFinishing)
    }
}
