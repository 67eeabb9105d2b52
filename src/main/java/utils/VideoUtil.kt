package utils

/** Video helper handed to the short-video list adapter; the adapter only keeps a reference to it. */
class VideoUtil
