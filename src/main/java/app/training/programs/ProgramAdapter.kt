/*
 * Shows suggested training programs in a RecyclerView and reports taps. onCreateViewHolder
 * inflates a binding whose views the holder caches, and onBindViewHolder fills them from the item
 * at that position. Subtitle and caption are each built from an optional prefix label and a text,
 * joined by a bullet.
 */
package app.training.programs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import app.binding.SuggestedProgramItemBinding2
import ui.extensions2.loadUrl as loadImage

/**
 * The adapter never calls a notify method itself, so code that changes items must notify it.
 */
class ProgramAdapter(
    val items: MutableList<TrainingProgram>,
    private val onItemClick: (TrainingProgram) -> Unit
) : RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder>() {

    inner class ProgramViewHolder(private val binding: SuggestedProgramItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.titleText
        val subtitleView: TextView = binding.subtitleText
        val captionView: TextView = binding.captionText
        val imageView: ImageView = binding.programImage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val binding = SuggestedProgramItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProgramViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title
        // With prefix "Beginner" and subtitle null the text is "Beginner ", and with both empty it
        // is "". Text is set on every bind, so a recycled holder never keeps the last item's
        // subtitle.
        val spannableString = buildSpanableString(item.subtitlePrefix.label ?: "", item.subtitle)
        if (spannableString.isNotEmpty())
            holder.subtitleView.text = spannableString
        else
            holder.subtitleView.text = ""

        val spannableStringCaption = buildSpanableString(item.captionPrefix.label ?: "", item.caption)
        if (spannableStringCaption.isNotEmpty())
            holder.captionView.text = spannableStringCaption
        else
            holder.captionView.text = ""

        holder.imageView.loadImage(item.pictureUrl)
        // The tag is how other code can get the bound program back from the row view.
        holder.itemView.tag = item
        // The listener is replaced on each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    // Joins a non-empty prefix and the suffix with a bullet separator
    private fun buildSpanableString(prefix: String, suffix: String?): String {
        // An empty prefix adds no separator, so the result is just the suffix.
        var spannableString = prefix
        if (spannableString.isNotEmpty()) {
            spannableString += " • "
        }
        spannableString += suffix ?: ""
        return spannableString
    }
}
