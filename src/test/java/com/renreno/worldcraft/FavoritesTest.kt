/*
 * Exercises the favorites screen and the favorites database end to end. Rows are seeded through
 * the DAOs inside offMain, then the main activity is switched to the favorites tab and each tab's
 * list, translated text, unlike behaviour and navigation to details are checked. A second test
 * reads the favorite-list view models directly, and a third checks how each DAO handles duplicate
 * ids, how lists survive a round trip and whether LiveData re-emits after deletes. All three share
 * the database of the test application, and every UI check polls with waitFor because Room queries
 * and list diffing deliver their results later.
 */
package com.renreno.worldcraft

import android.database.sqlite.SQLiteConstraintException
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.database.maps.DatabaseMap
import com.renreno.worldcraft.database.maps.DownloadedDbMap
import com.renreno.worldcraft.database.mods.DatabaseMod
import com.renreno.worldcraft.database.mods.DownloadedDbMod
import com.renreno.worldcraft.database.skins.DatabaseSkin
import com.renreno.worldcraft.database.skins.DownloadedDbSkin
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.screens.favorites.FavoritesFragment
import com.renreno.worldcraft.screens.favorites.maps.FavMapListFragment
import com.renreno.worldcraft.screens.favorites.maps.FavMapListViewModel
import com.renreno.worldcraft.screens.favorites.mods.FavModListFragment
import com.renreno.worldcraft.screens.favorites.mods.FavModListViewModel
import com.renreno.worldcraft.screens.favorites.skins.FavSkinListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * A getter rather than a stored value, so each use asks getDatabase for the instance tied to
 * whichever application the current test runs with.
 */
private val db get() = FavoriteDatabase.getDatabase(RuntimeEnvironment.getApplication())

/**
 * Each id gets one image path built from the id itself, so seeded rows stay distinguishable by
 * their image list as well as their id.
 */
private fun images(id: String) = listOf("gs://worldcraft-sample.appspot.com/images/${id}_1.png")
/**
 * The builders set only the id, the image list and a single category; both other optional fields
 * stay null, so any displayed name must come from translation data keyed by id or from a
 * placeholder.
 */
private fun mod(id: String) = DatabaseMod(id, null, null, images(id), listOf("guns"))
private fun map(id: String) = DatabaseMap(id, null, null, images(id), listOf("city"))
private fun skin(id: String) = DatabaseSkin(id, null, null, images(id), listOf("heroes"))

class FavoritesTest : AppTest() {

    @Test
    fun favouritesOfEachKindListedTranslatedUnlikeRemovesTapOpensDetails() {
        offMain {
            db.modDao.insert(mod("dragon_mounts")); db.mapDao.insert(map("haunted_mansion"))
            db.skinDao.insert(skin("knight")); db.skinDao.insert(skin("zombie"))
        }
        // currentTabIndex is a static on FavoritesFragment and outlives earlier tests, so it is
        // reset here to make the screen open on the mods tab.
        FavoritesFragment.currentTabIndex = 0
        val controller = startPastSubscriptionController()
        var main = controller.get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.favorite_navigation
        waitFor { true }
        val accent = ContextCompat.getColor(main, R.color.colorAccent)
        // These lambdas look everything up again on each call and read the var main, so after the
        // recreate below they reach the new activity's fragments instead of destroyed ones.
        val favorites = { (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!! }
        val content = { favorites().childFragmentManager.findFragmentById(R.id.fav_content)!! }
        val list = { content().requireView().findViewById<RecyclerView>(R.id.fav_list) }
        // Returns null until the RecyclerView has bound a holder at that position, which is why
        // the waitFor conditions use safe calls.
        val card = { i: Int -> list().findViewHolderForAdapterPosition(i)?.itemView }
        // Checks that the first card's like button carries the accent tint of a liked item, clicks
        // it, and waits until the adapter holds left items; with the two seeded skins, left is 1.
        fun unlikeFirst(likeId: Int, left: Int) {
            val like = card(0)!!.findViewById<View>(likeId)
            assertEquals(accent, like.backgroundTintList!!.defaultColor)
            like.performClick()
            waitFor { list().adapter!!.itemCount == left }
        }

        assertTrue(content() is FavModListFragment)
        waitFor { card(0)?.texts()?.contains("Dragon Mounts") == true }
        // The row stores no name, so these strings come from translation data looked up by the id
        // dragon_mounts.
        assertEquals(listOf("Dragon Mounts", "Tame dragons and fly them across the world."), card(0)!!.texts())
        unlikeFirst(R.id.mod_like_btn, 0)

        main.findViewById<View>(R.id.mTab2).performClick()
        waitFor { card(0)?.texts()?.contains("Haunted Mansion") == true }
        assertTrue(content() is FavMapListFragment)
        assertEquals(1, FavoritesFragment.currentTabIndex)
        // recreate rebuilds the activity; because the static index is now 1, the rebuilt favorites
        // screen must reopen on the maps tab, which the next two lines confirm.
        main = controller.recreate().get()
        waitFor { card(0)?.texts()?.contains("Haunted Mansion") == true }
        assertTrue(content() is FavMapListFragment)
        unlikeFirst(R.id.map_like_btn, 0)

        main.findViewById<View>(R.id.mTab3).performClick()
        // Both seeded skins must be bound before unliking, so that card(0) is a real holder and
        // the count can drop from 2 to 1.
        waitFor { list().adapter!!.itemCount == 2 && card(1) != null }
        assertTrue(content() is FavSkinListFragment)
        assertEquals(2, FavoritesFragment.currentTabIndex)
        unlikeFirst(R.id.skin_like_btn, 1)
        waitFor { card(0) != null }
        // The surviving skin is read from the adapter rather than assumed, since the test does not
        // fix which of the two skins sorts first.
        val kept = (list().adapter as ListAdapter<*, *>).currentList.single() as Skin
        card(0)!!.findViewById<View>(R.id.skin_card_view).performClick()
        waitFor { true }
        // Tapping the card navigates the activity's nav host to skinDetailsFragment, passing the
        // Skin parcelable under the key skin.
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.skinDetailsFragment, nav.currentDestination!!.id)
        assertEquals(kept.id, nav.currentBackStackEntry!!.arguments!!.getParcelable<Skin>("skin")!!.id)
        assertTrue(main.supportFragmentManager.fragments.none { it is FavSkinListFragment })
        // Only the kept id remains in the table, confirming that the unlike deleted the row rather
        // than only hiding the card.
        offMain { assertEquals(listOf(kept.id), db.skinDao.getSkinsIds()) }
    }

