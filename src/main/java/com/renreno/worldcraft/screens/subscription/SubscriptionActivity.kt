/*
 * Shows an onboarding screen that steps through intro pages with a pulsing continue button, then
 * offers a subscription through the Play Billing library. onCreate sets everything up: a looping
 * background video scaled to fill its view, three horizontal category lists, a three-page slider
 * that advances on its own, and the continue button, whose press counter moves the ViewFlipper
 * forward. At startup the billing client connects and loads the details of the single subscription
 * product into skuDetails. The last button press can open the purchase flow only once those
 * details exist. When a purchase succeeds and is acknowledged, the activity finishes with
 * RESULT_OK.
 */
package com.renreno.worldcraft.screens.subscription

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.renreno.worldcraft.R
import com.renreno.worldcraft.screens.subscription.adapter.MapsAdapter
import com.renreno.worldcraft.screens.subscription.adapter.ModsAdapter
import com.renreno.worldcraft.screens.subscription.adapter.SkinsAdapter
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import java.util.Timer
import java.util.TimerTask

class SubscriptionActivity : AppCompatActivity() {

    private lateinit var billingClient: BillingClient
    /**
     * Stays null until the product query in onCreate finds the matching subscription; the continue
     * button and openSubscriptionWindow rely on it being set.
     */
    private var skuDetails: SkuDetails? = null

    /**
     * One false-initialised flag per category slot, handed to the matching adapter in onCreate;
     * the sizes are 7, 7 and 9.
     */
    private val modCategoriesChecked = Array(7) { false }
    private val skinCategoriesChecked = Array(7) { false }
    private val mapCategoriesChecked = Array(9) { false }

