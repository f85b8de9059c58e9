/*
 * Shows favorite maps in a RecyclerView. A view model, built through a factory from the map DAO of
 * FavoriteDatabase, exposes favMaps, which is observed with the view lifecycle and pushed into a
 * MapAdapter. The adapter's listener opens map details on a tap. On a like tap it asks the view
 * model to remove a favorite map and then flips the item's isFavorite flag. On screens at least
 * 600dp wide the list uses a two-column grid.
 */
package com.renreno.worldcraft.screens.favorites.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.databinding.FragmentFavListBinding
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.screens.maplist.MapAdapter
import com.renreno.worldcraft.screens.maplist.MapItemClickListener
import timber.log.Timber

class FavMapListFragment : Fragment() {

    private lateinit var binding: FragmentFavListBinding

    private lateinit var adapter: MapAdapter

    private lateinit var viewModel: FavMapListViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewModelFactory = FavMapListViewModelFactory(FavoriteDatabase.getDatabase(requireActivity().application).mapDao)
        // The provider is scoped to this fragment, so the same view model is returned when the
        // view is recreated; the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FavMapListViewModel::class.java)

        binding = FragmentFavListBinding.inflate(inflater, container, false)

        adapter = MapAdapter(getMapItemClickListener())

        // Observing with viewLifecycleOwner stops updates once this view is destroyed, and each
        // emitted list replaces the adapter's contents.
        viewModel.favMaps.observe(viewLifecycleOwner, {
            adapter.submitList(it)
        })

        binding.lifecycleOwner = viewLifecycleOwner

        // check screen size of current dev
        val configuration = resources.configuration
        // smallestScreenWidthDp is the narrower screen side, so the result does not change when
        // the device rotates.
        if (configuration.smallestScreenWidthDp >= 600) {
            // current device is tablet
            binding.favList.layoutManager = GridLayoutManager(context, TABLET_COLUMNS)
        }

        binding.favList.adapter = adapter

        return binding.root
    }

    private fun getMapItemClickListener(): MapItemClickListener =
        object : MapItemClickListener {
            override fun onClick(map: McMap, position: Int) {
                findNavController().navigate(FavMapListFragmentDirections.actionGlobalMapDetailsFragment(
                    map
                ))
            }

            override fun onLikeClick(map: McMap, position: Int) {
                val state = map.isFavorite
                if (state) {
                    // we need to remove it from favs
                    viewModel.removeFromFavorite(map)
                } else if (!state) {
                    Timber.e("Error favorite state for map ${map.id}")
                }
                // The flag is toggled on the McMap instance after the branch, so a map that was
                // favorite reads false once its removal has been requested.
                map.isFavorite = !map.isFavorite
            }
        }

    companion object {
        const val TABLET_COLUMNS = 2
    }
}