    @Test
    fun favouritesMergeWithTranslationsOrPlaceholders() {
        offMain {
            listOf("laser_guns", "dragon_mounts").forEach { db.modDao.insert(mod(it)) }
            listOf("sky_city", "haunted_mansion").forEach { db.mapDao.insert(map(it)) }
        }
        val mods = FavModListViewModel(db.modDao).favMods
        val maps = FavMapListViewModel(db.mapDao).favMaps
        // An empty observeForever keeps each LiveData active, so its value is computed without any
        // lifecycle owner.
        mods.observeForever {}
        maps.observeForever {}
        // Waits until the translated entries appear in both lists; the later comparisons use sets,
        // so the order of rows does not matter.
        waitFor { mods.value?.any { it.name == "Dragon Mounts" } == true && maps.value?.any { it.name == "Haunted Mansion" } == true }
        assertEquals(
            setOf(
                listOf("dragon_mounts", "Dragon Mounts", "Tame dragons and fly them across the world.", true),
                listOf("laser_guns", "Mod name", "Mod description", true)
            ),
            mods.value!!.map { listOf(it.id, it.name, it.description, it.isFavorite) }.toSet()
        )
        assertEquals(
            setOf(
                listOf("haunted_mansion", "Haunted Mansion", "Escape the old mansion before midnight.", true),
                listOf("sky_city", "Map name", "Map description", true)
            ),
            maps.value!!.map { listOf(it.id, it.name, it.description, it.isFavorite) }.toSet()
        )
    }

    @Test
    fun daosReplaceOrAbortOnDuplicatesRoundTripListsAndReEmitAfterDelete() {
        val odd = listOf("a \"quoted\", [odd]", "ü/ß", "")
        // mod2 and map2 reuse ids already inserted by the builders, so they probe what each DAO
        // does on a duplicate primary key.
        val mod2 = DatabaseMod("dragon_mounts", "gs://f", null, odd, emptyList(), 7)
        val map2 = DatabaseMap("sky_city", null, "gs://p", emptyList(), odd, 8)
        val mods = db.modDao.getAllMods()
        val maps = db.mapDao.getAllMaps()
        val skins = db.skinDao.getAllSkins()
        // The observers keep all three queries live so they emit again whenever their tables
        // change.
        listOf(mods, maps, skins).forEach { it.observeForever {} }
        offMain {
            // For mods and maps the second insert replaces the first: the lists later equal
            // exactly mod2 and map2.
            db.modDao.insert(mod("dragon_mounts")); db.modDao.insert(mod2)
            db.mapDao.insert(map("sky_city")); db.mapDao.insert(map2)
            db.skinDao.insert(skin("knight"))
            assertThrows(SQLiteConstraintException::class.java) { db.skinDao.insert(skin("knight").copy(categories = odd)) }
            // Downloaded mods and maps follow the replace rule and keep /b; downloaded skins
            // follow the abort rule and keep /a.
            db.downloadedModDao.insert(DownloadedDbMod("dragon_mounts", "/a")); db.downloadedModDao.insert(DownloadedDbMod("dragon_mounts", "/b"))
            db.downloadedMapDao.insert(DownloadedDbMap("sky_city", "/a")); db.downloadedMapDao.insert(DownloadedDbMap("sky_city", "/b"))
            db.downloadedSkinDao.insert(DownloadedDbSkin("knight", "/a"))
            assertThrows(SQLiteConstraintException::class.java) { db.downloadedSkinDao.insert(DownloadedDbSkin("knight", "/b")) }
            assertEquals("/b", db.downloadedModDao.getMod("dragon_mounts")!!.localStorageUri)
            assertEquals("/b", db.downloadedMapDao.getMap("sky_city")!!.localStorageUri)
            assertEquals("/a", db.downloadedSkinDao.getSkin("knight")!!.localStorageUri)
            // getMod and getMap return null for ids that were never inserted, rather than
            // throwing.
            assertNull(db.downloadedModDao.getMod("laser_guns"))
            assertNull(db.downloadedMapDao.getMap("haunted_mansion"))
        }
        waitFor { listOf(mods, maps, skins).all { it.value?.size == 1 } }
        assertEquals(listOf(mod2), mods.value)
        assertEquals(listOf(map2), maps.value)
        assertEquals(listOf("heroes"), skins.value!!.single().categories)

        // The objects passed here differ from the stored mod2 and map2 in every field but the id,
        // yet all lists empty, so deletion matches rows by id alone.
        offMain { db.modDao.deleteMod(mod("dragon_mounts")); db.mapDao.deleteMap(map("sky_city")); db.skinDao.deleteSkin(skin("knight")) }
        waitFor { listOf(mods, maps, skins).all { it.value?.isEmpty() == true } }
    }
}
