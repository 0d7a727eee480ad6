package adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PartOfSpeechBinding

/** A meaning row, holding its binding. */
class PartOfSpeechViewHolder(val binding: PartOfSpeechBinding) :
    RecyclerView.ViewHolder(binding.root)
