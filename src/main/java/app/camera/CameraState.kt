package app.camera

/** The photo page shows either the camera or a taken photo to crop (CameraClickHandler's Back). */
enum class CameraState {
    CamraOpen,
    CropViewOpen,
}
