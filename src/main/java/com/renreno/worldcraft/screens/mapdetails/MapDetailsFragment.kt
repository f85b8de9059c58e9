/*
 * Shows the details of one map and installs it on request once storage permissions are held.
 * onCreateView builds a MapDetailsViewModel through the factory from the database's two DAOs and
 * an Installer. It then loads the navigation argument into the model and binds the layout to it.
 * The download button leads to grantPermissionsAndSetupMap, which calls setupMap at once when
 * nothing is missing. Otherwise it passes setupMap as the callback of MainActivity's permission
 * request.
 */
package com.renreno.worldcraft.screens.mapdetails

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renreno.worldcraft.MainActivity
import com.renreno.worldcraft.core.Installer
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.databinding.FragmentMapDetailsBinding

class MapDetailsFragment : Fragment() {
    companion object {
        /**
         * Request code handed to MainActivity.requestPermissions together with the missing
         * permissions.
         */
        const val STORAGE_REQUEST_CODE: Int = 1
    }

    private lateinit var viewModel: MapDetailsViewModel

    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Create view model
        val application =
            requireActivity().application
        val dataSource = FavoriteDatabase.getDatabase(application)
        val installer = Installer(requireContext())
        val mapDao = dataSource.mapDao
        val downloadedMapDao = dataSource.downloadedMapDao
        val viewModelFactory =
            MapDetailsViewModelFactory(mapDao, downloadedMapDao, installer)
        // The view model is scoped to this fragment, so it can outlive a recreated view, yet
        // initModel below still runs on every onCreateView.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MapDetailsViewModel::class.java)

        val binding = FragmentMapDetailsBinding.inflate(inflater, container, false)

        // Initialize the view model
        val args = MapDetailsFragmentArgs.fromBundle(requireArguments())
        viewModel.initModel(args.map)

        // Set up button click listener(s)
        binding.mDownloadMapButton.setOnClickListener {
            grantPermissionsAndSetupMap()
        }

        binding.viewModel = viewModel
        // Uses the view's lifecycle, so bound observers stop when the view is destroyed even while
        // the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    private fun grantPermissionsAndSetupMap() {
        // This cast throws ClassCastException if any other activity hosts the fragment.
        val activity = requireActivity() as MainActivity

        // Keeps only the permissions not yet held. For example, if read is granted but write is
        // not, only write is requested.
        val nonGrantedPermissions = requiredPermissions.filter { permission ->
            !activity.checkPermission(permission)
        }.toTypedArray()

        if (nonGrantedPermissions.isEmpty())
            viewModel.setupMap()
        else {
            activity.requestPermissions(nonGrantedPermissions, STORAGE_REQUEST_CODE) {
                viewModel.setupMap()
            }
        }
    }
}
