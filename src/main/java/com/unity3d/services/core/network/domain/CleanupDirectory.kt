package com.unity3d.services.core.network.domain

import java.io.File

/**
 * A class that provides functionality to clean up files in a directory based on their size and age.
 */
class CleanupDirectory {

    /**
     * Cleans up files in a directory based on their size and age.
     * Files that are older than the given period will be deleted.
     * If the total size of remaining files exceeds the given maximum cache size,
     * the oldest files will be deleted until the total size is within the limit.
     *
     * @param directory The directory to clean up.
     * @param sizeLimitMb The maximum total size of the directory in megabytes.
     * @param ageLimitMs The maximum age of files to keep, in milliseconds.
     */
    operator fun invoke(directory: File, sizeLimitMb: Int, ageLimitMs: Long) {
        if (!directory.exists() || !directory.isDirectory) {
            throw IllegalArgumentException("Directory does not exist or is not a directory: $directory")
        }

        // Walks subdirectories too. The sequence is lazy, so each terminal operation below walks
        // the disk again.
        val files = directory.walk(
            direction = FileWalkDirection.TOP_DOWN
        ).filter { it.isFile }

        val totalSize = files.fold(0L) { acc, file -> acc + file.length() }
        val currentTime = System.currentTimeMillis()
        // Old means lastModified + ageLimitMs < now; with a 3600000 ms limit, a file written two
        // hours ago is old.
        val (oldFiles, remainingFiles) = files.partition { it.lastModified() + ageLimitMs < currentTime }
        val freedSize = oldFiles.sumOf { it.length() }
        val remainingSize = totalSize - freedSize
        oldFiles.forEach { it.delete() }

        // Long factors keep large limits from overflowing Int; 50 MB gives 52428800 bytes.
        val maxCacheSizeInBytes = sizeLimitMb * 1024L * 1024L

        if (remainingSize > maxCacheSizeInBytes) {
            // Oldest files first, until the remaining size fits; all remaining files if it never does
            val filesToDelete = remainingFiles.asSequence()
                .sortedBy { it.lastModified() }
                .runningFold(remainingSize to emptyList<File>()) { (accSize, accFiles), file ->
                    accSize - file.length() to (accFiles + file)
                }
                .firstOrNull { (size, _) -> size <= maxCacheSizeInBytes }
                ?.second ?: remainingFiles
            filesToDelete.forEach { it.delete() }
        }
    }
}
