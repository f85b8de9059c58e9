/*
 * Shows a looping animated logo while a coroutine checks Firestore for the language document, then
 * calls I18n.getI18n and finishes with a result code. onCreate starts the animation first and then
 * launches the check in lifecycleScope. initI18n runs the network work on the IO dispatcher and
 * reports a Boolean. From that, onCreate picks RESULT_OK or, after a toast, RESULT_CANCELED. LANG
 * in the companion is shared state that only initI18n writes.
 */
package com.renreno.worldcraft.screens.loading

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.renreno.worldcraft.R
import com.renreno.worldcraft.i18n.I18n
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoadingActivity : AppCompatActivity() {

    companion object {
        /**
         * Anyone can read this, but only this class can write it; it keeps "en" unless initI18n
         * finds the document.
         */
        var LANG = "en"
            private set
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_loading)

        startLogoAnimation()

        // The coroutine runs on the main thread and is cancelled if the activity is destroyed
        // first, so setResult and finish are skipped in that case.
        lifecycleScope.launch {
            val success = initI18n()

            if (success) {
                setResult(RESULT_OK)
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.toast_application_requires_wifi),
                    Toast.LENGTH_LONG
                ).show()
                setResult(RESULT_CANCELED)
            }

            // setResult has already run by this point, so the caller receives the chosen result
            // code when the activity finishes.
            this@LoadingActivity.finish()
        }
    }

    private fun startLogoAnimation() {
        val animatedIcon = AnimatedVectorDrawableCompat.create(this, R.drawable.logo_animated)

        // Restarting on end makes the logo loop until the activity finishes. When create returns
        // null, no callback is registered and the view gets no image.
        animatedIcon?.registerAnimationCallback(object :
            Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // Queues the restart on the view's message queue, so it runs after the end
                // callback has returned rather than inside it.
                findViewById<ImageView>(R.id.mLogoView).post { animatedIcon.start() }
            }
        })

        findViewById<ImageView>(R.id.mLogoView).setImageDrawable(animatedIcon)
        animatedIcon?.start()
    }

    private suspend fun initI18n(): Boolean {
        // The Firestore read and await run off the main thread, and the Boolean is handed back to
        // the coroutine in onCreate.
        return withContext(Dispatchers.IO) {
            try {
                val db = Firebase.firestore

                // current language is hardcoded to "en"
                val deviceLang = "en"
                var docRef = db.collection("i18n_general").document(deviceLang)
                // await suspends until the Task completes and throws if the Task failed.
                var languageDoc = docRef.get().await()

                if (languageDoc.exists()) {
                    LoadingActivity.LANG = deviceLang
                    Timber.i("Language $deviceLang exists")
                }

                I18n.getI18n(applicationContext)

                true
            } catch (e: FirebaseFirestoreException) {
                Timber.e(e, "Error checking supported languages")
                false
            }
        }
    }
}
