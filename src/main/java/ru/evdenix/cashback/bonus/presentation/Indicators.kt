/*
 * Draws a row of page-indicator dots for a banner. setupBannerIndicators fills the container with
 * amount ImageViews, and setCurrentBannerIndicator then swaps each dot's drawable so only the
 * selected one uses activeImage. Both methods work on the same view, so setup must run first.
 */
package ru.evdenix.cashback.bonus.presentation

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children

class Indicators(
    val context: Context,
    val view: ViewGroup,
    val activeImage: Int,
    val inactiveImage: Int,
    val amount: Int
) {

    fun setupBannerIndicators() {
        val imageViews: Array<ImageView?> = arrayOfNulls(amount)
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // LAYOUT_MARGIN is in pixels, since setMargins takes pixels; one params object is shared
        // by every dot.
        params.setMargins(LAYOUT_MARGIN, 0, LAYOUT_MARGIN, 0)

        // Clears earlier dots so repeated setup calls don't stack extra ones.
        view.removeAllViews()
        for (i in imageViews.indices) {
            imageViews[i] = ImageView(context)
            // Every dot starts with activeImage; the inactive look appears only after
            // setCurrentBannerIndicator runs.
            imageViews[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    activeImage
                )
            )
            imageViews[i]?.setLayoutParams(params)
            view.addView(imageViews[i])
        }
    }

    fun setCurrentBannerIndicator(index: Int) {
        // Casts each child to ImageView, so the container must hold only these dots; an index
        // outside 0 until amount leaves every dot inactive.
        view.children.forEachIndexed { i, imageView ->
            val image = imageView as ImageView
            if (i == index) {
                image.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        activeImage
                    )
                )
            } else {
                image.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        inactiveImage
                    )
                )
            }
        }
    }
}
