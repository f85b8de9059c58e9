/*
 * Builds the mod list screen by getting the mod DAO from the favorites database, obtaining a
 * ModListViewModel through ModListViewModelFactory, and inflating the view binding. Two adapters
 * are filled from LiveData: mods from the view model and categories from I18n, both observed with
 * the view's lifecycle. User input flows back into the view model: a category click sets
 * activeCategory, the search bar and cancel button set or clear filter, and the like button
 * toggles favorite storage. The like button also patches the shown row in place.
 */
package com.renreno.worldcraft.screens.modlist

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.renreno.worldcraft.adapters.CategoryAdapter
import com.renreno.worldcraft.adapters.CategoryClickListener
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.databinding.FragmentModListBinding
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.i18n.I18n
import com.renreno.worldcraft.utils.KeyboardUtils
import timber.log.Timber

/**
 * Fragment for displaying mod list.
 */
class ModListFragment : Fragment() {

    companion object {
        /**
         * Columns of the mod list on tablet devices.
         */
        const val TABLET_COLUMNS = 2
    }

    /**
     * Row adapter for mods; the like handler also uses it to find a mod's position and refresh
     * that single row.
     */
    private lateinit var adapter: ModAdapter
    private lateinit var categoryAdapter: CategoryAdapter

    private lateinit var viewModel: ModListViewModel
    private lateinit var binding: FragmentModListBinding


    /**
     * Runs on every view creation, but ViewModelProvider scoped to this fragment returns the
     * existing view model if one was already created, so its state survives view recreation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val application = requireActivity().application
        val database = FavoriteDatabase.getDatabase(application)
        val databaseDao = database.modDao
        val viewModelFactory = ModListViewModelFactory(databaseDao)
        val i18n = I18n.getI18n(requireContext())

        viewModel = ViewModelProvider(this, viewModelFactory).get(ModListViewModel::class.java)
        binding = FragmentModListBinding.inflate(inflater, container, false)

        adapter = ModAdapter(getModItemClickListener())
        categoryAdapter = CategoryAdapter(getCategoryItemClickListener())

        // Observing with viewLifecycleOwner rather than the fragment stops updates once the view
        // is destroyed, even if the fragment itself lives on.
        viewModel.mods.observe(viewLifecycleOwner, { adapter.submitList(it) })
        i18n.modCategories.observe(viewLifecycleOwner, { categoryAdapter.submitList(it) })

        binding.cancelModSearchBtn.setOnClickListener(getCancelSearchBtnClickListener())
        binding.modSearchView.setOnEditorActionListener(getSearchBarEditorActionListener())

        // Lets LiveData expressions in the binding's layout update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.modList.adapter = adapter
        binding.modCategoriesList.adapter = categoryAdapter

        // Display mods in a grid on tablets
        if (resources.configuration.smallestScreenWidthDp >= 600)
            // Only screens whose smallest width is at least 600dp get the two-column grid; smaller
            // screens keep the list's existing layout manager.
            binding.modList.layoutManager = GridLayoutManager(context, TABLET_COLUMNS)

        return binding.root
    }

    /**
     * Click listener for list item's event. Defines routing to details and [viewModel] methods for
     * "Add to favorite" button handling.
     */
    private fun getModItemClickListener(): ModItemClickListener {
        return object : ModItemClickListener {
            override fun onClick(mod: Mod, position: Int) {
                findNavController().navigate(ModListFragmentDirections.actionModListFragmentToDetailsFragment(mod))
            }

            override fun onLikeClick(mod: Mod, position: Int) {
                if (mod.isFavorite) viewModel.removeFromFavorite(mod)
                else if (!mod.isFavorite) viewModel.saveToFavorite(mod)
                // Flips the flag on the mod object held in the adapter's current list, so the row
                // shows the new state without waiting for a new list.
                mod.isFavorite = !mod.isFavorite
                // indexOf looks up the row by equality in the current list; the payload lets the
                // adapter rebind only the favorite part of that row.
                adapter.notifyItemChanged(adapter.currentList.indexOf(mod), ModAdapter.FAVORITE_PAYLOAD)
            }
        }
    }

    private fun getCategoryItemClickListener(): CategoryClickListener {
        return object : CategoryClickListener {
            override fun onClick(category: Pair<String, String>) {
                // Only the pair's first value is handed to the view model; the second is not used
                // here.
                viewModel.activeCategory = category.first
            }
        }
    }

    private fun getCancelSearchBtnClickListener() = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // A null filter mirrors what a blank search sets, so both paths leave the view model
            // in the same state.
            viewModel.filter = null
            binding.modSearchView.apply { setText("") }
            binding.modSearchViewIcon.visibility = View.VISIBLE
            // The cancel button hides itself; a non-blank search makes it visible again.
            v?.visibility = View.GONE
            KeyboardUtils.hideSoftKeyboard(requireActivity())
            Timber.d( "Clear filter")
        }
    }

    /**
     * Methods defines events of editing actions in search bar.
     */
    private fun getSearchBarEditorActionListener(): TextView.OnEditorActionListener {
        return object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // Search on the IME search action
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only text becomes null, so searching with it clears the
                    // filter, keeps the cancel button hidden and shows the search icon again.
                    val searchString = v?.text?.takeUnless { it.isBlank() }
                    // The CharSequence from the text view is converted to a String snapshot before
                    // it is stored.
                    viewModel.filter = searchString?.toString()

                    binding.cancelModSearchBtn.visibility = if (searchString == null) View.GONE else View.VISIBLE
                    binding.modSearchViewIcon.visibility = if (searchString == null) View.VISIBLE else View.GONE

                    KeyboardUtils.hideSoftKeyboard(requireActivity())
                    Timber.d( "Search string: $searchString")
                }

                // The action is never reported as consumed
                return false
            }

        }

    }
}
