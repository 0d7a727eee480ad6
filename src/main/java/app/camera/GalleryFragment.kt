/*
 * Shows a full-screen dialog that lists device images in a three-column grid. Creating the view
 * starts a CursorLoader over MediaStore images. onLoadFinished turns each row into a TextHolder
 * and publishes the list through the view model's translatedTextLiveData. The observer set up in
 * onViewCreated then hides the progress bar and hands the list to the adapter. After a pause,
 * resuming restarts the same loader, so the grid is queried again when the user comes back.
 */
package app.camera

import android.app.Dialog
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.O_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.tracker.ui.MultiTypeAdapter
import app.viewmodel.TranslatorViewModel

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.GridItemDecoration
import translate.speech.text.translation.voicetranslator.model.TextHolder

class GalleryFragment : DialogFragment(), LoaderManager.LoaderCallbacks<Cursor> {





    /**
     * Set only in onCreateView, once every required view is found; later methods dereference it
     * with !!, so they must run after onCreateView has succeeded.
     */
    private var binding: O_2? = null
    /**
     * Set on the first pause and never cleared here, so every resume after that runs the query
     * again.
     */
    private var paused = false

    /**
     * Starts with an empty list and shows nothing until the observer delivers the loaded images.
     */
    private val adapter = MultiTypeAdapter().apply { items = ArrayList<TextHolder>() }
    private val folderList: ArrayList<Any> = ArrayList()
    /**
     * Scoped to this fragment through ViewModelProvider(this); NONE skips locking, which holds
     * only while it is first read on the main thread.
     */
    private val viewModel: TranslatorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[TranslatorViewModel::class.java]
    }


    /**
     * initLoader and restartLoader must use the same ID, so that a restart replaces the existing
     * loader instead of adding a second one.
     */
    private val loaderId = 1
    private val imageList: ArrayList<TextHolder> = ArrayList()
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Only these two columns are queried, and onLoadFinished looks both up by name.
        val imageProjection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        // A null selection with no arguments matches every image, and datetaken DESC puts the
        // newest first; the !! throws if the fragment has no activity.
        val cursorLoader = CursorLoader(
            activity?.applicationContext!!, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            imageProjection, null, arrayOf(), "datetaken DESC"
        )
        return cursorLoader
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gallery_view, container, false)

        // Every required view is checked in turn; the first missing one is reported
        var id = R.id.iv_cross_fragment
        val ivCross = ViewBindings.findChildViewById(view, R.id.iv_cross_fragment) as ImageView?
        if (ivCross != null) {
            id = R.id.no_image_found
            val noImageFound = ViewBindings.findChildViewById(view, R.id.no_image_found) as TextView?
            if (noImageFound != null) {
                id = R.id.progress_fragment
                val progress = ViewBindings.findChildViewById(view, R.id.progress_fragment) as ProgressBar?
                if (progress != null) {
                    id = R.id.relative
                    // The RelativeLayout, rv_folder and tv_folder_enable lookups only decide
                    // whether the flow continues; those views are not passed to O_2.
                    if ((ViewBindings.findChildViewById(view, R.id.relative) as RelativeLayout?) != null) {
                        id = R.id.rv_folder
                        if ((ViewBindings.findChildViewById(view, R.id.rv_folder) as RecyclerView?) != null) {
                            id = R.id.rv_gallery_adapter
                            val rvGallery = ViewBindings.findChildViewById(view, R.id.rv_gallery_adapter) as RecyclerView?
                            if (rvGallery != null) {
                                id = R.id.toolbar_fragment_gallery
                                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar_fragment_gallery) as Toolbar?
                                if (toolbar != null) {
                                    id = R.id.tv_folder_enable
                                    if ((ViewBindings.findChildViewById(view, R.id.tv_folder_enable) as TextView?) != null) {
                                        binding = O_2(view as RelativeLayout, ivCross, noImageFound, progress, rvGallery, toolbar)
                                        // Loader results reach the grid through LiveData, which
                                        // keeps its last value, so a load that finishes before
                                        // onViewCreated registers the observer is still delivered.
                                        loaderManager.initLoader(loaderId, null, this)
                                        // Lets the window draw behind the system bars; the
                                        // listener below adds padding equal to the bar sizes.
                                        activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }
                                        binding!!.let {
                                            val root = it.a as RelativeLayout
                                            // Keep the content clear of the system bars
                                            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                                                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                                                // Returning the insets unconsumed still lets child
                                                // views receive them.
                                                insets
                                            }
                                        }
                                        return binding!!.a as RelativeLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that view's ID; if
        // rv_folder is absent, for example, the message names R.id.rv_folder.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /**
     * Rebuilds imageList from scratch on every load, so a restart replaces the items instead of
     * adding to them. A null _ID or DATA value throws at its !!. With a null cursor the list is
     * cleared but nothing is published.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        this.imageList.clear()
        if (data != null) {
            val pathColumnId = data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val captionColumnId = data.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (data.moveToNext()) {
                val imageUri = data.getString(pathColumnId)
                val imageName = data.getString(captionColumnId)!!
                imageUri!!
                val textHolder = TextHolder()
                textHolder.text = imageName
                // Each TextHolder's text holds the row's _ID string.
                imageList.add(textHolder)
            }
            val translatedTextLiveData = this.viewModel.translatedTextLiveData
            // Publishes the same imageList instance the fragment keeps; setValue needs the main
            // thread, which is where loader callbacks run.
            translatedTextLiveData.setValue(this.imageList)
        }
    }

    /**
     * No cursor is kept after onLoadFinished, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // Discards the old result and queries MediaStore again, so images added while the user
            // was away appear.
            loaderManager.restartLoader(loaderId, null, this)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                // Runs after super.onStart has shown the dialog; MATCH_PARENT in both directions
                // makes the dialog fill the screen instead of wrapping its content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Toast.makeText(context, "onViewCreated Called", Toast.LENGTH_SHORT).show()
        // Check for status bar
        var statusHeight: Int? = null
        activity?.let {
            // getIdentifier returns 0 when the dimension is absent, which gives a margin of 0;
            // otherwise the margin is the height plus 20 px, so 63 + 20 = 83 px.
            val resourceId = it.resources.getIdentifier("status_bar_height", "dimen", "android")
            val additionalMargin = 20
            statusHeight =
                if (resourceId > 0) (it.resources.getDimensionPixelSize(resourceId) + additionalMargin) else 0
        }

        // Statusbar height
        val layoutParams = ((binding!!.f as Toolbar).layoutParams as ViewGroup.MarginLayoutParams)
        // statusHeight stays null only when no activity is attached, and then the margin is left
        // unchanged.
        if (statusHeight != null) {
            layoutParams.setMargins(0, statusHeight!!, 0, 0)
        }
        context?.let {
            // Three columns per row.
            val layoutManager = GridLayoutManager(context, 3)
            (binding!!.e as RecyclerView).layoutManager = layoutManager
        }
        (binding!!.f as Toolbar).layoutParams = layoutParams

        // Setting adapter
        (binding!!.e as RecyclerView).adapter = adapter
        (binding!!.e as RecyclerView).addItemDecoration(GridItemDecoration())

        // Observe the loaded images
        val translatedTextLiveData = this.viewModel.translatedTextLiveData
        // Tied to viewLifecycleOwner, so it stops when the view is destroyed; each emission
        // replaces the whole list, so notifyDataSetChanged redraws every cell.
        translatedTextLiveData.observe(viewLifecycleOwner) { images ->
            (binding!!.d as ProgressBar).visibility = View.GONE
            adapter.items = images
            adapter.notifyDataSetChanged()
        }

        // Close button listener
        (binding!!.b as ImageView).setOnClickListener {
            dismiss()
        }


    }

    /**
     * Commits with state loss allowed, so showing the dialog after the host has saved its state
     * does not throw; any other exception is swallowed, and the dialog just does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

}
