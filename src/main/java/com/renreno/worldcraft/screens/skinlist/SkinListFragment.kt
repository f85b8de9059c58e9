/*
 * Shows skins in a grid above a row of categories, and fills both from LiveData: the view model's
 * skins go to SkinAdapter and the category list from I18n goes to CategoryAdapter. Tapping a skin
 * opens the details screen with that skin as the argument. Tapping a category sets the view
 * model's active category. Tapping like toggles the favourite in storage through the view model
 * and also on the Skin object held in memory.
 */
package com.renreno.worldcraft.screens.skinlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.renreno.worldcraft.adapters.CategoryAdapter
import com.renreno.worldcraft.adapters.CategoryClickListener
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.databinding.FragmentSkinListBinding
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.i18n.I18n
import timber.log.Timber

class SkinListFragment : Fragment() {
    private lateinit var adapter: SkinAdapter
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var viewModel: SkinListViewModel
    private lateinit var binding: FragmentSkinListBinding

    companion object {
        const val PHONE_COLUMNS = 2
        const val TABLET_COLUMNS = 4
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val application = requireActivity().application
        val database = FavoriteDatabase.getDatabase(application)
        val viewModelFactory = SkinListViewModelFactory(database.skinDao)
        val i18n = I18n.getI18n(requireContext())

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SkinListViewModel::class.java)

        binding = FragmentSkinListBinding.inflate(inflater, container, false)
        adapter = SkinAdapter(getSkinItemClickListener())
        categoryAdapter = CategoryAdapter(
            getCategoryItemClickListener()
        )

        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and do not pile up when the view is created again.
        viewModel.skins.observe(viewLifecycleOwner, {
            Timber.d("Maps from VM: $it")
            // submitList diffs the new list against the current one with SkinDiffUtils, so only
            // the cards that changed are bound again.
            adapter.submitList(it)
        })

        i18n.skinCategories.observe(viewLifecycleOwner, {
            categoryAdapter.submitList(it)
        })


        binding.lifecycleOwner = viewLifecycleOwner
        binding.skinList.adapter = adapter

        // For example, a smallest width of 411dp gives PHONE_COLUMNS (2), while 600dp or more
        // gives TABLET_COLUMNS (4).
        val isTablet = resources.configuration.smallestScreenWidthDp >= 600
        val columns = when (isTablet) {
            true -> TABLET_COLUMNS
            false -> PHONE_COLUMNS
        }
        binding.skinList.layoutManager = GridLayoutManager(requireContext(), columns)

        binding.skinCategoriesList.adapter = categoryAdapter
        return binding.root
    }

    private fun getSkinItemClickListener(): SkinItemClickListener {
        return object : SkinItemClickListener {
            override fun onClick(skin: Skin, position: Int) {
                findNavController().navigate(
                    SkinListFragmentDirections
                        .actionSkinListFragment2ToSkinDetailsFragment(skin)
                )
            }

            /**
             * The stored favourite is updated first, based on the old flag. Then the Skin object's
             * own flag is flipped and only its index is notified with the payload, so just the
             * like icon is rebound.
             */
            override fun onLikeClick(skin: Skin, position: Int) {
                val isFavourite = skin.isFavorite
                if (isFavourite) {
                    viewModel.removeFromFavorite(skin)
                } else if (!isFavourite) {
                    viewModel.saveToFavorite(skin)
                }
                skin.isFavorite = !skin.isFavorite
                // The index comes from the adapter's current list, not from the position argument,
                // so it points to where this Skin object sits now.
                adapter.notifyItemChanged(adapter.currentList.indexOf(skin), SkinAdapter.FAVORITE_PAYLOAD)
            }
        }
    }

    private fun getCategoryItemClickListener(): CategoryClickListener {
        return object : CategoryClickListener {
            override fun onClick(category: Pair<String, String>) {
                // Only the first element of the pair is stored as the active category.
                viewModel.activeCategory = category.first
            }
        }
    }

}
