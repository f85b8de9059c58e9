/*
 * Shows the map list and the category chips, and builds MapListViewModel through its factory with
 * the favorites DAO. The view model's maps and the I18n map categories are pushed into the two
 * adapters whenever they change. User actions flow back into the view model: search text sets
 * filter, a category click sets activeCategory, and the like button saves or removes a favorite.
 * onCreateView must set every lateinit field before any of the listeners it wires can run.
 */
package com.renreno.worldcraft.screens.maplist

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.renreno.worldcraft.adapters.CategoryAdapter
import com.renreno.worldcraft.adapters.CategoryClickListener
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.databinding.FragmentMapListBinding
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.i18n.I18n
import com.renreno.worldcraft.utils.KeyboardUtils
import timber.log.Timber

class MapListFragment : Fragment() {
    companion object{
        const val TABLET_COLUMNS = 2
    }

    /**
     * All four fields are set in onCreateView, and the listeners and observers read them
     * afterwards.
     */
    private lateinit var viewModel: MapListViewModel
    private lateinit var binding: FragmentMapListBinding
    private lateinit var adapter: MapAdapter
    private lateinit var categoryAdapter: CategoryAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val application = requireActivity().application
        val dao = FavoriteDatabase.getDatabase(application).mapDao

        val i18n = I18n.getI18n(requireContext())
        val viewModelFactory = MapListViewModelFactory(dao)
        // The provider is scoped to this fragment, so it returns the same view model across
        // configuration changes and only calls the factory the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)[MapListViewModel::class.java]
        binding = FragmentMapListBinding.inflate(inflater, container, false)
        adapter = MapAdapter(getMapItemClickListener())
        categoryAdapter = CategoryAdapter(getCategoryItemClickListener())

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // so submitList never reaches a dead adapter.
        viewModel.maps.observe(viewLifecycleOwner, Observer<List<McMap>> { list ->
            Timber.d("Maps from VM: $list")
            adapter.submitList(list)
        })



        i18n.mapCategories.observe(viewLifecycleOwner, Observer<List<Pair<String, String>>> { list ->
            categoryAdapter.submitList(list)
        })

        binding.cancelMapSearchBtn.setOnClickListener(getCancelSearchBtnClickListener())
        binding.mapSearchView.setOnEditorActionListener(getSearchBarEditorActionListener())
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.mapList.adapter = adapter
        binding.mapCategoriesList.adapter = categoryAdapter


        // Tablets show the map list as a grid
        if(resources.configuration.smallestScreenWidthDp >= 600)
            // A device whose smallestScreenWidthDp is 800 gets a grid of TABLET_COLUMNS, which is
            // two columns. Below 600 this line is skipped.
            binding.mapList.layoutManager = GridLayoutManager(getContext(), TABLET_COLUMNS)

        return binding.root
    }

    private fun getCancelSearchBtnClickListener() =
            View.OnClickListener{
                // Setting filter to null matches what a blank search submits, so both paths reach
                // the same unfiltered state.
                viewModel.filter = null
                binding.mapSearchView.setText("")
                binding.mapSearchViewIcon.visibility = View.VISIBLE
                // it is the clicked cancel button, so the button hides itself.
                it?.visibility = View.GONE
                KeyboardUtils.hideSoftKeyboard(requireActivity())
                Timber.d("Clear filter")
            }


    private fun getMapItemClickListener() =
        object : MapItemClickListener {
            override fun onClick(map: McMap, position: Int) {
                findNavController().navigate(MapListFragmentDirections.actionMapListFragmentToMapDetailsFragment(map))
            }

            // The current flag decides whether the map is removed or saved, so the view model is
            // told before the flag changes.
            override fun onLikeClick(map: McMap, position: Int) {
                val isFavourite = map.isFavorite

                when {
                    isFavourite -> {
                        viewModel.removeFromFavorite(map)
                    }
                    !isFavourite -> {
                        viewModel.saveToFavorite(map)
                    }
                }
                // The flag is flipped on the list's own item, so the payload bind reads the new
                // value through getItem and a second click goes the other way.
                map.isFavorite = !map.isFavorite
                // The row is looked up by equality in currentList instead of using position. The
                // payload makes MapAdapter redraw only the like icon.
                adapter.notifyItemChanged(adapter.currentList.indexOf(map), MapAdapter.FAVORITE_PAYLOAD)
            }
        }

    private fun getCategoryItemClickListener() =
            object: CategoryClickListener {
                override fun onClick(category: Pair<String, String>){
                    // Only the pair's first element is passed to the view model as the active
                    // category.
                    viewModel.activeCategory = category.first

                }
            }

    private fun getSearchBarEditorActionListener() =
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Other editor actions fall through untouched.
                    if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Empty or blank input becomes null, so it clears the filter, keeps the
                        // cancel button hidden and shows the search icon again.
                        val searchString = if(!v?.text.isNullOrBlank()) v?.text.toString() else null
                        viewModel.filter = searchString
                        binding.cancelMapSearchBtn.visibility = if(searchString == null) View.GONE else View.VISIBLE
                        binding.mapSearchViewIcon.visibility = if(searchString == null) View.VISIBLE else View.GONE
                        KeyboardUtils.hideSoftKeyboard(requireActivity())
                        Timber.d("Search string: $searchString")
                    }
                    // Returning false reports the action as not consumed, so the system's default
                    // handling for it still runs.
                    return false
                }
            }



}