    /**
     * 0 or 1: records whether the pulse timer last scaled the continue button up, so the next tick
     * scales it the other way.
     */
    var continueButtonScaledUp = 0
    /**
     * Index of the visible slider page, 0 to 2, written both by the page-change listener and by
     * the auto-advance timer.
     */
    var slidePosition = 0
    /**
     * Counts continue-button presses; the click handler reads it and then increments it, so the
     * first press sees 0.
     */
    private var currentPage = 0
    /**
     * One flag per slider page; a true flag means that page's view has not yet been added to the
     * pager.
     */
    lateinit var slidesToAdd: ArrayList<Boolean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)

        // The three entries must exist before the pager adapter indexes them by position 0 to 2.
        slidesToAdd = ArrayList()
        slidesToAdd.add(true)
        slidesToAdd.add(true)
        slidesToAdd.add(true)

        // Continue button appearing animation
        (findViewById<Button>(R.id.mContinueButton).background as AnimationDrawable).apply {
            setEnterFadeDuration(400)
            setExitFadeDuration(400)
            start()
        }

        // Set animation to continue button
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so view access has to be posted to the
                // UI thread.
                runOnUiThread {
                    if (continueButtonScaledUp == 0) {
                        continueButtonScaledUp = 1
                        findViewById<Button>(R.id.mContinueButton).animate().scaleX(1.15f)
                            .scaleY(1.2f).setDuration(700)
                    } else {
                        continueButtonScaledUp = 0;
                        findViewById<Button>(R.id.mContinueButton).animate().scaleX(1f).scaleY(1f)
                            .setDuration(700)
                    }
                }
            }

        }, 700, 700)

        // The video comes from the app's raw resources through an android.resource URI built from
        // the package name and the resource id.
        findViewById<VideoView>(R.id.mVideoView)
            .setVideoURI(Uri.parse("android.resource://${this.packageName}/${R.raw.subscrip_video}"))
        findViewById<VideoView>(R.id.mVideoView).start()

        findViewById<VideoView>(R.id.mVideoView).setOnPreparedListener(object :
            MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                mp.setLooping(true)
                mp.setVolume(100f, 100f);

                // This fills the view without letterboxing by stretching one axis. Example: a
                // 1920x1080 video has ratio 1.778 and a 1080x1920 view has 0.5625, so scaleX is
                // 3.16 and is applied horizontally. A 1080x1920 video in a 1080x1080 view gives
                // 0.5625, so scaleY becomes 1.778 instead.
                val videoRatio: Float = mp.getVideoWidth() / mp.getVideoHeight().toFloat()
                val screenRatio: Float =
                    findViewById<VideoView>(R.id.mVideoView).getWidth() / findViewById<VideoView>(R.id.mVideoView).getHeight()
                        .toFloat()
                val scaleX: Float = videoRatio / screenRatio
                if (scaleX >= 1f) {
                    findViewById<VideoView>(R.id.mVideoView).scaleX = scaleX
                } else {
                    findViewById<VideoView>(R.id.mVideoView).scaleY = 1f / scaleX
                }
            }
        })

        // set mods recycler view
        val modsLayoutManager = LinearLayoutManager(applicationContext)
        modsLayoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.mModsRecyclerView).layoutManager = modsLayoutManager
        findViewById<RecyclerView>(R.id.mModsRecyclerView).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.mModsRecyclerView).adapter =
            ModsAdapter(applicationContext, modCategoriesChecked)

        // set skins recycler view
        val skinsLayoutManager = LinearLayoutManager(applicationContext)
        skinsLayoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.mSkinsRecyclerView).layoutManager = skinsLayoutManager
        findViewById<RecyclerView>(R.id.mSkinsRecyclerView).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.mSkinsRecyclerView).adapter =
            SkinsAdapter(applicationContext, skinCategoriesChecked)

        // set maps recycler view
        val mapsLayoutManager = LinearLayoutManager(applicationContext)
        mapsLayoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.mMapsRecyclerView).layoutManager = mapsLayoutManager
        findViewById<RecyclerView>(R.id.mMapsRecyclerView).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.mMapsRecyclerView).adapter =
            MapsAdapter(applicationContext, mapCategoriesChecked)

        val description = getString(R.string.screen5_description)
        getString(R.string.subscription_price)
        findViewById<TextView>(R.id.mAppDescriptionTextView).text = description

        findViewById<TextView>(R.id.url).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.url))
                )
            )
        }

        val adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

            override fun getCount(): Int {
                // Fixed at three pages, matching the three strings chosen in instantiateItem and
                // the three slidesToAdd flags.
                return 3
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {

                val view = layoutInflater.inflate(R.layout.item_last, container, false)

                val text = view.findViewById<TextView>(R.id.textViewLast)

                // Position 0 and 1 pick their own strings; any other position, which here can only
                // be 2, shows the third string.
                when (position) {
                    0 -> text.text = getString(R.string.first)
                    1 -> text.text = getString(R.string.second)
                    else -> text.text = getString(R.string.third)
                }

                // Guarded by the per-position flag so that each page's view is added to the
                // container at most once, on the first request for that position.
                if (slidesToAdd[position]) {
                    container.addView(view)
                    slidesToAdd[position] = false
                }
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }

        }

        with(findViewById<ViewPager>(R.id.viewPager)) {
            this.adapter = adapter
        }

        findViewById<WormDotsIndicator>(R.id.wormDots).setViewPager(findViewById(R.id.viewPager))

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeping slidePosition in step with manual swipes lets the auto-advance timer
            // continue from the page the user chose.
            override fun onPageSelected(position: Int) {
                slidePosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        initDots()
        initLinks()

        findViewById<Button>(R.id.mContinueButton).setOnClickListener {
            // The counter's value before the increment picks the step. Presses seeing 0 to 2 just
            // flip to the next intro page. The press seeing 3 flips once more, switches the label
            // to the trial text, shows the terms layout and starts the slider. The press seeing 4
            // opens the purchase flow.
            when (currentPage++) {
                0, 1, 2 -> findViewById<ViewFlipper>(R.id.mIntroPager).showNext()
                3 -> {
                    findViewById<ViewFlipper>(R.id.mIntroPager).showNext()
                    findViewById<Button>(R.id.mContinueButton).text = getString(R.string.trial)
                    findViewById<ConstraintLayout>(R.id.mTermsAndConditionLayout).visibility =
                        ConstraintLayout.VISIBLE
                    // Waits 5 s, then every 3 s moves the slider forward one page, wrapping from
                    // page 2 back to 0; for example, slidePosition 2 becomes 3 and is reset to 0.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread {
                                slidePosition++
                                if (slidePosition > 2) {
                                    slidePosition = 0;
                                }
                                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(slidePosition)
                            }
                        }

                    }, 5000, 3000)
                }
                4 -> {
                    // billingClient is assigned later in onCreate, but clicks can only arrive
                    // after onCreate returns, so it is initialised by then. The check stops the
                    // flow from launching before the connection and the product query have both
                    // succeeded.
                    if (billingClient.isReady() && skuDetails != null) {
                        openSubscriptionWindow()
                    }
                }
            }
        }

        // enablePendingPurchases is set on the builder, and pending purchases are ignored in the
        // listener because only the PURCHASED state is handled.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(object : PurchasesUpdatedListener {
                override fun onPurchasesUpdated(
                    billingResult: BillingResult,
                    purchases: MutableList<Purchase>?
                ) {
                    // Failed or cancelled results and empty purchase lists are ignored, leaving
                    // the screen open.
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                    if (purchases.isNullOrEmpty()) return
                    for (purchase in purchases) {
                        // Only the first purchase that contains the subscription product and is
                        // fully purchased is acknowledged; the break stops the loop after that
                        // one.
                        if ("richness_entry" in purchase.skus &&
                            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                        ) {
                            val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            billingClient.acknowledgePurchase(ackPurchaseParams,
                                object : AcknowledgePurchaseResponseListener {
                                    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                                        // The activity closes with RESULT_OK only once
                                        // acknowledgement succeeds; if it fails, nothing happens
                                        // and the screen stays open.
                                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                            Toast.makeText(
                                                applicationContext,
                                                "SUBSCRIBED",
                                                Toast.LENGTH_LONG
                                            ).show()
                                            setResult(RESULT_OK)
                                            finish()
                                        }
                                    }
                                })
                            break
                        }
                    }
                }

            }).build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The product details are queried only after a successful connection; on any other
                // setup result skuDetails stays null and the last button press does nothing.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    val skuList = ArrayList<String>()
                    skuList.add("richness_entry")
                    val params = SkuDetailsParams.newBuilder()
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
                    billingClient.querySkuDetailsAsync(params.build(),
                        object : SkuDetailsResponseListener {
                            override fun onSkuDetailsResponse(
                                billingResult: BillingResult,
                                skuDetailsList: MutableList<SkuDetails>?
                            ) {
                                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                                if (skuDetailsList.isNullOrEmpty()) return
                                // If several entries match the product id, the last one wins; if
                                // none match, skuDetails is left unchanged.
                                for (sku in skuDetailsList) {
                                    if (sku.sku == "richness_entry") {
                                        skuDetails = sku
                                    }
                                }
                            }

                        })
                }
            }

            override fun onBillingServiceDisconnected() {
                // A lost connection only shows a short toast.
                Toast.makeText(applicationContext, "Error", Toast.LENGTH_SHORT).show();
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The video is resumed and suspended along with the activity and stopped for good in
        // onDestroy.
        findViewById<VideoView>(R.id.mVideoView).resume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.mVideoView).suspend()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoView>(R.id.mVideoView).stopPlayback()
    }

    private fun openSubscriptionWindow() {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails!!)
            .build()
        billingClient.launchBillingFlow(this, flowParams)
    }

    /**
     * Holds the slider dots in creation order, so index 0 is the first dot.
     */
    private var mDots = ArrayList<TextView>()

    private fun initDots() {

        // Adds three white bullet characters to mSliderButtonsLayout, one per slider page.
        for (i in 0..2) {
            val dot = TextView(this)
            dot.text = fromHtml("&#8226;")
            dot.textSize = 35f
            dot.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

            mDots.add(dot)
            findViewById<LinearLayout>(R.id.mSliderButtonsLayout).addView(dot)

        }
    }

    /**
     * pos is 1-based: pos 1 highlights mDots[0] in the accent colour after resetting every dot to
     * white. A pos of 0 or above 3 is outside the list and throws.
     */
    private fun activeDot(pos: Int) {
        for (dots in mDots) {
            dots.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null));
        }
        mDots[pos - 1].setTextColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null));
    }

    private fun initLinks() {
        findViewById<TextView>(R.id.mPrivacyPolicyTextView).setOnClickListener {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL))
            startActivity(intent)
        }
        // Replaces the label with a SpannableString of the same text that is underlined from index
        // 0 to its full length, so it reads as a link.
        findViewById<TextView>(R.id.mPrivacyPolicyTextView).text.let {
            SpannableString(it).let { underlined ->
                underlined.setSpan(UnderlineSpan(), 0, underlined.length, 0)
                findViewById<TextView>(R.id.mPrivacyPolicyTextView).text = underlined
            }
        }
        findViewById<TextView>(R.id.mTermsAndConditionsTextView).setOnClickListener {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_OF_USE_URL))
            startActivity(intent)
        }
        findViewById<TextView>(R.id.mTermsAndConditionsTextView).text.let {
            SpannableString(it).let { underlined ->
                underlined.setSpan(UnderlineSpan(), 0, underlined.length, 0)
                findViewById<TextView>(R.id.mTermsAndConditionsTextView).text = underlined
            }
        }
    }

    /**
     * Used by initDots to turn the bullet HTML entity into display text; it picks the call form
     * based on the running SDK level.
     */
    private fun fromHtml(html: String?): Spanned {
        if (html == null) {
            // return an empty spannable if the html is null
            return SpannableString("")
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            return Html.fromHtml(html)
        }
    }

    /**
     * The two private document URLs are opened by the link listeners in initLinks.
     */
    companion object {
        const val URL_KEY = "com.renreno.worldcraft.screens.subscription.URL_KEY"
        private const val PRIVACY_POLICY_URL =
            "https://docs.example/document/privacy-policy"
        private const val TERMS_OF_USE_URL =
            "https://docs.example/document/terms-of-use"
    }
}
