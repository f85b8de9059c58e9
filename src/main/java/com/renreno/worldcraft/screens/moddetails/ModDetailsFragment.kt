/*
 * Builds the mod details screen by creating a ModDetailsViewModel through its factory, backed by
 * the favorites database and an Installer. It loads the mod from the navigation arguments and
 * binds the view model to the inflated layout. Tapping the download button first checks the
 * storage permissions. setupMod runs right away when every permission is held. Otherwise it is
 * passed as a callback to MainActivity.requestPermissions along with only the missing permissions.
 */
package com.renreno.worldcraft.screens.moddetails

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
import com.renreno.worldcraft.databinding.FragmentModDetailsBinding

class ModDetailsFragment : Fragment() {
    private lateinit var viewModel: ModDetailsViewModel

    companion object {
        /**
         * Request code handed to MainActivity when asking for the storage permissions.
         */
        const val STORAGE_REQUEST_CODE = 1
    }

    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val database = FavoriteDatabase.getDatabase(requireActivity().application)
        val installer = Installer(requireContext())
        val modDao = database.modDao
        val downloadedModDao = database.downloadedModDao
        val factory = ModDetailsViewModelFactory(modDao, downloadedModDao, installer)
        // ViewModelProvider scoped to this fragment returns the existing instance after a
        // configuration change, so the factory only builds it once while initModel below still
        // runs on every view creation.
        this.viewModel = ViewModelProvider(this, factory).get(ModDetailsViewModel::class.java)

        val binding = FragmentModDetailsBinding.inflate(inflater, container, false)

        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        val args = ModDetailsFragmentArgs.fromBundle(requireArguments())
        viewModel.initModel(args.mod)


        binding.mDownloadModButton.setOnClickListener { grantPermissionsAndSetupMod() }

        binding.viewModel = viewModel
        // Uses the view's lifecycle, not the fragment's, so LiveData bindings stop when the view
        // is destroyed while the fragment lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    private fun grantPermissionsAndSetupMod() {
        val activity = requireActivity() as MainActivity
        // Only ask for the permissions that have not been granted yet
        val missingPermissions = requiredPermissions.filter { permission -> !activity.checkPermission(permission) }.toTypedArray()
        // Example: with read granted and write denied, only the write permission is requested.
        if (missingPermissions.isEmpty()){
            viewModel.setupMod()
        }else {
            activity.requestPermissions(missingPermissions, STORAGE_REQUEST_CODE) { viewModel.setupMod() }
        }
    }
}
