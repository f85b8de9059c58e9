/*
 * Hosts a tab strip and swaps one child list fragment into the fav_content container for each
 * selected tab. The selected index is kept in a companion-object field, so it outlives this
 * fragment instance and survives its view being recreated while the process lives. onCreateView
 * restores that index with setActiveTab, and tab clicks go through changeTab, which records the
 * new index and then replaces the child fragment.
 */
package com.renreno.worldcraft.screens.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renreno.worldcraft.R
import com.renreno.worldcraft.databinding.FragmentFavoritesBinding
import com.renreno.worldcraft.screens.favorites.maps.FavMapListFragment
import com.renreno.worldcraft.screens.favorites.mods.FavModListFragment
import com.renreno.worldcraft.screens.favorites.skins.FavSkinListFragment
import timber.log.Timber

class FavoritesFragment : Fragment() {

    private lateinit var binding: FragmentFavoritesBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)

        binding.apply {

            favoritesTab.setOnChangeTabClickListener { to ->
                Timber.d("to $to curr $currentTabIndex")
                changeTab(to)
            }

            Timber.d("Current tab index create $currentTabIndex")

            favoritesTab.setActiveTab(currentTabIndex)

            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    private fun changeTab(to: Int) {
        // The index is stored before the transaction, so a recreated view reopens the last tab
        // picked.
        currentTabIndex = to

        childFragmentManager.beginTransaction().run {
            replace(R.id.fav_content, getChildFragment(to))
            commit()
        }
    }

    /**
     * Index 0 gives mods and 1 gives maps; every other value, including negative or out-of-range
     * ones, falls to skins. A new instance is built on each call.
     */
    private fun getChildFragment(position: Int): Fragment =
        when (position) {
            0 -> FavModListFragment()
            1 -> FavMapListFragment()
            else -> FavSkinListFragment()
        }

    companion object {
        var currentTabIndex = 0
    }
}
