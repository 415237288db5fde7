package g5

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FeatureItemLayoutBinding

/** The onboarding feature grid: one card per feature; a tap marks the card chosen or not. */
class FeatureListAdapter(private val listener: ImpressionListener) : RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder>() {

    /** Assigned by the screen, which announces the inserted items itself. */
    var features: List<FeatureItem> = emptyList()

    class FeatureViewHolder(val binding: FeatureItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureViewHolder(FeatureItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = features.size

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]
        holder.binding.featureIcon.setImageResource(feature.iconRes)
        holder.binding.featureTitle.text = feature.title
        // The choice is kept by the screen, since a card's view is reused for another feature on scroll.
        holder.binding.root.isSelected = feature in listener.selectedFeatures
        holder.binding.root.setOnClickListener {
            if (!listener.selectedFeatures.remove(feature)) listener.selectedFeatures.add(feature)
            it.isSelected = feature in listener.selectedFeatures
        }
    }
}
