/*
 * Drives the mod, map and skin list screens inside the running main activity. Each test opens a
 * bottom-nav tab and waits for the RecyclerView to show the expected ids. It then checks card
 * text, the category chips, search, like toggling against Room, and navigation to the details
 * destination with the tapped item as its argument. Extension helpers wrap the repeated steps:
 * open resolves the visible destination fragment, pick taps a category and checks that only its
 * label is bold, like clicks a heart and waits for the stored ids, and tap opens details and
 * compares the parcelable.
 */
package com.renreno.worldcraft

import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renreno.worldcraft.adapters.CategoryAdapter
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.database.maps.DatabaseMap
import com.renreno.worldcraft.database.mods.DatabaseMod
import com.renreno.worldcraft.database.skins.DatabaseSkin
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.domain.Skin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class ListsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FavoriteDatabase.getDatabase(app)
    private fun color(id: Int) = ContextCompat.getColor(app, id)
    private fun View.image() = tree().filterIsInstance<ImageView>().first { it !is ImageButton }
    private fun Any.key() = (this as? Mod)?.id ?: (this as? McMap)?.id ?: (this as Skin).id

    /**
     * A null tab leaves the current destination, which is the mod list at start;
     * primaryNavigationFragment is the destination fragment currently shown by the nav host.
     */
    private fun MainActivity.open(tab: Int? = null): Fragment {
        tab?.let { findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = it }
        waitFor { true }
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private val RecyclerView.items get() = (adapter as ListAdapter<*, *>).currentList
    private fun RecyclerView.ids() = items.map { it!!.key() }
    private fun RecyclerView.card(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView
    /**
     * Compares the adapter's submitted list, in order, with the expected ids; this does not wait
     * for the views to be bound.
     */
    private fun RecyclerView.showing(vararg ids: String) { waitFor { ids() == ids.toList() }; waitFor { true } }

    /**
     * Category items are pairs of key and label, with all always first. A null key only checks
     * that the default all label is the single bold one; otherwise the matching chip is tapped and
     * its label must be the only bold text.
     */
    private fun Fragment.pick(list: Int, key: String?) {
        val categories = find<RecyclerView>(list)
        val items = (categories.adapter as CategoryAdapter).currentList
        assertEquals("all", items.first().first)
        key?.let { categories.card(items.indexOfFirst { it.first == key }).performClick(); waitFor { true } }
        val bold = categories.tree().filterIsInstance<TextView>().filter { it.typeface == Typeface.DEFAULT_BOLD }
        assertEquals(listOf(items.first { it.first == (key ?: "all") }.second), bold.map { it.text.toString() })
    }

    /**
     * The RecyclerView's id picks the DAO for that kind, and any id other than the mod or map list
     * is read as skins.
     */
    private fun RecyclerView.stored() = offMain {
        when (id) { R.id.mod_list -> db.modDao.getModsIds(); R.id.map_list -> db.mapDao.getMapsIds(); else -> db.skinDao.getSkinsIds() }
    }
    /**
     * expect is the full set of stored ids once the click is handled. The button must show the
     * secondary tint when nothing is stored and the accent tint otherwise, so the helper fits only
     * when the clicked item is the sole one stored or removed.
     */
    private fun RecyclerView.like(position: Int, button: Int, expect: List<String>) {
        val like = card(position).findViewById<ImageButton>(button)
        like.performClick()
        waitFor { stored() == expect }
        waitFor { true }
        val tint = if (expect.isEmpty()) R.color.colorSecondary else R.color.colorAccent
        assertEquals(color(tint), like.backgroundTintList!!.defaultColor)
    }
    private fun <V : View> Fragment.find(id: Int): V = requireView().findViewById(id)

    /**
     * The item is read before the click, because navigating away replaces the fragment that owns
     * the list; the destination's argument must then be equal to it.
     */
    private fun MainActivity.tap(list: RecyclerView, position: Int, card: Int, details: Int, arg: String) {
        val item = list.items[position]
        list.card(position).findViewById<View>(card).performClick()
        waitFor { true }
        val nav = findNavController(R.id.nav_host_fragment)
        assertEquals(details, nav.currentDestination!!.id)
        assertEquals(item, nav.currentBackStackEntry!!.arguments!!.getParcelable<Parcelable>(arg))
    }

    /**
     * Sets the text and fires the IME search action, the same path the keyboard's search key
     * takes.
     */
    private fun Fragment.search(field: Int, text: String) =
        find<EditText>(field).run { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }

    @Test
    fun modListShowsCardsFiltersSearchesLikesAndOpensDetails() {
        val main = startPastSubscription()
        val fragment = main.open()
        val list = fragment.find<RecyclerView>(R.id.mod_list)
        list.showing("dragon_mounts", "furniture_plus", "laser_guns")
        assertEquals(listOf("Dragon Mounts", "Tame dragons and fly them across the world."), list.card(0).texts())
        assertEquals(listOf("Mod name", "Mod description."), list.card(2).texts())
        // Images load asynchronously, so this waits until the first card's preview has become a
        // bitmap.
        waitFor { list.card(0).image().drawable is BitmapDrawable }

        fragment.pick(R.id.mod_categories_list, null)
        // tools leaves only furniture_plus, which is then liked and stored before returning to
        // all.
        fragment.pick(R.id.mod_categories_list, "tools")
        list.showing("furniture_plus")
        list.like(0, R.id.mod_like_btn, listOf("furniture_plus"))
        fragment.pick(R.id.mod_categories_list, "all")

        val cancel = fragment.find<View>(R.id.cancel_mod_search_btn)
        // The uppercase query still matches dragon_mounts, so search ignores case.
        fragment.search(R.id.mod_search_view, "MOUNTS")
        list.showing("dragon_mounts")
        assertEquals(View.VISIBLE, cancel.visibility)
        val field = fragment.find<EditText>(R.id.mod_search_view)
        val keyboard = app.getSystemService(InputMethodManager::class.java)
        // The field is given focus and the keyboard is shown, so the cancel button can be seen to
        // hide it again.
        shadowOf(main).setCurrentFocus(field)
        keyboard.showSoftInput(field, 0)
        // Cancel restores the full list, empties the field, hides itself and closes the keyboard.
        cancel.performClick()
        list.showing("dragon_mounts", "furniture_plus", "laser_guns")
        assertEquals("" to View.GONE, field.text.toString() to cancel.visibility)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)

        main.tap(list, 2, R.id.mod_card_view, R.id.modDetailsFragment, "mod")
    }

    @Test
    fun mapListShowsCardsFiltersSearchesLikesAndOpensDetails() {
        val main = startPastSubscription()
        val fragment = main.open(R.id.mapListFragment)
        val list = fragment.find<RecyclerView>(R.id.map_list)
        list.showing("haunted_mansion", "parkour_tower", "sky_city")
        assertEquals(listOf("Map name", "Map description."), list.card(2).texts())
        val cancel = fragment.find<View>(R.id.cancel_map_search_btn)
        fragment.search(R.id.map_search_view, "tower")
        list.showing("parkour_tower")
        assertEquals(View.VISIBLE, cancel.visibility)
        // A whitespace-only query counts as no search: the full list returns and the cancel button
        // hides.
        fragment.search(R.id.map_search_view, "  ")
        list.showing("haunted_mansion", "parkour_tower", "sky_city")
        assertEquals(View.GONE, cancel.visibility)
        fragment.pick(R.id.map_categories_list, "parkour")
        list.showing("parkour_tower")
        list.like(0, R.id.map_like_btn, listOf("parkour_tower"))
        main.tap(list, 0, R.id.map_card_view, R.id.mapDetailsFragment, "map")
    }

    @Test
    fun skinListShowsTwoColumnsFiltersLikesAndOpensDetails() {
        val main = startPastSubscription()
        val fragment = main.open(R.id.skinListFragment2)
        val list = fragment.find<RecyclerView>(R.id.skin_list)
        list.showing("knight", "ninja_girl", "zombie")
        // Two columns at the default screen width; the test below expects four at sw600dp.
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        fragment.pick(R.id.skin_categories_list, "anime")
        list.showing("ninja_girl")
        list.like(0, R.id.skin_like_btn, listOf("ninja_girl"))
        main.tap(list, 0, R.id.skin_card_view, R.id.skinDetailsFragment, "skin")
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun skinGridHasFourColumnsOnTablets() {
        val list = startPastSubscription().open(R.id.skinListFragment2).find<RecyclerView>(R.id.skin_list)
        assertEquals(4, (list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun favouritesInRoomAreMarkedAndUnlikeRemovesThem() {
        // One favorite per kind is stored before the activity starts, so the lists must mark it
        // from Room on their first load.
        offMain {
            db.modDao.insert(DatabaseMod("furniture_plus", null, null, emptyList(), emptyList()))
            db.mapDao.insert(DatabaseMap("sky_city", null, null, emptyList(), emptyList()))
            db.skinDao.insert(DatabaseSkin("knight", null, null, emptyList(), emptyList()))
        }
        val main = startPastSubscription()
        for ((tab, id, button) in listOf(
            Triple(R.id.modListFragment, R.id.mod_list, R.id.mod_like_btn),
            Triple(R.id.mapListFragment, R.id.map_list, R.id.map_like_btn),
            Triple(R.id.skinListFragment2, R.id.skin_list, R.id.skin_like_btn),
        )) {
            val list = main.open(tab).find<RecyclerView>(id)
            waitFor { list.ids().size == 3 }
            waitFor { true }
            val accent = color(R.color.colorAccent)
            // Positions whose button shows the accent tint must map exactly to the stored ids;
            // single() then requires exactly one liked card, and unliking it empties the table and
            // resets the tint.
            val liked = (0..2).filter { list.card(it).findViewById<ImageButton>(button).backgroundTintList!!.defaultColor == accent }
            assertEquals(list.stored(), liked.map { list.ids()[it] })
            list.like(liked.single(), button, emptyList())
        }
    }
}
