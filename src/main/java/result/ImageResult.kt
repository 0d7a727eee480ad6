package result

/** What the image picker hands back to the home screen (MainActivityCallback type 3). */
class ImageResult
