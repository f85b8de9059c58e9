/*
 * Hosts the bottom-navigation shell and puts two screens in front of it in order. On a fresh start
 * it launches LoadingActivity, and only when that returns RESULT_OK does it launch
 * SubscriptionActivity. A non-OK result from either screen closes this activity. It also gives its
 * fragments a permission helper that holds one pending callback and runs it only when every
 * requested permission is granted.
 */
package com.renreno.worldcraft

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.renreno.worldcraft.databinding.ActivityMainBinding
import com.renreno.worldcraft.screens.loading.LoadingActivity
import com.renreno.worldcraft.screens.subscription.SubscriptionActivity

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private var onPermissionsGranted: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast requires nav_host_fragment in the layout to be a NavHostFragment; the bottom
        // bar then follows and drives its navController.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        binding.bottomNavView.setupWithNavController(navController)

        // Skipped when the activity is recreated, for example after rotation, so the loading
        // screen is not launched a second time.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(this, LoadingActivity::class.java), LOADING_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != LOADING_REQUEST_CODE && requestCode != SUBSCRIPTION_REQUEST_CODE) return
        // Any non-OK result, such as the user backing out, finishes this activity. An OK from the
        // subscription screen falls through and changes nothing.
        if (resultCode != RESULT_OK) finish()
        else if (requestCode == LOADING_REQUEST_CODE) {
            startActivityForResult(Intent(this, SubscriptionActivity::class.java), SUBSCRIPTION_REQUEST_CODE)
        }
    }

    fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Only one callback is held. A second request made before the first is answered replaces it,
     * so the first answer runs the newer callback.
     */
    fun requestPermissions(permissions: Array<String>, requestCode: Int, onGranted: () -> Unit) {
        onPermissionsGranted = onGranted
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback is cleared before it runs, whatever the requestCode, so each answer uses it
        // up once. An empty grantResults, as from an interrupted request, or any denial drops it
        // without calling it.
        val callback = onPermissionsGranted ?: return
        onPermissionsGranted = null
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) callback()
    }

    companion object {
        private const val LOADING_REQUEST_CODE = 1
        private const val SUBSCRIPTION_REQUEST_CODE = 2
    }
}
