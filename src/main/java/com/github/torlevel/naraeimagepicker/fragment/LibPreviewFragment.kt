/*
 * Shows the currently selected images both as a horizontal strip and in a ViewPager2 slider, and
 * both adapters read the same itemList copied from SelectedItem and sorted by file modification
 * time. Tapping an image in either view toggles its selection, refreshes both adapters, posts a
 * ToolbarEvent with the new count over EventBus, and then calls sentToMainFormPicker on the host
 * activity. onViewCreated must run first, because it binds the views and creates adapterLib before
 * bindList builds the slider. If nothing is selected, the host activity is finished.
 */
package com.github.torlevel.naraeimagepicker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.torlevel.naraeimagepicker.R
import com.github.torlevel.naraeimagepicker.activity.NaraePickerActivity
import com.github.torlevel.naraeimagepicker.event.ToolbarEvent
import com.github.torlevel.naraeimagepicker.fragment.adapter.LibPreviewAdapter
import com.github.torlevel.naraeimagepicker.fragment.adapter.SliderAdapter
import com.github.torlevel.naraeimagepicker.item.FileItem
import com.github.torlevel.naraeimagepicker.module.PickerSet
import com.github.torlevel.naraeimagepicker.module.SelectedItem
import com.github.torlevel.naraeimagepicker.utils.toast
import org.greenrobot.eventbus.EventBus
import java.io.File

class LibPreviewFragment : Fragment() {

    private lateinit var mRootView: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Both adapters are built on this one list, so every change to it must be followed by
     * notifyDataSetChanged on both adapters.
     */
    private val itemList = ArrayList<FileItem>()
    private lateinit var progressBar: ProgressBar
    private lateinit var containerEmpty: LinearLayout
    private lateinit var adapterLib: LibPreviewAdapter
    private var ivPreview: ImageView? = null

    private lateinit var sliderAdapter: SliderAdapter

    fun setData(imagesList: ArrayList<String>) {
        bindList(imagesList)
    }

    /**
     * SelectedItem reports through the callback whether the item was accepted. When it is not,
     * PickerSet.limitMessage is shown as a toast, but only while the fragment is attached to an
     * activity.
     */
    private fun addSelectedItem(item: FileItem) {
        SelectedItem.addItem(item) { isAdded ->
            if (!isAdded) {
                val activity = activity
                if (activity != null) {
                    activity.toast(PickerSet.limitMessage)
                }
            }
        }
    }

    /**
     * Builds a new SliderAdapter on each call. adapterLib must already be assigned, because it is
     * lateinit. If view is null, the ViewPager2 lookup fails and the slider keeps no adapter.
     */
    private fun bindList() {
        sliderAdapter = SliderAdapter(itemList) { fileItem, _, _ ->
            onImageClick(fileItem)
            if (activity != null) {
                (activity as NaraePickerActivity).sentToMainFormPicker()
            }
        }
        val viewPager: ViewPager2? = view?.findViewById(R.id.imageSlider)
        viewPager?.adapter = sliderAdapter
        // Sorts in ascending order by File.lastModified, which returns 0 for a missing file. A
        // path that no longer exists therefore sorts first.
        itemList.sortBy {
            File(it.imagePath).lastModified()
        }
        sliderAdapter.notifyDataSetChanged()
        adapterLib.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        containerEmpty = view.findViewById(R.id.containerEmpty)
    }

    /**
     * Toggles the item's selection, so a selected item is removed and any other item is offered to
     * SelectedItem. The toolbar count is read after the toggle: with 3 selected, tapping a
     * selected image sends 2.
     */
    private fun onImageClick(fileItem: FileItem) {
        if (SelectedItem.contains(fileItem)) {
            SelectedItem.removeItem(fileItem)
        } else {
            addSelectedItem(fileItem)
        }
        adapterLib.notifyDataSetChanged()
        sliderAdapter.notifyDataSetChanged()
        val title = getString(R.string.all_photos)
        val enableUpInParentView = PickerSet.settingItem.uiSetting.enableUpInParentView
        val selectedCount = SelectedItem.getSize()
        sendEvent(ToolbarEvent(title, enableUpInParentView, selectedCount))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_preview, container, false)
        return mRootView
    }

    /**
     * Detaches the root view from its parent before the framework tears the view down.
     */
    override fun onDestroyView() {
        if (mRootView.parent != null) {
            val viewGroup = mRootView.parent as ViewGroup
            viewGroup.removeView(mRootView)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Posts the toolbar state before the views are bound, so the title and count show as soon as
     * the fragment is entered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.all_photos)
        val enableUpInParentView = PickerSet.settingItem.uiSetting.enableUpInParentView
        val selectedCount = SelectedItem.getSize()
        sendEvent(ToolbarEvent(title, enableUpInParentView, selectedCount))

        initView(view)

        adapterLib = LibPreviewAdapter(itemList) { fileItem, _, _ ->
            onImageClick(fileItem)
            if (activity != null) {
                (activity as NaraePickerActivity).sentToMainFormPicker()
            }
        }
        recyclerView.adapter = adapterLib
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        // Clearing first keeps a re-created view from showing each selected item twice.
        itemList.clear()
        itemList.addAll(SelectedItem.getSelectedItems())
        itemList.sortBy { File(it.imagePath).lastModified() }
        bindList()

        // An empty selection leaves nothing to preview, so the whole activity is closed.
        if (itemList.isNotEmpty()) {
            bindList()
        } else
            requireActivity().finish()
    }

    /**
     * Sends the event to every subscriber on the default EventBus instance. The type parameter
     * lets any event class be sent.
     */
    fun <T> sendEvent(event: T) {
        EventBus.getDefault().post(event)
    }

    // Items are taken from the current selection; imagesList itself is not used.
    private fun bindList(imagesList: ArrayList<String>) {
        // Adds to itemList without clearing it and notifies neither adapter.
        itemList.addAll(SelectedItem.getSelectedItems())
        itemList.sortBy {
            File(it.imagePath).lastModified()
        }
    }
}
