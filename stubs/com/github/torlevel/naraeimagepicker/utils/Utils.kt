// Stand-in for the image picker library's helpers (the library is not served): a photo loaded
// into a view with Glide, with a smaller first pass of the given size; a short toast.
package com.github.torlevel.naraeimagepicker.utils

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide

fun loadImage(view: ImageView, uri: Uri, thumbnail: Float) {
    Glide.with(view).load(uri).thumbnail(thumbnail).into(view)
}

fun Activity.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
