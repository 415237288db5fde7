/*
 * Pages through images given as file paths. instantiateItem inflates a page, starts a Glide load
 * into its ImageView, adds it to the container and returns the view itself as the page key.
 * isViewFromObject and destroyItem then compare and remove that same view. The list is fixed at
 * construction.
 */
package imagepager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

/**
 * Each page is one inflated image_view_item whose root must be a LinearLayout, or the casts
 * below throw.
 */
class ImagePagerAdapter(private val myContext: Context, private val imagesList: List<String>) :
    PagerAdapter() {
    /**
     * Fetched once from the given context and reused for every page.
     */
    private val mLayoutInflater: LayoutInflater =
        myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return imagesList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Page identity is the view itself, because instantiateItem returns the inflated view
        // as its key.
        return view == `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View =
            mLayoutInflater.inflate(R.layout.image_view_item, container, false)
        // image_view_item must contain imageViewMain as an ImageView, or this cast throws.
        val imageView = itemView.findViewById<View>(R.id.imageViewMain) as ImageView


        // Glide loads the file path off the main thread and crops it to fill the ImageView.
        val loadImage = Glide.with(myContext).load(imagesList[position]).centerCrop()

        loadImage.into(imageView)
        // Add the page to the pager
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removing the page view lets the pager recycle memory for pages out of range.
        container.removeView(`object` as LinearLayout)
    }
}

