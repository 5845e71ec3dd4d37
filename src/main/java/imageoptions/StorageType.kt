package imageoptions

/** Storage the image source is read from. */
enum class StorageType {
    S3
}
