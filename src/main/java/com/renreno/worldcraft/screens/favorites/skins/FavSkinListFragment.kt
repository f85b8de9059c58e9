/*
 * Shows the saved favorite skins as a grid and lets the user open or unlike each one. On view
 * creation it builds the view model from the favorites database's skin DAO, observes its skin list
 * and pushes each emission into a SkinAdapter. Clicks come back through an anonymous
 * SkinItemClickListener: a tap navigates to the skin details screen, and a like tap asks the view
 * model to delete the skin.
 */
package com.renreno.worldcraft.screens.favorites.skins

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
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.screens.skinlist.SkinAdapter
import com.renreno.worldcraft.screens.skinlist.SkinItemClickListener

import timber.log.Timber

class FavSkinListFragment : Fragment() {

    private lateinit var viewModel: FavSkinListViewModel
    private lateinit var binding: FragmentFavListBinding
    private lateinit var adapter: SkinAdapter

    companion object{
        const val PHONE_COLUMNS = 2
        const val TABLET_COLUMNS = 4
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val application = requireActivity().application
        val dataSource = FavoriteDatabase.getDatabase(application).skinDao
        val viewModelFactory = FavSkinListViewModelFactory(dataSource)
        // Scoped to this fragment, so the same view model and its LiveData survive configuration
        // changes such as rotation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FavSkinListViewModel::class.java)

        binding = FragmentFavListBinding.inflate(inflater,container,false)

        adapter = SkinAdapter(getSkinItemClickListener())
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed even
        // while the fragment object is kept.
        viewModel.favSkins.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })

        binding.lifecycleOwner = viewLifecycleOwner

        val screenWidth = resources.configuration.smallestScreenWidthDp
        // 600dp smallest width is the tablet cutoff: a 411dp phone gets 2 columns and an 800dp
        // tablet gets 4.
        val spanCount = if (screenWidth >= 600) TABLET_COLUMNS else PHONE_COLUMNS
        binding.favList.layoutManager = GridLayoutManager(context, spanCount)
        binding.favList.adapter = adapter

        return binding.root
    }

    private fun getSkinItemClickListener()= object: SkinItemClickListener{
        override fun onClick(skin: Skin, position: Int) {
            val action = FavSkinListFragmentDirections.actionGlobalSkinDetailsFragment(skin)
            findNavController().navigate(action)
        }

        override fun onLikeClick(skin: Skin, position: Int) {
            // The view model marks every skin it emits as favorite, so the removal branch is the
            // normal path and the other one only logs.
            if(skin.isFavorite){
                viewModel.removeFromFavorite(skin)
            }
            else if(!skin.isFavorite){
                Timber.w("Error favorite state for skin ${skin.id}")
            }
            skin.isFavorite = !skin.isFavorite
        }

    }

}
