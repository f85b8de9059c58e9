/*
 * Tests the list view models' filtering and translation rules, and the three list adapters'
 * partial rebind when an item's favorite state changes, all without starting an activity. The view
 * models load three items per kind through the DAOs. The after helper subscribes to a view model's
 * LiveData, applies a change and returns the ids of the next list it posts. payloadPath binds a
 * single holder directly with an empty, a favorite and an unrelated payload to show which parts of
 * a card each kind of bind redraws.
 */
package com.renreno.worldcraft

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.screens.loading.LoadingActivity
import com.renreno.worldcraft.screens.maplist.MapAdapter
import com.renreno.worldcraft.screens.maplist.MapItemClickListener
import com.renreno.worldcraft.screens.maplist.MapListViewModel
import com.renreno.worldcraft.screens.modlist.ModAdapter
import com.renreno.worldcraft.screens.modlist.ModItemClickListener
import com.renreno.worldcraft.screens.modlist.ModListViewModel
import com.renreno.worldcraft.screens.skinlist.SkinAdapter
import com.renreno.worldcraft.screens.skinlist.SkinItemClickListener
import com.renreno.worldcraft.screens.skinlist.SkinListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ListRulesTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FavoriteDatabase.getDatabase(app)
    private fun color(id: Int) = ContextCompat.getColor(app, id)
    /**
     * Reads the id of a Mod, McMap or Skin; any other type fails at the final cast with
     * ClassCastException.
     */
    private fun Any.key() = (this as? Mod)?.id ?: (this as? McMap)?.id ?: (this as Skin).id
    /**
     * Collects every item passed to onClick, so payloadPath can tell which item a card's click
     * listener currently holds.
     */
    private val clicked = mutableListOf<Any>()

    /** Applies [change] and returns the ids of the next list the view model posts. */
    private fun LiveData<out List<Any>>.after(change: () -> Unit): List<String> {
        // seen counts emissions. LiveData delivers any existing value to a new observer at once,
        // so before is taken after subscribing, and waitFor then waits for the emission caused by
        // change. Each call adds another observer with its own counter.
        var seen = 0
        observeForever { seen++ }
        val before = seen
        change()
        waitFor { seen > before }
        return value!!.map { it.key() }
    }

    @Test
    fun filtersCoverCategoryAndQueryBranches() {
        val mods = ModListViewModel(db.modDao)
        waitFor { mods.mods.value?.size == 3 }
        // Category and query combine. animals leaves only dragon_mounts; adding the query CHAIRS
        // keeps that category and matches nothing; switching to all while the query stays leaves
        // furniture_plus; clearing the query restores all three ids in order.
        assertEquals(listOf("dragon_mounts"), mods.mods.after { mods.activeCategory = "animals" })
        assertEquals(emptyList<String>(), mods.mods.after { mods.filter = "CHAIRS" })
        assertEquals(listOf("furniture_plus"), mods.mods.after { mods.activeCategory = "all" })
        assertEquals(listOf("dragon_mounts", "furniture_plus", "laser_guns"), mods.mods.after { mods.filter = null })

        val maps = MapListViewModel(db.mapDao)
        waitFor { maps.maps.value?.size == 3 }
        assertEquals(listOf("parkour_tower"), maps.maps.after { maps.activeCategory = "parkour" })
        assertEquals(emptyList<String>(), maps.maps.after { maps.filter = "MIDNIGHT" })
        assertEquals(listOf("haunted_mansion"), maps.maps.after { maps.activeCategory = "all" })
        assertEquals(listOf("haunted_mansion", "parkour_tower", "sky_city"), maps.maps.after { maps.filter = null })
    }

    @Test
    fun aFilterSetBeforeTheFetchLandsAppliesToIt() {
        // Each filter is set before the first load arrives and still applies to that load.
        val mods = ModListViewModel(db.modDao).apply { filter = "MOUNTS" }
        val maps = MapListViewModel(db.mapDao).apply { activeCategory = "parkour" }
        val skins = SkinListViewModel(db.skinDao).apply { activeCategory = "anime" }
        waitFor {
            mods.mods.value?.map { it.id } == listOf("dragon_mounts") && maps.maps.value?.map { it.id } == listOf("parkour_tower") &&
                skins.skins.value?.map { it.id } == listOf("ninja_girl")
        }
    }

    @Test
    fun mergeTakesTheLanguagesTranslationByParentIdOrPlaceholders() {
        // LANG is a private static field changed through reflection. It is set to de only while
        // the view model is constructed, which shows the language is read there; finally restores
        // en for later tests even if construction throws.
        val lang = LoadingActivity::class.java.getDeclaredField("LANG").apply { isAccessible = true }
        lang.set(null, "de")
        val mods = try { ModListViewModel(db.modDao) } finally { lang.set(null, "en") }
        waitFor { mods.mods.value != null }
        // Only dragon_mounts has a German entry; the other two items fall back to the placeholders
        // Mod name and Mod description.
        assertEquals(listOf("Drachenreiter", "Mod name", "Mod name"), mods.mods.value!!.map { it.name })
        assertEquals(listOf("Zähme Drachen und fliege mit ihnen.", "Mod description.", "Mod description."), mods.mods.value!!.map { it.description })
    }

    @Test
    fun favoritePayloadRedrawsOnlyTheLikeButton() {
        // Builds items with no image and a chosen favorite flag; the adapters show a broken-image
        // drawable for such items.
        val mod = { id: String, fav: Boolean -> Mod(id, id, "", null, null, emptyList(), emptyList(), fav) }
        payloadPath(ModAdapter(object : ModItemClickListener {
            override fun onClick(mod: Mod, position: Int) { clicked += mod }
            override fun onLikeClick(mod: Mod, position: Int) {}
        }), mod("a", false), mod("b", true), R.id.mod_card_view, R.id.mod_like_btn, ModAdapter.FAVORITE_PAYLOAD)
        val map = { id: String, fav: Boolean -> McMap(id, id, "", null, null, emptyList(), emptyList(), fav) }
        payloadPath(MapAdapter(object : MapItemClickListener {
            override fun onClick(map: McMap, position: Int) { clicked += map }
            override fun onLikeClick(map: McMap, position: Int) {}
        }), map("a", false), map("b", true), R.id.map_card_view, R.id.map_like_btn, MapAdapter.FAVORITE_PAYLOAD)
        payloadPath(SkinAdapter(object : SkinItemClickListener {
            override fun onClick(skin: Skin, position: Int) { clicked += skin }
            override fun onLikeClick(skin: Skin, position: Int) {}
        }), Skin("a", null, null, emptyList(), emptyList()), Skin("b", null, null, emptyList(), emptyList(), true),
            R.id.skin_card_view, R.id.skin_like_btn, SkinAdapter.FAVORITE_PAYLOAD)
    }

    /**
     * First does a full bind of the plain item at position 0. Rebinding the same holder to
     * position 1 with the favorite payload only recolours the like button: the card's click
     * listener still delivers the plain item. An unrecognised payload then forces a full bind,
     * after which the click delivers the liked item.
     */
    private fun <T, VH : RecyclerView.ViewHolder> payloadPath(
        adapter: ListAdapter<T, VH>, plain: T, liked: T, card: Int, like: Int, payload: String,
    ) {
        adapter.submitList(listOf(plain, liked))
        // A bare FrameLayout serves as the parent and 0 as the view type, which is enough to
        // inflate one card outside any RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0, mutableListOf())
        // The preview is the first ImageView that is not the like ImageButton.
        val image = holder.itemView.tree().filterIsInstance<ImageView>().first { it !is ImageButton }
        assertEquals(R.drawable.ic_baseline_broken_image_24, shadowOf(image.drawable).createdFromResId)
        val button = holder.itemView.findViewById<ImageButton>(like)
        assertEquals(color(R.color.colorSecondary), button.backgroundTintList!!.defaultColor)
        adapter.onBindViewHolder(holder, 1, mutableListOf<Any>(payload))
        assertEquals(color(R.color.colorAccent), button.backgroundTintList!!.defaultColor)
        holder.itemView.findViewById<View>(card).performClick()
        assertSame(plain, clicked.last())
        adapter.onBindViewHolder(holder, 1, mutableListOf<Any>("other"))
        holder.itemView.findViewById<View>(card).performClick()
        assertSame(liked, clicked.last())
    }
}
