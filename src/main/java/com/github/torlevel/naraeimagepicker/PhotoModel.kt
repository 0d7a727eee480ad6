/*
 * Holds a single image's file path, empty until assigned.
 */
package com.github.torlevel.naraeimagepicker

class PhotoModel {
    var photoPath = ""
}
