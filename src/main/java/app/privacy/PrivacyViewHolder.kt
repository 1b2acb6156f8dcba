package app.privacy

import android.widget.FrameLayout
import android.widget.ProgressBar

/** The web screen's views for pop-up windows ([frameLayout]) and the page-load progress ([progressBar]). */
class PrivacyViewHolder(val frameLayout: FrameLayout, val progressBar: ProgressBar)
