/*
 * Shows the meanings of a looked-up word, one row per MeaningDisplayItem, each row listing a part
 * of speech with its definitions and, when present, its examples, antonyms and synonyms.
 * onCreateViewHolder inflates the row layout and checks every required child view before wrapping
 * them in a PartOfSpeechBinding held by a PartOfSpeechViewHolder. onBindViewHolder hands each item
 * to the bind extension, which fills the texts and hides empty sections. The list is replaced as a
 * whole through setItems.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PartOfSpeechBinding
import com.google.android.material.textview.MaterialTextView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.gone
import translate.speech.text.translation.voicetranslator.activities.show
import translate.speech.text.translation.voicetranslator.model.MeaningDisplayItem
import androidx.viewbinding.ViewBindings

class PartOfSpeechAdapter(items: List<MeaningDisplayItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setItems replaces the list, so outside code cannot swap it without the refresh that
     * follows.
     */
    var items = items
        private set


    override fun getItemCount(): Int = items.size

    /** Shows a new looked-up word's meanings. */
    fun setItems(list: List<MeaningDisplayItem>) {
        items = list
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PartOfSpeechViewHolder or
        // throws.
        val holder = holder as PartOfSpeechViewHolder
        val item = items[position]
        holder.binding.bind(item)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_part_of_speech, parent, false)
        // Every child view is required; the first missing one is reported
        var missingId = R.id.antonyms
        // missingId is moved to the next id just before each lookup, so when the chain stops it
        // names the view that was not found.
        val antonyms = ViewBindings.findChildViewById(view, R.id.antonyms) as MaterialTextView?
        if (antonyms != null) {
            missingId = R.id.antonymsVal
            val antonymsVal = ViewBindings.findChildViewById(view, R.id.antonymsVal) as MaterialTextView?
            if (antonymsVal != null) {
                missingId = R.id.definition
                // The definition label must exist but is not kept; only its value view goes into
                // the binding.
                if ((ViewBindings.findChildViewById(view, R.id.definition) as MaterialTextView?) != null) {
                    missingId = R.id.definitionVal
                    val definitionVal = ViewBindings.findChildViewById(view, R.id.definitionVal) as MaterialTextView?
                    if (definitionVal != null) {
                        missingId = R.id.example
                        val example = ViewBindings.findChildViewById(view, R.id.example) as MaterialTextView?
                        if (example != null) {
                            missingId = R.id.exampleVal
                            val exampleVal = ViewBindings.findChildViewById(view, R.id.exampleVal) as MaterialTextView?
                            if (exampleVal != null) {
                                missingId = R.id.synonyms
                                val synonyms = ViewBindings.findChildViewById(view, R.id.synonyms) as MaterialTextView?
                                if (synonyms != null) {
                                    missingId = R.id.synonymsVal
                                    val synonymsVal = ViewBindings.findChildViewById(view, R.id.synonymsVal) as MaterialTextView?
                                    if (synonymsVal != null) {
                                        missingId = R.id.tvPOSType
                                        val tvPOSType = ViewBindings.findChildViewById(view, R.id.tvPOSType) as MaterialTextView?
                                        if (tvPOSType != null) {
                                            // The root cast throws if the layout root is not a
                                            // ConstraintLayout.
                                            val binding = PartOfSpeechBinding(
                                                view as ConstraintLayout,
                                                antonyms, antonymsVal, definitionVal, example,
                                                exampleVal, synonyms, synonymsVal, tvPOSType
                                            )
                                            return PartOfSpeechViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, for example, synonymsVal is absent, missingId holds R.id.synonymsVal, and
        // getResourceName turns it into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Fills one row. Definitions are joined with an empty line between them, so ["a", "b"] becomes
     * "a", a blank line, then "b". Examples, antonyms and synonyms are joined with ", ", so
     * ["big", "large"] shows as "big, large".
     */
    fun PartOfSpeechBinding.bind(item: MeaningDisplayItem) {
        val tvPOSType = this.tvPOSType
        val synonyms = this.synonyms
        val antonyms = this.antonyms
        val example = this.example
        val synonymsVal = this.synonymsVal
        val antonymsVal = this.antonymsVal
        val exampleVal = this.exampleVal
        val definitionVal = this.definitionVal
        val posType = item.partOfSpeech
        val synonymList = item.synonyms
        val antonymList = item.antonyms
        val definitions = item.definitions.joinToString(separator = "\n\n")
        val usage = item.examples
        // A part of speech "noun" shows as "noun:".
        tvPOSType.text = "$posType:"
        definitionVal.text = definitions

        // Each optional section sets its visibility in both branches, so a recycled row that
        // showed examples before hides them for an item without any.
        if (usage.isEmpty()){
            example.gone()
            exampleVal.gone()
        }else{
            example.show()
            exampleVal.show()
            exampleVal.text = usage.joinToString(separator = ", ")
        }
        if (antonymList.isEmpty()){
            antonyms.gone()
            antonymsVal.gone()
        }else{
            antonyms.show()
            antonymsVal.show()
            antonymsVal.text = antonymList.joinToString(separator = ", ")
        }
        if (synonymList.isEmpty()){
            synonyms.gone()
            synonymsVal.gone()
        }else{
            synonyms.show()
            synonymsVal.show()
            synonymsVal.text = synonymList.joinToString(separator = ", ")
        }

    }
}
