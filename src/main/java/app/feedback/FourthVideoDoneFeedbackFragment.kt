/*
 * Shows a full-width feedback dialog holding a rating bar, a submit button, a close icon and a
 * maybe-later button. onCreateView inflates the layout, verifies that every required child view is
 * present, and keeps the binding. onViewCreated uses that binding to connect the rating bar to
 * RatingBarListener and the three controls to FourthFeedbackClickListener, each with its own
 * integer code and a reference to this fragment. onResume stretches the dialog window to the
 * screen width. The binding must be set before onViewCreated runs, and the rating field is
 * reachable by the listeners.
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
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FourthVideoDoneFeedbackFragmentBinding
import app.rating.RatingBarListener
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

class FourthVideoDoneFeedbackFragment : DialogFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    @JvmField
    var rating: Float = 4f
    /**
     * Assigned only in onCreateView; every use in onViewCreated goes through !!, so a null binding
     * throws there.
     */
    var binding: FourthVideoDoneFeedbackFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null parent means the root view's layout_ parameters are not applied, which is why
        // onResume sets the window width explicitly.
        val view = inflater.inflate(R.layout.fourth_video_done_feedback_fragment, null, false)
        // Missing views surface immediately as NullPointerException with the resource name in the
        // message, before the binding is created.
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
        // The root must be a ConstraintLayout or this cast throws; bind is called on that root so
        // the binding wraps the inflated tree.
        val layout = view as ConstraintLayout
        binding = FourthVideoDoneFeedbackFragmentBinding.bind(layout)

        return layout
    }

    override fun onResume() {
        super.onResume()
        // Throws if no dialog exists; when the dialog has no window the method returns without
        // resizing.
        val window = dialog!!.window ?: return
        val attributes = window.attributes
        // MATCH_PARENT width is applied on every resume; writing the attributes back is what makes
        // the window pick up the change.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rating changes are reported with code 3 (INITIAL_STATE + 3), a value none of the buttons
        // below use.
        binding!!.ratingBar.setOnRatingBarChangeListener(
            RatingBarListener(this@FourthVideoDoneFeedbackFragment, INITIAL_STATE + 3)
        )

        // Button codes differ from the first-video dialog: submit is 0, close is 1 and maybe later
        // is 2, all handled by FourthFeedbackClickListener.
        binding!!.feedbackSubmit.setOnClickListener(
            FourthFeedbackClickListener(this@FourthVideoDoneFeedbackFragment, INITIAL_STATE)
        )
        binding!!.closeDialog.setOnClickListener(
            FourthFeedbackClickListener(this@FourthVideoDoneFeedbackFragment, INITIAL_STATE + 1)
        )
        binding!!.feedbackMaybeLater.setOnClickListener(
            FourthFeedbackClickListener(this@FourthVideoDoneFeedbackFragment, INITIAL_STATE + 2)
        )

    }
}
