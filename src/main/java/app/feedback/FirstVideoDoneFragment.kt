/*
 * Shows a full-width dialog with a rating bar and three tappable controls, and hands every
 * interaction to listeners that receive this fragment plus an integer code. onCreateView inflates
 * the layout, checks that each required child view exists, and stores the generated binding.
 * onViewCreated then reads that binding to attach the listeners, so it depends on onCreateView
 * having run first. onResume widens the dialog window each time the fragment resumes. The public
 * rating field is the state the listeners can reach through the fragment reference.
 */
package app.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FragmentFirstVideoDoneBinding
import app.rating.RatingBarListener
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

class FirstVideoDoneFragment : DialogFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Exposed as a plain Java field; starts at 4 and is never changed inside this class, so any
     * other value must come from code holding the fragment reference, such as the listeners
     * attached below.
     */
    @JvmField
    var rating: Float = 4f
    /**
     * Null until onCreateView assigns it; onViewCreated dereferences it with !!, which throws if
     * the binding was never set.
     */
    var binding: FragmentFirstVideoDoneBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, so the root's layout_ size attributes
        // have no container to resolve against; the window width is forced in onResume instead.
        val view = inflater.inflate(R.layout.fragment_first_video_done, null, false)
        // Each lookup fails fast with a NullPointerException naming the missing resource id, so a
        // layout without one of these views crashes here rather than later in bind or
        // onViewCreated.
        val closeDialog = view.findViewById<ImageView>(R.id.closeDialog)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.closeDialog)}"
            )
        view.findViewById<ImageView>(R.id.feedbackIllustration)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.feedbackIllustration)}"
            )
        val feedbackMaybeLater = view.findViewById<AppCompatButton>(R.id.feedbackMaybeLater)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.feedbackMaybeLater)}"
            )
        val feedbackSubmit = view.findViewById<Button>(R.id.feedbackSubmit)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.feedbackSubmit)}"
            )
        view.findViewById<TextView>(R.id.feedbackText)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.feedbackText)}"
            )
        view.findViewById<TextView>(R.id.firstVideoRecordedText)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.firstVideoRecordedText)}"
            )
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.ratingBar)}"
            )
        // Throws ClassCastException if the layout root is not a ConstraintLayout; the binding is
        // created from that same root so both refer to one view tree.
        val layout = view as ConstraintLayout
        binding = FragmentFirstVideoDoneBinding.bind(layout)

        return layout
    }

    override fun onResume() {
        super.onResume()
        // dialog!! throws if this fragment has no dialog; a dialog without a window leaves the
        // size unchanged.
        val window = dialog!!.window ?: return
        val attributes = window.attributes
        // Changing the copied attributes has no effect until they are assigned back to the window
        // on the next line.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Codes are INITIAL_STATE plus an offset: maybe later is 0, close is 1 and submit is 2,
        // each passed with this fragment to FeedbackClickListener.
        with(binding!!) {
            feedbackMaybeLater.setOnClickListener(
                FeedbackClickListener(this@FirstVideoDoneFragment, INITIAL_STATE)
            )
            closeDialog.setOnClickListener(
                FeedbackClickListener(this@FirstVideoDoneFragment, INITIAL_STATE + 1)
            )
            feedbackSubmit.setOnClickListener(
                FeedbackClickListener(this@FirstVideoDoneFragment, INITIAL_STATE + 2)
            )
            // The rating bar gets code 2, the same number the submit button uses, but it goes to
            // RatingBarListener rather than FeedbackClickListener.
            ratingBar.setOnRatingBarChangeListener(
                RatingBarListener(this@FirstVideoDoneFragment, INITIAL_STATE + 2)
            )
        }
    }
}
