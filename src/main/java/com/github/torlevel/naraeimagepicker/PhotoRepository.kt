/*
 * Builds the list of device images for the picker, newest first. loadFileList queries MediaStore
 * for the DATA path of every non-GIF image, wraps each path in a PhotoModel, turns those into File
 * objects to sort by modification time, then maps them back to PhotoModel. Errors are caught along
 * the way, so callers get a shorter or empty list instead of an exception.
 */
package com.github.torlevel.naraeimagepicker

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log

import java.io.File
import java.util.Collections

class PhotoRepository(var context: Context) {
    fun loadFileList(): List<PhotoModel> {
        return getGallaryImages(context)
    }

    /**
     * A null input gives an empty list; otherwise each File yields one PhotoModel holding its path
     * string.
     */
    private fun fileToStingList(listofFile: ArrayList<File>?): ArrayList<PhotoModel> {
        val list: ArrayList<PhotoModel> = ArrayList()
        if (listofFile != null) {
            for (file in listofFile) {
                val photoModel = PhotoModel()
                photoModel.photoPath= file.toString()
                list.add(photoModel)
            }
        }
        return list
    }

    private fun getGallaryImages(context: Context): List<PhotoModel> {
        val galleryList = ArrayList<PhotoModel>()
        var galleryPaths = ArrayList<PhotoModel>()
        galleryPaths.clear()
        galleryPaths.addAll(getAllShownImagesPath(context))
        var list = stringToFileList(galleryPaths)
        try {
            var fileComparator =
                Comparator<File> { f1, f2 ->
                f1.lastModified().compareTo(f2.lastModified())
            }
            // Sorts ascending by modification time before reversing; for example, times 100, 300
            // and 200 become 100, 200, 300 and then 300, 200, 100. A missing file reports 0, so it
            // ends up last.
            Collections.sort(list, fileComparator)

            // Newest files first
            list.reverse()

            // stringToFileList yields one File per path, so list is empty only when the query
            // found nothing.
            galleryList.addAll(if (list.isNotEmpty()) fileToStingList(list) else galleryPaths)


        } catch (e: java.lang.AssertionError) {

        } catch (e: Exception) {

        }
        return galleryList
    }

    /**
     * Turns each stored path into a File so the sort can read modification times.
     */
    private fun stringToFileList(listof: java.util.ArrayList<PhotoModel>?): java.util.ArrayList<File> {
        val list = java.util.ArrayList<File>()
        if (listof != null) {
            for (file in listof) {
                val photoModel = PhotoModel()
                photoModel.photoPath = file.toString()
                list.add(File(file.photoPath))
            }
        }
        return list
    }

    /**
     * A null cursor throws at the !! and a null DATA value throws further on; both are caught,
     * returning the images read so far. The finally block closes the cursor in every case.
     */
    private fun getAllShownImagesPath(activity: Context): java.util.ArrayList<PhotoModel> {
        var listOfAllImages = java.util.ArrayList<PhotoModel>()
        var c: Cursor? = null
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            var absolutePathOfImage: String? = null
            val projection = arrayOf(MediaStore.MediaColumns.DATA)

            // Excludes GIFs by their MIME type in the query's WHERE clause.
            var selection = "mime_type!='image/gif'"



            c = activity.contentResolver.query(uri, projection, selection, null, null)!!
            val column_index_data = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

            while (c.moveToNext()) {
                absolutePathOfImage = c.getString(column_index_data)
                val photoModel = PhotoModel()
                Log.i("phoota", photoModel.photoPath)
                photoModel.photoPath = absolutePathOfImage!!
                listOfAllImages.add(photoModel)
            }
            return listOfAllImages
        }catch (e : Exception){
            Log.i("phoota", e.toString())
            return listOfAllImages
        } finally {
            c?.close()
        }

    }

}
