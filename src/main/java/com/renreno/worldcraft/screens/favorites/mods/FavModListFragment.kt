/*
 * Shows the user's favorite mods in a scrolling list, switching to a two-column grid when the
 * smallest screen width is at least 600dp. The fragment gets its view model through a factory
 * built from the favorites database DAO, then observes favMods and passes each emitted list to the
 * adapter. Tapping an item opens the mod details screen. Tapping the like button on a favorite
 * asks the view model to remove it.
 */
package com.renreno.worldcraft.screens.favorites.mods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.databinding.FragmentFavListBinding
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.screens.modlist.ModAdapter
import com.renreno.worldcraft.screens.modlist.ModItemClickListener
import timber.log.Timber

class FavModListFragment : Fragment() {

    private lateinit var adapter: ModAdapter
    private lateinit var binding: FragmentFavListBinding
    private lateinit var viewModel: FavModListViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val application = requireActivity().application
        val dao = FavoriteDatabase.getDatabase(application).modDao
        val viewModelFactory = FavModListViewModelFactory(dao)
        // Scoped to this fragment, so the same view model and its loaded data survive
        // configuration changes; the factory is only used when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            FavModListViewModel::class.java
        )
        binding = FragmentFavListBinding.inflate(inflater, container, false)
        adapter = ModAdapter(getModItemClickListener())

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each emitted
        // list replaces the adapter's current list.
        viewModel.favMods.observe(viewLifecycleOwner, object : Observer<List<Mod>> {
            override fun onChanged(mods: List<Mod>) {
                adapter.submitList(mods)
            }
        })
        binding.lifecycleOwner = viewLifecycleOwner
        // Tablet
        if (resources.configuration.smallestScreenWidthDp >= 600) {
            binding.favList.layoutManager = GridLayoutManager(context, TABLET_COLUMNS)
        }
        binding.favList.adapter = adapter

        return binding.root
    }

    private fun getModItemClickListener() = object : ModItemClickListener {
        override fun onClick(mod: Mod, position: Int) {
            findNavController().navigate(FavModListFragmentDirections.actionGlobalModDetailsFragment(mod))
        }

        override fun onLikeClick(mod: Mod, position: Int) {
            // Every mod in favMods is built with isFavorite true, so removal is the expected
            // branch and the other one only logs.
            if (mod.isFavorite) {
                viewModel.removeFromFavorite(mod)
            } else if (!mod.isFavorite) {
                Timber.w("Error favorite state for mod ${mod.id}")
            }

            // Flips the flag on the displayed item object; the list itself refreshes when the
            // deletion reaches favMods.
            mod.isFavorite = !mod.isFavorite
        }
    }

    companion object {
        const val TABLET_COLUMNS = 2
    }
}
