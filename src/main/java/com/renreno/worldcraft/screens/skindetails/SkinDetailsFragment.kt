/*
 * Shows one skin's details and, on the download button, makes sure both storage permissions are
 * held before asking the view model to set up the skin. onCreateView builds the view model from
 * the database's two skin DAOs and an Installer, gives it the skin from the navigation arguments,
 * and binds it to the layout. A click goes through grantPermissionsAndSetupSkin, which either
 * calls setupSkin at once or leaves it to the host activity's permission request.
 */
package com.renreno.worldcraft.screens.skindetails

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
import com.renreno.worldcraft.databinding.FragmentSkinDetailsBinding

class SkinDetailsFragment : Fragment() {
    private lateinit var viewModel: SkinDetailsViewModel

    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    companion object {
        const val STORAGE_REQUEST_CODE = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val application = requireActivity().application
        val database = FavoriteDatabase.getDatabase(application)
        val installer = Installer(requireContext())
        val viewModelFactory =
            SkinDetailsViewModelFactory(
                database.skinDao,
                database.downloadedSkinDao,
                installer
            )
        // ViewModelProvider keeps one instance per fragment, so when the view is created again the
        // same view model comes back and initModel runs on it again with the same skin.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SkinDetailsViewModel::class.java)

        val binding = FragmentSkinDetailsBinding.inflate(inflater, container, false)

        val args = SkinDetailsFragmentArgs.fromBundle(requireArguments())
        val skin = args.skin
        viewModel.initModel(skin)

        binding.mDownloadSkinButton.setOnClickListener {
            grantPermissionsAndSetupSkin()
        }

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    private fun grantPermissionsAndSetupSkin() {
        val activity = requireActivity() as MainActivity
        // Keeps only the permissions for which MainActivity.checkPermission returns false; for
        // example, if read is held and write is not, only write is requested.
        val permissions = requiredPermissions.filter { p ->
            !activity.checkPermission(p)
        }.toTypedArray()

        if (permissions.isEmpty()) {
            viewModel.setupSkin()
        } else {
            // setupSkin is passed as a callback, and MainActivity's requestPermissions decides
            // when it runs.
            activity.requestPermissions(permissions, STORAGE_REQUEST_CODE) {
                viewModel.setupSkin()
            }
        }
    }

}
